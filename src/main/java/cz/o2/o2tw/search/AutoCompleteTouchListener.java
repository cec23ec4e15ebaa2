/*
 * Installs, on a touch of the search field, a listener for the autocomplete result count that
 * switches the carousel list on or off. It returns false so the field still handles the touch
 * itself.
 */
package cz.o2.o2tw.search;

import android.view.MotionEvent;
import android.view.View;

import cz.o2.o2tw.views.InstantAutoComplete;

final class AutoCompleteTouchListener implements View.OnTouchListener {
    final InstantAutoComplete $this_apply;
    final SearchFragment fragment;

    AutoCompleteTouchListener(InstantAutoComplete instantAutoComplete, SearchFragment searchFragment) {
        this.$this_apply = instantAutoComplete;
        this.fragment = searchFragment;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // The null check means a touch only installs a listener when none is set, so later touches
        // keep the existing one.
        if (this.$this_apply.getAutoCompleteResultAmountListener() == null) {
            this.$this_apply.setAutoCompleteResultAmountListener(new CarouselVisibilityListener(this));
        }
        return false;
    }
}
