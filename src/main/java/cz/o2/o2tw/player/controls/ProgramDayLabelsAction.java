/*
 * Four-argument callback that turns a stream's start time and the localized yesterday, today and
 * tomorrow labels into a grouped program-info string. It hands that string to the owning fragment
 * through handleStringCall. DescriptionObserver builds one for each non-null stream it receives.
 */
package cz.o2.o2tw.player.controls;

import cz.pelvalin.o2.o2tv.player.model.MediaStream;
import cz.o2.o2tw.text.DateFormatsKt;

import java.util.Date;

final class ProgramDayLabelsAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function4 {
    final DescriptionObserver owner;
    final MediaStream stream;

    ProgramDayLabelsAction(DescriptionObserver owner, MediaStream stream) {
        super(4);
        this.owner = owner;
        this.stream = stream;
    }

    @Override
    public Object invoke(Object startTime, Object yesterday, Object today, Object tomorrow) {
        // The start time may be any Number and is read as a long; a label that is not a String
        // throws ClassCastException.
        this.updateProgramDays(((Number) startTime).longValue(), (String) yesterday, (String) today, (String) tomorrow);
        return kotlin.Unit.INSTANCE;
    }

    /**
     * The start time is multiplied by 1000 before it becomes a Date; for example, 90 turns into
     * 90000 ms after the epoch.
     */
    public final void updateProgramDays(long startTime, String yesterday, String today, String tomorrow) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(yesterday, "yesterday");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(today, "today");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(tomorrow, "tomorrow");
        // start time is in seconds
        PlayerControlsFragment.handleStringCall(this.owner.owner, DateFormatsKt.formatGroupedProgramInfo(new Date(startTime * 1000), yesterday, today, tomorrow));
    }
}
