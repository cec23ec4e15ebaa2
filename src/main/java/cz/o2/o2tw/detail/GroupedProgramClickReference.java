/*
 * Bundles the program detail's grouped program click as a one-argument Kotlin function reference
 * bound to a ProgramDetailFragment2. invoke casts its argument to ChannelWithProgram and hands it
 * to onGroupedProgramClicked, which calls the static ProgramDetailFragment2.playChannelOf with the
 * bound fragment. The getters give the name, owner and signature that the Kotlin runtime uses for
 * reflection and equality.
 */
package cz.o2.o2tw.detail;

import cz.o2.o2tw.core.models.unity.ChannelWithProgram;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

/**
 * Reference to the program detail's grouped program click handler.
 */
final class GroupedProgramClickReference extends FunctionReference implements Function1
{
    public final void onGroupedProgramClicked(ChannelWithProgram program)
    {
        ProgramDetailFragment2.playChannelOf((ProgramDetailFragment2)this.receiver, program);
    }

    @Override
    public Object invoke(Object program)
    {
        // A value that is not a ChannelWithProgram fails here with ClassCastException before
        // playChannelOf is reached.
        this.onGroupedProgramClicked((ChannelWithProgram)program);
        return Unit.INSTANCE;
    }

    GroupedProgramClickReference(ProgramDetailFragment2 fragment)
    {
        super(1, fragment);
    }

    @Override
    public final String getName()
    {
        return "onGroupedProgramClick";
    }

    @Override
    public final KDeclarationContainer getOwner()
    {
        return Reflection.getOrCreateKotlinClass(ProgramDetailFragment2.class);
    }

    @Override
    public final String getSignature()
    {
        // JVM descriptor for one ChannelWithProgram parameter and a void return.
        return "onGroupedProgramClick(Lcz/o2/o2tw/core/models/unity/ChannelWithProgram;)V";
    }
}
