package cz.o2.o2tw.player.controls;

import cz.o2.o2tw.core.models.view.remote.RemoteDevice;

/**
 * Forwards a picked RemoteDevice to the owning fragment's view model. Passing any other type fails
 * the cast in b.
 */
final class RemoteDeviceSelectAction extends e.e.b.m implements e.e.a.b_2 {
    final PlayerControlsFragment owner;

    RemoteDeviceSelectAction(PlayerControlsFragment owner) {
        super(1);
        this.owner = owner;
    }

    public final void selectRemoteDevice(RemoteDevice it) {
        e.e.b.l.b(it, "it");
        PlayerControlsFragment.peekO2ViewModel(owner).selectRemoteDevice(it);
    }

    @Override
    public Object b(Object value) {
        this.selectRemoteDevice((RemoteDevice) value);
        return e.s.a;
    }
}
