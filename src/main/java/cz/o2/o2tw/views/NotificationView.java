/*
 * Builds a clickable notification row in code: a bell icon followed by a vertical column of title,
 * content and note texts. The constructors call loadDimensions before buildLayout, because
 * buildLayout uses the padding, the margin and the background id that loadDimensions stores. The
 * three setters write to the text views created in buildLayout.
 */
package cz.o2.o2tw.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cz.o2.o2tw.R;

import org.jetbrains.anko.Sdk27PropertiesKt;

/**
 * Class for notification rows.
 */
public final class NotificationView extends LinearLayout {

    private TextView titleTextView;
    private TextView contentTextView;
    private TextView noteTextView;

    /**
     * Pixel gap above the content and note texts, resolved from the 4dp dimension.
     */
    private int topMargin;
    private int backgroundResId;
    private int padding;

    public NotificationView(Context context) {
        super(context);
        loadDimensions();
        buildLayout();
    }

    public NotificationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadDimensions();
        buildLayout();
    }

    public NotificationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadDimensions();
        buildLayout();
    }

    private void buildLayout() {
        // Full-width, content-height RecyclerView params, with the theme's selectable background
        // so the row shows touch feedback.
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

        // Blue title limited to one line and cut with an ellipsis at the end.
        Sdk27PropertiesKt.setTextColor(titleView, ContextCompat.getColor(titleView.getContext(), R.color.brightSkyBlue));
        titleView.setMaxLines(1);
        Sdk27PropertiesKt.setLines(titleView, 1);
        titleView.setGravity(8388611);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleView.getResources().getDimension(R.dimen.text_size_16sp));
        this.titleTextView = titleView;

        // The content view has no line limit; its top margin separates it from the title.
        TextView contentView = new TextView(getContext());
        contentView.setId(android.R.id.content);

        LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, this.topMargin, 0, 0);
        contentView.setLayoutParams(layoutParams);
        this.contentTextView = contentView;

        // The note view gets no id, unlike the title and content views.
        TextView noteView = new TextView(getContext());

        LayoutParams layoutParams1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams1.setMargins(0, this.topMargin, 0, 0);
        noteView.setLayoutParams(layoutParams1);
        this.noteTextView = noteView;

        // The text column gets its own padding plus vertical margins of the same size, so the
        // texts sit inset from the icon and the row edges.
        LinearLayout textLayout = new LinearLayout(getContext());
        textLayout.setOrientation(LinearLayout.VERTICAL);
        textLayout.setPadding(padding, padding, padding, padding);
        LayoutParams layoutParams2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams2.setMargins(0, padding, 0, padding);
        textLayout.setLayoutParams(layoutParams2);

        textLayout.addView(titleTextView);
        textLayout.addView(contentTextView);
        textLayout.addView(noteTextView);

        // A horizontal row puts the icon and the text column side by side, centred vertically.
        LinearLayout rowLayout = new LinearLayout(getContext());
        rowLayout.setOrientation(LinearLayout.HORIZONTAL);
        rowLayout.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        ImageView iconView = new ImageView(rowLayout.getContext());
        rowLayout.setGravity(Gravity.CENTER_VERTICAL);
        iconView.setImageResource(R.drawable.ic_notifications_24dp);
        iconView.setPadding(padding, padding, padding, padding);

        // The icon is added first, so it comes before the text column.
        rowLayout.addView(iconView);
        rowLayout.addView(textLayout);
        addView(rowLayout);
    }

    /**
     * Resolves the 8dp padding, the 4dp margin and the selectable background id, recycling the
     * TypedArray after reading.
     */
    private void loadDimensions() {
        padding = getResources().getDimensionPixelSize(R.dimen.padding_8dp);
        topMargin = getResources().getDimensionPixelSize(R.dimen.padding_4dp);

        int[] attrs = new int[]{R.attr.selectableItemBackground};
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs);
        backgroundResId = typedArray.getResourceId(0, 0);
        typedArray.recycle();
    }

    public final void setItemContent(String text) {
        contentTextView.setText(text);
    }

    /**
     * Writes to the third text, below the content.
     */
    public final void setItemNote(String text) {
        noteTextView.setText(text);
    }

    public final void setItemTitle(String text) {
        titleTextView.setText(text);
    }
}
