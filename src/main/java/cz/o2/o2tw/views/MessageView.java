/*
 * Builds a clickable message row in code: a single-line title above a content text, stacked
 * vertically over the theme's selectable background. The constructors call loadDimensions before
 * buildLayout, because buildLayout reads the padding, the content margin and the background id
 * that loadDimensions stores. The setters fill the two texts after construction.
 */
package cz.o2.o2tw.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cz.o2.o2tw.R;

import org.jetbrains.anko.Sdk27PropertiesKt;

/**
 * Class for message rows.
 */
public final class MessageView extends LinearLayout {

    private TextView titleTextView;
    private TextView contentTextView;

    /**
     * Pixel gap placed above the content text, resolved from the 4dp dimension.
     */
    private int contentTopMargin;
    private int backgroundResId;
    private int padding;

    public MessageView(Context context) {
        super(context);
        loadDimensions();
        buildLayout();
    }

    public MessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadDimensions();
        buildLayout();
    }

    public MessageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadDimensions();
        buildLayout();
    }

    private void buildLayout() {
        // These RecyclerView params are replaced at the end of this method by LinearLayout params
        // that carry vertical margins.
        setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        setGravity(Gravity.CENTER_VERTICAL);
        setClickable(true);
        setFocusable(true);

        Sdk27PropertiesKt.setBackgroundResource(this, backgroundResId);

        TextView titleView = new TextView(getContext());
        titleView.setId(android.R.id.title);
        titleView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        Sdk27PropertiesKt.setTextColor(titleView, ContextCompat.getColor(titleView.getContext(), R.color.brightSkyBlue));
        // One line with end ellipsizing, so a long title is cut off rather than wrapped.
        titleView.setMaxLines(1);
        Sdk27PropertiesKt.setLines(titleView, 1);
        titleView.setGravity(8388611);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        // The size is already in pixels, hence COMPLEX_UNIT_PX.
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleView.getResources().getDimension(R.dimen.text_size_16sp));
        this.titleTextView = titleView;

        TextView contentView = new TextView(getContext());
        contentView.setId(android.R.id.content);

        // The content text has no line limit and sits below the title, separated by
        // contentTopMargin.
        LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, this.contentTopMargin, 0, 0);
        contentView.setLayoutParams(layoutParams);
        this.contentTextView = contentView;

        // Vertical orientation stacks the children in the order they are added, title first.
        setOrientation(LinearLayout.VERTICAL);
        setPadding(padding, padding, padding, padding);


        LayoutParams layoutParams1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Adds padding-sized margins above and below the row, replacing the RecyclerView params
        // set earlier.
        layoutParams1.setMargins(0, padding, 0, padding);
        setLayoutParams(layoutParams1);


        addView(titleTextView);
        addView(contentTextView);
    }

    /**
     * Resolves the pixel sizes and the selectable background id, recycling the TypedArray after
     * the lookup.
     */
    private void loadDimensions() {
        padding = getResources().getDimensionPixelSize(R.dimen.padding_8dp);
        contentTopMargin = getResources().getDimensionPixelSize(R.dimen.padding_4dp);

        int[] attrs = new int[]{R.attr.selectableItemBackground};
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs);
        backgroundResId = typedArray.getResourceId(0, 0);
        typedArray.recycle();
    }

    /**
     * Passing null clears the content text.
     */
    public final void setItemContent(@Nullable String text) {
        contentTextView.setText(text);
    }

    public final void setItemTitle(@Nullable String text) {
        titleTextView.setText(text);
    }
}
