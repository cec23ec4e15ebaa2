/*
 * Handles a tap on a related program. The Kotlin runtime check rejects a null program, then the
 * program goes to the detail fragment's onPlayProgramOf with this lambda's fragment, and Unit is
 * returned.
 */
package cz.o2.o2tw.detail;

import cz.o2.o2tw.core.models.unity.Program;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * A tap on a related program opens its detail.
 */
final class RelatedProgramFunction extends Lambda<Unit> implements Function1<Program, Unit> {
    final ProgramDetailFragment2 fragment;

    RelatedProgramFunction(ProgramDetailFragment2 fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public Unit invoke(Program program) {
        Intrinsics.checkParameterIsNotNull(program, "program");
        ProgramDetailFragment2.onPlayProgramOf(fragment, program);
        return Unit.INSTANCE;
    }
}
