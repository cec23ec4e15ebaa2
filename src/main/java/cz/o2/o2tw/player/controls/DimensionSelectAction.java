package cz.o2.o2tw.player.controls;

import cz.o2.o2tw.core.models.view.dimension.Dimension;

/**
 * Forwards a picked Dimension to the owning fragment's view model. Passing any other type fails
 * the cast in invoke.
 */
final class DimensionSelectAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    final PlayerControlsFragment owner;

    DimensionSelectAction(PlayerControlsFragment owner) {
        super(1);
        this.owner = owner;
    }

    public final void selectDimension(Dimension it) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(it, "it");
        PlayerControlsFragment.peekO2ViewModel(owner).selectDimension(it);
    }

    @Override
    public Object invoke(Object value) {
        this.selectDimension((Dimension) value);
        return kotlin.Unit.INSTANCE;
    }
}
