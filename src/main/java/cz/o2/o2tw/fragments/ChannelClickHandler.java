/*
 * Handles a tap on a channel for ChannelProgramsFragment. A logged-in user goes straight to the
 * player. Otherwise the channel is stored on the fragment and the login screen is started for a
 * result. It is a two-argument function object whose invoke casts its arguments and delegates to
 * openChannel.
 */
package cz.o2.o2tw.fragments;

import android.content.Context;

import cz.o2.o2tw.activities.login.LoginActivity;
import cz.o2.o2tw.core.models.UserPreferences;
import cz.o2.o2tw.core.models.unity.Channel;
import cz.o2.o2tw.utils.PlayerLauncher;

final class ChannelClickHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
  final ChannelProgramsFragment screen;

  ChannelClickHandler(ChannelProgramsFragment programsFragment) {
    super(2);
    this.screen = programsFragment;
  }

  public final void openChannel(Context context, Channel channel) {
    kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(context, "safeContext");
    kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(channel, "channel");
    if (UserPreferences.instance.isLoggedIn()) {
      PlayerLauncher.launchChannel$default(PlayerLauncher.INSTANCE, context, channel, null, 4, null);
    } else {
      // This is set before login starts, so the fragment already holds the channel when the result
      // for request code 4358 is delivered to it.
      this.screen.setPendingChannel(channel);
      LoginActivity.Companion.startForResult(this.screen, 4358);
    }
  }

  @Override
  public Object invoke(Object obj, Object obj2) {
    openChannel((Context) obj, (Channel) obj2);
    return kotlin.Unit.INSTANCE;
  }
}
