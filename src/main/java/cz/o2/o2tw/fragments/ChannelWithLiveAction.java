/*
 * Handles a tap on a channel tile in ChannelGridFragment. A logged-in user goes straight to the
 * player. Otherwise the channel is stored on the fragment and the login screen is started for a
 * result. ChannelOpenAction, the fragment's other channel function, clears that stored channel
 * before it plays a channel.
 */
package cz.o2.o2tw.fragments;

import android.content.Context;

import cz.o2.o2tw.activities.login.LoginActivity;
import cz.o2.o2tw.core.models.UserPreferences;
import cz.o2.o2tw.core.models.unity.Channel;
import cz.o2.o2tw.core.models.unity.ChannelWithLive;
import cz.o2.o2tw.utils.PlayerLauncher;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ChannelWithLiveAction extends Lambda implements Function1 {
    final ChannelGridFragment fragment;

    ChannelWithLiveAction(ChannelGridFragment channelGridFragment) {
        super(1);
        this.fragment = channelGridFragment;
    }

    public final void handleChannel(ChannelWithLive channelWithLive) {
        Intrinsics.checkParameterIsNotNull(channelWithLive, "channelWithLive");
        Channel it = channelWithLive.getChannel();
        // A ChannelWithLive that holds no channel is ignored.
        if (it != null) {
            if (UserPreferences.instance.isLoggedIn()) {
                PlayerLauncher playerLauncher = PlayerLauncher.INSTANCE;
                Context context = this.fragment.getContext();
                // A context is required here: if the fragment is not attached to an activity, this
                // path throws a NullPointerException instead of launching.
                if (context == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                Intrinsics.checkExpressionValueIsNotNull(context, "context!!");
                PlayerLauncher.launchChannel$default(playerLauncher, context, it, null, 4, null);
            } else {
                // Remember the channel so it can be opened after login
                this.fragment.setChannel(it);
                // The login screen is started with this fragment as the target that receives the
                // result.
                LoginActivity.Companion.startForResult(this.fragment, 9281);
            }
        }
    }

    @Override
    public Object invoke(Object obj) {
        handleChannel((ChannelWithLive) obj);
        return Unit.INSTANCE;
    }
}
