/*
 * Opens a channel picked in the search results, straight in the player when the user is logged in
 * and otherwise by first starting the login screen. The invoke method unpacks the channel and
 * activity and returns Unit.
 */
package cz.o2.o2tw.search;

import android.support.v4.app.FragmentActivity;

import cz.o2.o2tw.activities.login.LoginActivity;
import cz.o2.o2tw.core.models.UserPreferences;
import cz.o2.o2tw.core.models.unity.Channel;
import cz.o2.o2tw.utils.PlayerLauncher;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

final class ChannelClickHandler extends Lambda implements Function2 {
    final ContentClickHandler owner;

    ChannelClickHandler(ContentClickHandler contentClickHandler) {
        super(2);
        this.owner = contentClickHandler;
    }

    public final void openChannel(Channel channel, FragmentActivity fragmentActivity) {
        if (UserPreferences.instance.isLoggedIn()) {
            PlayerLauncher.launchChannel$default(PlayerLauncher.INSTANCE, fragmentActivity, channel, null, 4, null);
            return;
        }
        // The channel is stored on the fragment before the login screen is started for a result
        // with request code 9152.
        SearchFragment2.setPendingChannel(this.owner.fragment, channel);
        LoginActivity.Companion.startForResult(this.owner.fragment, 9152);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        openChannel((Channel) obj, (FragmentActivity) obj2);
        return Unit.INSTANCE;
    }
}
