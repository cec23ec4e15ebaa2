/*
 * One-argument function that calls refreshData on the owning TwoTabsFragment each time it is
 * invoked. The Boolean argument is cast but never affects what happens, and invoke returns Unit.
 */
package cz.o2.o2tw.profile;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ReloadOnChangeAction extends Lambda implements Function1 {

    final TwoTabsFragment owner;

    ReloadOnChangeAction(TwoTabsFragment twoTabsFragment) {
        super(1);
        this.owner = twoTabsFragment;
    }

    public final void onFlagChanged(boolean z) {
        this.owner.refreshData();
    }

    @Override
    public Object invoke(Object value) {
        onFlagChanged((Boolean) value);
        return Unit.INSTANCE;
    }

}
