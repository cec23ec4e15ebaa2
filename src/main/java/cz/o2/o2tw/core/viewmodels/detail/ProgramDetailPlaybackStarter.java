/*
 * Body for an Anko async block: prepareStream builds a MediaStream for a recorded program from its
 * fields, then uses Anko's uiThread to run a ProgramDetailPlayableCallback, which tells the stored
 * callback whether a stream exists. The program, view model and callback are fixed at
 * construction, and the callback receives only a Boolean.
 */
package cz.o2.o2tw.core.viewmodels.detail;

import cz.pelvalin.o2.o2tv.player.model.MediaStream;
import cz.o2.o2tw.carousel2.StreamSourceFactory;
import cz.o2.o2tw.core.models.nangu.PvrProgram;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.anko.AnkoAsyncContext;
import org.jetbrains.anko.AsyncKt;

final class ProgramDetailPlaybackStarter extends Lambda implements Function1 {

    final PvrProgram program;
    final ProgramDetailViewModel viewModel;
    final Function1 callback;

    ProgramDetailPlaybackStarter(PvrProgram program,
        ProgramDetailViewModel viewModel, Function1 callback) {
        super(1);
        this.program = program;
        this.viewModel = viewModel;
        this.callback = callback;
    }

    public final void prepareStream(AnkoAsyncContext<ProgramDetailViewModel> receiver) {
        Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
        // The end time is start plus real play time times 1000, for example a start of 5000 and a
        // real play time of 90 give 95000; casting to long before multiplying keeps large play
        // times from overflowing int.
        MediaStream playbackItem = StreamSourceFactory.createStream$default(
                new StreamSourceFactory(null, 1, null),
                program.getChannelKey(),
                program.getTitle(),
                program.getLandscape(),
                program.getStartTime(),
                program.getStartTime() + (long) program.getRealPlayTime() * 1000L,
                program.getPvrProgramId(),
                program.getEpgId(),
                null,
                program.getLongDescription(),
                null,
                640,
                null);
        // Anko runs this block on the main thread, and only if the view model held weakly by the
        // async context is still reachable; otherwise the callback is never called.
        AsyncKt.uiThread(receiver, new ProgramDetailPlayableCallback(this, playbackItem));
    }

    @Override
    public Object invoke(Object o) {
        // The argument must be an AnkoAsyncContext, or this cast throws ClassCastException.
        prepareStream((AnkoAsyncContext) o);
        return Unit.INSTANCE;
    }

}
