/*
 * Two-argument function that runs when a channel card is chosen. A logged-in user gets the player
 * at once. Otherwise the channel is parked on the host fragment and login starts for result.
 * BaseChannelFragment.onActivityResult then plays the channel if login succeeds.
 */
package cz.o2.o2tw.profile;

import android.support.v4.app.FragmentActivity;

import cz.o2.o2tw.activities.login.LoginActivity;
import cz.o2.o2tw.core.models.UserPreferences;
import cz.o2.o2tw.core.models.unity.Channel;
import cz.o2.o2tw.utils.PlayerLauncher;

final class ChannelClickHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    final ContentNavigator owner;

    ChannelClickHandler(ContentNavigator owner) {
        super(2);
        this.owner = owner;
    }

    public final void onChannelSelected(Channel channel, FragmentActivity fragmentActivity) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(channel, "channel");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(fragmentActivity, "activity");
        if (UserPreferences.INSTANCE.isLoggedIn()) {
            // Mask 4 leaves the third argument at its default value
            PlayerLauncher.launchChannel$default(PlayerLauncher.INSTANCE, fragmentActivity, channel, null, 4, null);
        } else {
            // Remember the channel and play it after a successful login
            BaseChannelFragment.setPendingChannel(this.owner.host, channel);
            // This request code must equal the 7351 that BaseChannelFragment.onActivityResult
            // checks, or the stored channel never plays.
            LoginActivity.starter.startForResult(this.owner.host, 7351);
        }
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        // Generic entry point: it casts the arguments in (channel, activity) order and returns
        // Unit.
        onChannelSelected((Channel) p1, (FragmentActivity) p2);
        return kotlin.Unit.INSTANCE;
    }
}
