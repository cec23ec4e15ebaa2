/*
 * Wraps RecordingsFragment's recording-press handler as a one-argument function with the fragment
 * as bound receiver, and behaves the same as RecordingPressedAdapter. Each invocation casts the
 * argument to PvrProgram, checks it for null and hands it to onRecordingPressed, then returns
 * Unit. The reported name, owner and signature let Kotlin reflection and reference equality
 * identify the target.
 */
package cz.o2.o2tw.fragments;

import cz.o2.o2tw.core.models.nangu.PvrProgram;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

final class RecordingPressedReferenceAdapter extends FunctionReference implements Function1 {
    RecordingPressedReferenceAdapter(RecordingsFragment recordingsFragment) {
        super(1, recordingsFragment);
    }

    @Override
    public final String getName() {
        return "onRecordingPressed";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(RecordingsFragment.class);
    }

    @Override
    public final String getSignature() {
        return "onRecordingPressed(Lcz/o2/o2tw/core/models/nangu/PvrProgram;)V";
    }

    public final void pressRecording(PvrProgram pvrProgram) {
        // A null argument throws before the fragment is reached.
        Intrinsics.checkParameterIsNotNull(pvrProgram, "p1");
        RecordingsFragment.onRecordingPressed((RecordingsFragment) this.receiver, pvrProgram);
    }

    @Override
    public Object invoke(Object program) {
        pressRecording((PvrProgram) program);
        return Unit.INSTANCE;
    }
}
