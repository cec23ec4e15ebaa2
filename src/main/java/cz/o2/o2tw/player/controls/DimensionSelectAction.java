package cz.o2.o2tw.player.controls;

import cz.o2.o2tw.core.models.view.dimension.Dimension;

/**
 * Forwards a picked Dimension to the owning fragment's view model. Passing any other type fails
 * the cast in b.
 */
final class DimensionSelectAction extends e.e.b.m implements e.e.a.b_2 {
    final PlayerControlsFragment owner;

    DimensionSelectAction(PlayerControlsFragment owner) {
        super(1);
        this.owner = owner;
    }

    public final void selectDimension(Dimension it) {
        e.e.b.l.b(it, "it");
        PlayerControlsFragment.peekO2ViewModel(owner).selectDimension(it);
    }

    @Override
    public Object b(Object value) {
        this.selectDimension((Dimension) value);
        return e.s.a;
    }
}
