/*
 * Starts playback for PVR recordings, channels, movies, programs and trailers by running a
 * dedicated action object on an Anko background thread, and holds the resulting stream in
 * streamData for the UI. The database, channel repository and analytics instances are obtained
 * once at construction and reached by those actions through this model.
 */
package cz.o2.o2tw.core.viewmodels

import android.app.Application
import android.arch.lifecycle.AndroidViewModel
import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import com.google.firebase.analytics.FirebaseAnalytics
import cz.pelvalin.o2.o2tv.player.model.MediaStream
import cz.o2.o2tw.core.database.AppDatabase
import cz.o2.o2tw.core.models.nangu.PvrProgram
import cz.o2.o2tw.core.models.unity.Channel
import cz.o2.o2tw.core.models.unity.Movie
import cz.o2.o2tw.core.models.unity.Program
import cz.o2.o2tw.carousel2.ChannelRepository
import org.jetbrains.anko.doAsync

class O2PlayerViewModel(application: Application) : AndroidViewModel(application) {

    val streamData: LiveData<MediaStream> = MutableLiveData<MediaStream>()
    private val database = (AppDatabase.Companion).getInstance(application)
    val repository = (ChannelRepository.Companion).getInstance(database)
    val analytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(application)

    /**
     * Uses setValue, so this and clearStream must run on the main thread; clearStream publishes
     * null, which observers must tolerate.
     */
    fun setStream(stream: MediaStream) {
        (streamData as MutableLiveData<MediaStream>).value = stream
    }

    fun playPvrProgram(pvrProgram: PvrProgram) {
        doAsync(task = PvrPlayAction(this, pvrProgram))
    }

    fun playChannel(channel: Channel) {
        doAsync(task = ProgramPlaybackLauncher(this, channel))
    }

    fun playMovie(movie: Movie) {
        doAsync(task = VodWatchStarter(this, movie))
    }

    /**
     * epgId and callback are optional and passed unchanged to the action.
     */
    fun playProgram(program: Program, epgId: Long? = null, callback: ((MediaStream) -> Unit)? = null) {
        doAsync(task = PlayProgramAction(this, program, epgId, callback))
    }

    fun clearStream() {
        (streamData as MutableLiveData<MediaStream>).value = null
    }

    fun playMovieTrailer(movie: Movie) {
        doAsync(task = MovieStreamLoader(this, movie))
    }
}
