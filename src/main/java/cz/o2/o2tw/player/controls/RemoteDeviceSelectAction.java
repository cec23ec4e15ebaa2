package cz.o2.o2tw.player.controls;

import cz.o2.o2tw.core.models.view.remote.RemoteDevice;

/**
 * Forwards a picked RemoteDevice to the owning fragment's view model. Passing any other type fails
 * the cast in invoke.
 */
final class RemoteDeviceSelectAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    final PlayerControlsFragment owner;

    RemoteDeviceSelectAction(PlayerControlsFragment owner) {
        super(1);
        this.owner = owner;
    }

    public final void selectRemoteDevice(RemoteDevice it) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(it, "it");
        PlayerControlsFragment.peekO2ViewModel(owner).onRemoteDeviceChanged(it);
    }

    @Override
    public Object invoke(Object value) {
        this.selectRemoteDevice((RemoteDevice) value);
        return kotlin.Unit.INSTANCE;
    }
}
