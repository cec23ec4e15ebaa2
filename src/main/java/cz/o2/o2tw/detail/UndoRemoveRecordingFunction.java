/*
 * Kotlin function reference with no arguments that calls undoRemoveRecording on the
 * AbstractProgramDetailViewModel given to its constructor and returns Unit.
 * RemoveRecordingObserver passes it to the snackbar factory as the undo action. The name, owner
 * and signature overrides describe that target for Kotlin reflection and have to match the real
 * method.
 */
package cz.o2.o2tw.detail;

import cz.o2.o2tw.core.viewmodels.detail.AbstractProgramDetailViewModel;

import kotlin.Unit;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

final class UndoRemoveRecordingFunction extends FunctionReference implements Function0 {
    public final void invokeUndoRemoveRecording() {
        ((AbstractProgramDetailViewModel)this.receiver).undoRemoveRecording();
    }

    @Override
    public Object invoke() {
        invokeUndoRemoveRecording();
        return Unit.INSTANCE;
    }

    @Override
    public final String getName() {
        return "undoRemoveRecording";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(AbstractProgramDetailViewModel.class);
    }

    @Override
    public final String getSignature() {
        return "undoRemoveRecording()V";
    }

    UndoRemoveRecordingFunction(AbstractProgramDetailViewModel programDetailViewModel) {
        // Arity 0, with the view model held as the bound receiver, so undo goes to the view model
        // captured when the snackbar was built.
        super(0, (Object)programDetailViewModel);
    }
}
