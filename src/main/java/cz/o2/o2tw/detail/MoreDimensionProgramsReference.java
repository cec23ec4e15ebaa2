/*
 * Bundles ProgramDetailFragment2.onMoreDimensionProgramsClick as a zero-argument Kotlin function
 * reference bound to one fragment. invoke calls invokeMoreDimensionPrograms, which casts the
 * receiver back to ProgramDetailFragment2, calls that method directly and then returns Unit. The
 * getters give the name, owner and signature that the Kotlin runtime uses for reflection and
 * equality.
 */
package cz.o2.o2tw.detail;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

/**
 * Reference to the program detail's more dimension programs click handler.
 */
final class MoreDimensionProgramsReference extends FunctionReference implements Function0
{
    @Override
    public Object invoke()
    {
        this.invokeMoreDimensionPrograms();
        return Unit.INSTANCE;
    }

    public final void invokeMoreDimensionPrograms()
    {
        ((ProgramDetailFragment2)this.receiver).onMoreDimensionProgramsClick();
    }

    MoreDimensionProgramsReference(ProgramDetailFragment2 fragment)
    {
        // Stores the fragment as the receiver that the cast in invokeMoreDimensionPrograms relies
        // on.
        super(0, fragment);
    }

    @Override
    public final String getName()
    {
        return "onMoreDimensionProgramsClick";
    }

    @Override
    public final KDeclarationContainer getOwner()
    {
        return Reflection.getOrCreateKotlinClass(ProgramDetailFragment2.class);
    }

    @Override
    public final String getSignature()
    {
        return "onMoreDimensionProgramsClick()V";
    }
}
