/*
 * Click handler that asks LinkOpener to open the app page from the activity hosting the fragment
 * of the given PlaceholderStateUpdater. The two flags are only stored at construction.
 */
package cz.o2.o2tw.fragments;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import cz.o2.o2tw.utils.LinkOpener;

final class PromptClickListener implements View.OnClickListener {
    final PlaceholderStateUpdater owner;
    final boolean firstFlag;
    final boolean secondFlag;

    PromptClickListener(PlaceholderStateUpdater profilePlaceholderState, boolean hasPromptText, boolean hasLoginButton) {
        this.owner = profilePlaceholderState;
        this.firstFlag = hasPromptText;
        this.secondFlag = hasLoginButton;
    }

    @Override
    public final void onClick(View view) {
        FragmentActivity activity = owner.fragment.getActivity();
        // getActivity() is null once the fragment is detached, so a late click does nothing.
        if (activity != null) {
            LinkOpener.instance.openAppPage(activity);
        }
    }
}
