/*
 * An autocomplete field that filters on any input, including empty text, starts filtering as soon
 * as it gains focus and forwards each filter result count to an optional Kotlin callback.
 */
package cz.o2.o2tw.views;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.AutoCompleteTextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * AutoCompleteTextView which filters for any text, the empty one included, and starts filtering as soon as it gains
 * focus. The number of filtered results is reported to an optional listener.
 */
public final class InstantAutoComplete extends AutoCompleteTextView {

    public InstantAutoComplete(Context context) {
        super(context);
    }

    public InstantAutoComplete(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InstantAutoComplete(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Returning true bypasses the usual character threshold, so even empty text is filtered and
     * offered.
     */
    @Override
    public boolean enoughToFilter() {
        return true;
    }


    /**
     * When focus arrives, the current text is filtered at once instead of waiting for typing;
     * nothing happens when there is no filter.
     */
    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        if (focused && getFilter() != null) {
            performFiltering(getText(), 0);
        }
    }

    private Function1<? super Integer, Unit> resultAmountListener;

    /**
     * super runs first so the usual dropdown handling happens; the callback then receives the same
     * count.
     */
    @Override
    public void onFilterComplete(int count) {
        super.onFilterComplete(count);
        Function1<? super Integer, Unit> listener = this.resultAmountListener;
        if (listener != null) {
            listener.invoke(count);
        }
    }

    /**
     * Casts the stored wildcard-typed function to the narrower declared return type.
     */
    public final Function1<Integer, Unit> getAutoCompleteResultAmountListener() {
        return (Function1<Integer, Unit>) this.resultAmountListener;
    }

    public final void setAutoCompleteResultAmountListener(Function1<? super Integer, Unit> callback) {
        this.resultAmountListener = callback;
    }
}
