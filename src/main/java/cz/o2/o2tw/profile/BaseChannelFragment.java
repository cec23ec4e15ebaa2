/*
 * Base fragment for screens whose cards open channels; it builds two card listeners bound to
 * itself and carries a channel across a login round trip. When a user who is not logged in picks a
 * channel, ChannelClickHandler stores it in pendingChannel through setPendingChannel and starts
 * login with request code 7351. onActivityResult then reads that field and clears it, and plays
 * the channel only if the login succeeded.
 */
package cz.o2.o2tw.profile;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import cz.o2.o2tw.a.holders.CarouselCardViewHolder;
import cz.o2.o2tw.core.models.unity.Channel;
import cz.o2.o2tw.utils.PlayerLauncher;

public abstract class BaseChannelFragment extends ProfileMenuFragment {
    public static final Companion companion = new Companion(null);
    private final CarouselCardViewHolder.CarouselCardListener2 channelActionListener;
    private final CarouselCardViewHolder.NoOpCarouselCardListener channelListener;
    /**
     * Holds at most one channel waiting for login. It is cleared on every result for request 7351,
     * so a cancelled login never plays it later.
     */
    private Channel pendingChannel;

    public static final class Companion {
        private Companion() {
        }

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }
    }

    public BaseChannelFragment() {
        // Both listeners receive this fragment, so the handlers they drive can reach
        // pendingChannel and start login from it.
        this.channelListener = new ContentNavigator(this);
        this.channelActionListener = new CarouselNavigator(this);
    }

    /**
     * Static accessor so helper classes outside this class can set the private field before they
     * launch login.
     */
    public static final void setPendingChannel(BaseChannelFragment fragment, Channel channel) {
        fragment.pendingChannel = channel;
    }

    public CarouselCardViewHolder.NoOpCarouselCardListener getChannelListener() {
        return this.channelListener;
    }

    public CarouselCardViewHolder.CarouselCardListener2 getChannelActionListener() {
        return this.channelActionListener;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Returning from login: play the channel that was chosen before logging in
        if (requestCode == 7351) {
            // -1 is Activity.RESULT_OK; any other result code drops the pending channel without
            // playing it.
            if (resultCode == -1) {
                Channel channel = this.pendingChannel;
                if (channel != null) {
                    this.pendingChannel = null;
                    FragmentActivity activity = getActivity();
                    if (activity == null) {
                        // A detached fragment has no activity to launch the player from, so this
                        // path throws a NullPointerException rather than playing.
                        kotlin.jvm.internal.Intrinsics.throwNpe();
                        throw null;
                    }
                    // Mask 4 leaves the third argument at its default value
                    PlayerLauncher.launchChannel$default(PlayerLauncher.INSTANCE, activity, channel, null, 4, null);
                } else {
                    this.pendingChannel = null;
                }
            } else {
                this.pendingChannel = null;
            }
        }
        // Called for every request code, so results this class does not handle still reach the
        // parent.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        releaseViews();
    }
}
