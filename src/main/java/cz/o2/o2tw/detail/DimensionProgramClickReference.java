/*
 * Bundles the program detail's dimension program click as a one-argument Kotlin function reference
 * bound to a ProgramDetailFragment2. invoke casts its argument to Program and hands it to
 * onDimensionProgramClicked, which calls the static ProgramDetailFragment2.playProgramOf with the
 * bound fragment. The getters report the name, owner and signature that the Kotlin runtime uses
 * for reflection and equality.
 */
package cz.o2.o2tw.detail;

import cz.o2.o2tw.core.models.unity.Program;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

/**
 * Reference to the program detail's dimension program click handler.
 */
final class DimensionProgramClickReference extends FunctionReference implements Function1
{
    public final void onDimensionProgramClicked(Program program)
    {
        ProgramDetailFragment2.playProgramOf((ProgramDetailFragment2)this.receiver, program);
    }

    @Override
    public Object invoke(Object program)
    {
        // An argument that is not a Program fails here with ClassCastException before
        // playProgramOf is reached.
        this.onDimensionProgramClicked((Program)program);
        return Unit.INSTANCE;
    }

    DimensionProgramClickReference(ProgramDetailFragment2 fragment)
    {
        super(1, fragment);
    }

    @Override
    public final String getName()
    {
        return "onDimensionProgramClick";
    }

    @Override
    public final KDeclarationContainer getOwner()
    {
        return Reflection.getOrCreateKotlinClass(ProgramDetailFragment2.class);
    }

    @Override
    public final String getSignature()
    {
        // JVM descriptor for one Program parameter and a void return.
        return "onDimensionProgramClick(Lcz/o2/o2tw/core/models/unity/Program;)V";
    }
}
