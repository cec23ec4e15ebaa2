/*
 * Bundles the view model's safeRemoveRecording as a zero-argument Kotlin function reference bound
 * to one AbstractProgramDetailViewModel, which RemoveRecordingAction supplies when it runs. invoke
 * calls invokeSafeRemoveRecording, which casts the receiver back, calls safeRemoveRecording and
 * returns Unit. The getters report the name, owner and signature for reflection and equality.
 */
package cz.o2.o2tw.detail;

import cz.o2.o2tw.core.viewmodels.detail.AbstractProgramDetailViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

/**
 * Reference to the view model's safeRemoveRecording.
 */
final class SafeRemoveRecordingReference extends FunctionReference implements Function0
{
    @Override
    public Object invoke()
    {
        this.invokeSafeRemoveRecording();
        return Unit.INSTANCE;
    }

    public final void invokeSafeRemoveRecording()
    {
        ((AbstractProgramDetailViewModel)this.receiver).safeRemoveRecording();
    }

    SafeRemoveRecordingReference(AbstractProgramDetailViewModel viewModel)
    {
        // Arity 0 plus the bound view model, which the cast in invokeSafeRemoveRecording expects.
        super(0, viewModel);
    }

    @Override
    public final String getName()
    {
        return "safeRemoveRecording";
    }

    @Override
    public final KDeclarationContainer getOwner()
    {
        return Reflection.getOrCreateKotlinClass(AbstractProgramDetailViewModel.class);
    }

    @Override
    public final String getSignature()
    {
        return "safeRemoveRecording()V";
    }
}
