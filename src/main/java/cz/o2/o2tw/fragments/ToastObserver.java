package cz.o2.o2tw.fragments;

import android.arch.lifecycle.Observer;
import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

final class ToastObserver implements Observer {
    final EditChannelGroupFragment fragment;

    ToastObserver(EditChannelGroupFragment editChannelGroupFragment) {
        this.fragment = editChannelGroupFragment;
    }

    /**
     * A null event is ignored. getFirst() is shown as a long toast (1 is LENGTH_LONG). When getSecond() is true
     * the screen closes via back, but only while an activity is attached.
     */
    public final void onChanged(kotlin.Pair<String, Boolean> result) {
        if (result != null) {
            Toast.makeText(this.fragment.getContext(), (CharSequence)result.getFirst(), 1).show();
            boolean flag = result.getSecond().booleanValue();
            if (flag) {
                FragmentActivity fragmentActivity = this.fragment.getActivity();
                if (fragmentActivity != null) {
                    fragmentActivity.onBackPressed();
                }
            }
        }
    }

    /**
     * Observer is raw here, so this overload casts and forwards.
     */
    @Override
    public void onChanged(Object o) {
        onChanged((kotlin.Pair) o);
    }
}
