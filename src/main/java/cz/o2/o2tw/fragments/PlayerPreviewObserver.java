/*
 * Responds to a new preview stream for a HomeFragment by showing the stream's name and placing a
 * CrossWatchPlayerFragment in the preview card. The flag passed to that player fragment is decided
 * once per stream, from the connection type and the user's wifi-only setting.
 */
package cz.o2.o2tw.fragments;

import android.arch.lifecycle.Observer;
import android.content.Context;
import android.widget.TextView;

import cz.pelvalin.o2.o2tv.player.control.ConnectivityMonitor;
import cz.pelvalin.o2.o2tv.player.model.MediaStream;
import cz.o2.o2tw.R;
import cz.o2.o2tw.ResourceIds;
import cz.o2.o2tw.core.models.Settings;
import cz.o2.o2tw.player.controls.CrossWatchPlayerFragment;

import kotlin.jvm.internal.Intrinsics;

final class PlayerPreviewObserver<T> implements Observer<MediaStream> {
    final HomeFragment fragment;

    @Override
    public final void onChanged(MediaStream mediaStream) {
        // A null stream leaves the current preview untouched.
        if (mediaStream != null) {
            Context context = this.fragment.getContext();
            if (context == null) {
                // A detached fragment has no context, so this throws.
                Intrinsics.throwNpe();
                throw null;
            }
            TextView textView = (TextView) this.fragment.findView(ResourceIds.textView_playerPreviewName);
            Intrinsics.checkExpressionValueIsNotNull(textView, "textView_playerPreviewName");
            textView.setText(mediaStream.getName());
            Intrinsics.checkExpressionValueIsNotNull(context, "context");
            Context applicationContext = context.getApplicationContext();
            Intrinsics.checkExpressionValueIsNotNull(applicationContext, "context.applicationContext");
            ConnectivityMonitor connectivityMonitor = new ConnectivityMonitor(applicationContext);
            // The replace swaps out any preview already in the card. The flag is true on Wi-Fi, or
            // on any network when the wifi-only setting is off; for example, mobile data with the
            // setting at its default of true gives false.
            this.fragment.getChildFragmentManager().beginTransaction().replace(R.id.cardView_playerPreview, CrossWatchPlayerFragment.factory.newInstance(mediaStream, connectivityMonitor.isWifi() || !Settings.INSTANCE.getBoolean(R.string.profile_key_play_on_wifi_only, true))).commit();
            // The monitor is needed only for this one check, so it is unregistered right after the
            // commit.
            connectivityMonitor.unregister();
        }
    }

    PlayerPreviewObserver(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }
}
