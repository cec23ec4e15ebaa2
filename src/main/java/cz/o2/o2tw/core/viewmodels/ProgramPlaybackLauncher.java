/*
 * Background task that finds the program airing now on a channel and starts its playback. It gets
 * the ProgramRepository singleton, built from the AppDatabase singleton for the view model's
 * application, and looks up the program for the channel key at the current time. When a program is
 * found, it calls playProgram with ChannelWatchStarter as the callback.
 */
package cz.o2.o2tw.core.viewmodels;

import android.app.Application;

import cz.o2.o2tw.carousel2.ProgramRepository;
import cz.o2.o2tw.common.SingletonHolder;
import cz.o2.o2tw.core.database.AppDatabase;
import cz.o2.o2tw.core.models.unity.Channel;
import cz.o2.o2tw.core.models.unity.Program;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import org.jetbrains.anko.AnkoAsyncContext;

final class ProgramPlaybackLauncher extends Lambda implements Function1 {
    final Channel channel;
    final O2PlayerViewModel viewModel;

    ProgramPlaybackLauncher(O2PlayerViewModel o2PlayerViewModel, Channel channel) {
        super(1);
        this.viewModel = o2PlayerViewModel;
        this.channel = channel;
    }

    public final void loadProgramAndPlay(AnkoAsyncContext<O2PlayerViewModel> aVar) {
        Intrinsics.checkParameterIsNotNull(aVar, "$receiver");
        SingletonHolder repositoryHolder = ProgramRepository.Companion;
        SingletonHolder databaseHolder = AppDatabase.Companion;
        Application application = this.viewModel.getApplication();
        Intrinsics.checkExpressionValueIsNotNull((Object) application, "getApplication()");
        // Runs inside an Anko async context, so this database lookup stays off the main thread.
        // Example: if no schedule entry covers currentTimeMillis for the channel, the lookup gives
        // null, and nothing is played or reported.
        Program program = ((ProgramRepository) repositoryHolder.getInstance(databaseHolder.getInstance(application))).getProgram(this.channel.getChannelKey(), System.currentTimeMillis());
        if (program != null) {
            // ChannelWatchStarter receives this task and the async context. The second playProgram
            // argument is passed as null.
            this.viewModel.playProgram(program, null, new ChannelWatchStarter(this, aVar));
        }
    }

    @Override
    public Object invoke(Object o) {
        loadProgramAndPlay((AnkoAsyncContext) o);
        return Unit.INSTANCE;
    }
}
