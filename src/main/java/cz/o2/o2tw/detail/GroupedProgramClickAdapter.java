/*
 * Function value that sends a clicked ChannelWithProgram to
 * BroadcastedProgramsFragment.onGroupedProgramClick for the fragment bound at construction. The
 * fragment installs it as the adapter's item click callback. The name, owner and signature getters
 * describe that method for Kotlin reflection.
 */
package cz.o2.o2tw.detail;

import cz.o2.o2tw.core.models.unity.ChannelWithProgram;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

final class GroupedProgramClickAdapter extends FunctionReference implements Function1 {
    GroupedProgramClickAdapter(BroadcastedProgramsFragment fragment) {
        super(1, fragment);
    }

    public final void onClick(ChannelWithProgram p1) {
        // Goes through the static accessor because openProgram is private. There is no null check,
        // so a null item reaches openProgram.
        BroadcastedProgramsFragment.onGroupedProgramClick((BroadcastedProgramsFragment) this.receiver, p1);
    }

    @Override
    public Object invoke(Object p1) {
        this.onClick((ChannelWithProgram) p1);
        return Unit.INSTANCE;
    }

    @Override
    public final String getName() {
        return "onGroupedProgramClick";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(BroadcastedProgramsFragment.class);
    }

    @Override
    public final String getSignature() {
        return "onGroupedProgramClick(Lcz/o2/o2tw/core/models/unity/ChannelWithProgram;)V";
    }
}
