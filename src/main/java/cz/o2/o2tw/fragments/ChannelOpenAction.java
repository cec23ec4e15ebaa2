/*
 * Two-argument function that ChannelGridFragment uses to play a channel. invoke casts its
 * arguments to Context and Channel and calls openChannel.
 */
package cz.o2.o2tw.fragments;

import android.content.Context;

import cz.o2.o2tw.core.models.unity.Channel;
import cz.o2.o2tw.utils.PlayerLauncher;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ChannelOpenAction extends Lambda implements Function2 {
    final ChannelGridFragment fragment;

    ChannelOpenAction(ChannelGridFragment channelGridFragment) {
        super(2);
        this.fragment = channelGridFragment;
    }

    public final void openChannel(Context context, Channel channel) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(channel, "channel");
        // First clears the channel stored on the fragment, then starts the player for the given
        // channel through PlayerLauncher.
        fragment.setChannel(null);
        PlayerLauncher.launchChannel$default(PlayerLauncher.INSTANCE, context, channel, null, 4, null);
    }

    @Override
    public Object invoke(Object obj1, Object obj2) {
        openChannel((Context) obj1, (Channel) obj2);
        return Unit.INSTANCE;
    }
}
