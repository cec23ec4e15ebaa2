/*
 * Observer that ChannelGroupListFragment attaches to the view model's removing-group name. Each
 * non-null string is shown as a short toast on the fragment's activity.
 */
package cz.o2.o2tw.fragments;

import android.arch.lifecycle.Observer;
import android.support.v4.app.Fragment;
import android.widget.Toast;

import kotlin.jvm.internal.Intrinsics;

final class ToastErrorObserver<T> implements Observer<String> {
    final ChannelGroupListFragment fragment;

    ToastErrorObserver(ChannelGroupListFragment channelGroupListFragment) {
        this.fragment = channelGroupListFragment;
    }

    @Override
    public final void onChanged(String str) {
        // Null values are ignored, so clearing the LiveData shows no toast.
        if (str != null) {
            Fragment $receiver = fragment;
            Intrinsics.checkExpressionValueIsNotNull((Object) str, "message");
            Toast it = Toast.makeText($receiver.getActivity(), str, Toast.LENGTH_SHORT);
            it.show();
            Intrinsics.checkExpressionValueIsNotNull(it, "Toast\n        .makeText(\u2026         show()\n        }");
        }
    }
}
