/*
 * Builds a clickable list row in code: a single-line title with a history icon at its start, over
 * the theme's selectable background. Every constructor runs loadDefaults before buildLayout,
 * because buildLayout needs the background resource id that loadDefaults resolves. setItemTitle is
 * the only way to fill the row.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import cz.o2.o2tw.R;

import org.jetbrains.anko.Sdk27PropertiesKt;

/**
 * Class for last search list items.
 */
public final class LastSearchView extends LinearLayout {

    public LastSearchView(Context context) {
        super(context);
        loadDefaults();
        buildLayout();
    }

    public LastSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadDefaults();
        buildLayout();
    }

    public LastSearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadDefaults();
        buildLayout();
    }

    private TextView titleTextView;
    /**
     * Resource id of the theme's selectableItemBackground, or 0 when the theme does not define it.
     */
    private int backgroundResId;

    private void buildLayout() {
        // RecyclerView layout params make the row full width and as tall as its content inside a
        // RecyclerView.
        setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        setGravity(Gravity.CENTER_VERTICAL);
        setClickable(true);
        setFocusable(true);

        Sdk27PropertiesKt.setBackgroundResource(this, this.backgroundResId);

        titleTextView = new TextView(getContext());

        titleTextView.setId(android.R.id.title);
        titleTextView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        Sdk27PropertiesKt.setTextColor(titleTextView, ContextCompat.getColor(getContext(), R.color.brightSkyBlue));
        // Max lines, exact lines and end ellipsizing together keep long titles on one line, cut
        // with an ellipsis.
        titleTextView.setMaxLines(1);
        Sdk27PropertiesKt.setLines(titleTextView, 1);
        titleTextView.setGravity(8388611);
        titleTextView.setEllipsize(TextUtils.TruncateAt.END);
        // The dimension is already in pixels, so it is applied with COMPLEX_UNIT_PX to avoid
        // scaling it twice.
        titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_size_20sp));
        // The history icon goes in the start slot at its own size, with 16dp padding between it
        // and the text.
        titleTextView.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(getContext(), R.drawable.ic_history),
                null, null, null);
        titleTextView.setCompoundDrawablePadding((int) getResources().getDimension(R.dimen.padding_16dp));

        addView(titleTextView);
    }

    /**
     * Applies 8dp padding on all sides and looks up the selectable background from the current
     * theme, recycling the TypedArray afterwards.
     */
    private void loadDefaults() {
        int padding = getResources().getDimensionPixelSize(R.dimen.padding_8dp);
        setPadding(padding, padding, padding, padding);

        int[] attrs = new int[]{R.attr.selectableItemBackground};
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs);
        this.backgroundResId = typedArray.getResourceId(0, 0);
        typedArray.recycle();
    }

    public final void setItemTitle(String text) {
        titleTextView.setText(text);
    }
}
