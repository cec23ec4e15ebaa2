/*
 * Ties a screen fragment to its hosting activity. onAttach requires the context to implement
 * FragmentReplacer and keeps it, onDetach drops it, and onDestroyView calls releaseViews.
 * Subclasses reach the host through getHostActivity, which returns null before attach and after
 * detach.
 */
package cz.o2.o2tw.profile;

import android.content.Context;

import cz.o2.o2tw.activities.base.FragmentReplacer;

public class ActivityBoundFragment extends BaseScreenFragment {

   private FragmentReplacer host;

    /** Nothing is cached here; subclasses that cache views clear them. */
    @Override
    public void releaseViews() {
    }

    protected final FragmentReplacer getHostActivity() {
        return this.host;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (!(context instanceof FragmentReplacer)) {
            throw new IllegalArgumentException("Context must implements Fragmentable");
        }
        host = (FragmentReplacer) context;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        releaseViews();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.host = null;
    }
}
