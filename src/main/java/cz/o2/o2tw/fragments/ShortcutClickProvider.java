/*
 * Zero-argument function that returns the shortcut click listener held by ChannelGridFragment's
 * view model. It looks the listener up on each call, so callers get whatever the view model holds
 * at that moment.
 */
package cz.o2.o2tw.fragments;

import android.view.View;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ShortcutClickProvider extends Lambda<View.OnClickListener> implements Function0<View.OnClickListener> {
    final ChannelGridFragment fragment;

    ShortcutClickProvider(ChannelGridFragment channelGridFragment) {
        super(0);
        this.fragment = channelGridFragment;
    }

    @Override
    public final View.OnClickListener invoke() {
        return ChannelGridFragment.access$getViewModel(fragment).getShortcutClickListener();
    }
}
