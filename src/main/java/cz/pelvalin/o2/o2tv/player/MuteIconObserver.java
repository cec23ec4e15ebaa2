package cz.pelvalin.o2.o2tv.player;

import android.arch.lifecycle.Observer;
import android.widget.ImageButton;

import kotlin.jvm.internal.Intrinsics;

final class MuteIconObserver<T> implements Observer<Boolean> {

    final PlayerFragment2 fragment;

    MuteIconObserver(PlayerFragment2 fragment) {
        this.fragment = fragment;
    }

    /**
     * Only an actual true shows the mute icon; null and false show the volume-up icon.
     * PlayerFragment2 feeds it from isMuted.
     */
    @Override
    public final void onChanged(Boolean muted) {
        ((ImageButton) fragment.findCachedViewById(ViewIds.imageButton_mute))
                .setImageResource(
                        Intrinsics.areEqual(muted, true) ? DrawableIds.ic_volume_mute_white
                                : DrawableIds.ic_volume_up_white);
    }
}
