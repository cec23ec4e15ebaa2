package cz.o2.o2tw.core.viewmodels

import android.app.Application
import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.Observer
import android.arch.lifecycle.Transformations
import android.view.View
import com.google.gson.reflect.TypeToken
import cz.pelvalin.o2.o2tv.player.model.Stream
import cz.pelvalin.o2.o2tv.player.model.StreamProtocol
import cz.o2.o2tw.cast.CastRouteManager
import cz.o2.o2tw.cast.ChromecastHelper
import cz.o2.o2tw.cast.model.MediaData
import cz.o2.o2tw.cast.viewmodels.ChromecastViewModel
import cz.o2.o2tw.carousel2.ChannelRepository
import cz.o2.o2tw.common.extensions.toCastMediaData
import cz.o2.o2tw.common.GsonProvider
import cz.o2.o2tw.common.SingleLiveEvent
import cz.o2.o2tw.core.database.AppDatabase
import cz.o2.o2tw.core.models.nangu.PvrProgram
import cz.o2.o2tw.core.models.unity.Channel
import cz.o2.o2tw.core.models.unity.Movie
import cz.o2.o2tw.core.models.unity.Program
import cz.o2.o2tw.core.models.unity.SubProgram
import cz.o2.o2tw.core.models.view.dimension.Dimension
import cz.o2.o2tw.core.models.view.dimension.HeaderDimension
import org.jetbrains.anko.doAsync

/**
 * Casts streams to a Chromecast and exposes the programs attached to the current stream.
 */
class O2ChromecastViewModel(application: Application) : ChromecastViewModel(application) {

    private val database = AppDatabase.getInstance(application)
    private val repository = ChannelRepository.getInstance(database)

    private val programs = MutableLiveData<List<Program>>()
    private val epgId = MutableLiveData<Long?>()
    private val mediaObserver2: Observer<MediaData> = MediaDataObserver(this)

    val streamLiveData: LiveData<Stream> = MutableLiveData()
    val eventLiveData: LiveData<Event> = MutableLiveData()

    val castClickListener: View.OnClickListener = O2ChromecastClickListener(this)
    val closeClickListener: View.OnClickListener = ChromecastFirstClickListener(this)
    val stopClickListener: View.OnClickListener = ChromecastSecondClickListener(this)

    val dimensions: LiveData<List<Dimension>> = Transformations.map(programs) { listOf<Dimension>() }

    val closeController = SingleLiveEvent<Boolean>()
    val selectedProgram = SingleLiveEvent<Program>()

    private fun refreshStream() = reloadStream()

    private fun clearStream() {
        (streamLiveData as MutableLiveData<Stream>).value = null
        CastRouteManager.removeListener(DevicesUpdateReference(this))
    }

    /**
     * Does nothing unless a cast device is connected and a stream is pending. Program data is read
     * from the stream before it is cleared.
     */
    private fun reloadStream() {
        if (ChromecastHelper.isConnected(getApplication())) {
            streamLiveData.value?.let { stream ->
                updateProgramsAndEpg(stream)
                sendMediaData(stream)
                // Clearing uses setValue, so this must run on the main thread.
                clearStream()
            }
        }
    }

    private fun sendMediaData(stream: Stream) {
        stream.toCastMediaData().also {
            // A missing play position starts playback from 0 ms.
            loadMedia(it, it.playPositionMs ?: 0)
        }
    }

    private fun updateProgramsAndEpg(stream: Stream) {
        // A missing "dimensions" extra gives an empty program list.
        programs.value = stream.extras?.get("dimensions")?.let { value ->
            val type = object : TypeToken<List<Program>>() {}.type
            val gsonParsedProgs = GsonProvider.instance.gson.fromJson<Any?>(value, type) as List<Program>
            gsonParsedProgs
        } ?: listOf()
        // A missing "epg_id" extra sets the EPG id to null.
        epgId.value = stream.extras?.get("epg_id")?.toLong()
    }

    fun closeController() {
        closeController.call()
    }

    /**
     * Header dimensions are not selectable. With no program whose epgId matches the dimension id,
     * nothing changes.
     */
    fun selectDimension(dimension: Dimension) {
        if (dimension is HeaderDimension) return
        val filteredProgram = programs.value?.firstOrNull { program ->
            program.epgId == dimension.id?.toLong()
        }
        filteredProgram?.also { originalProgram ->
            epgId.value = originalProgram.epgId
            // All other loaded programs become the selected program's subchannels, keyed by their
            // channel key.
            originalProgram.subchannels = programs.value?.filter { it != originalProgram}?.map { SubProgram(it.channelKey, it) }?.let {
                ArrayList(it)
            }
            // The controller close is fired before the selected program is published.
            closeController.call()
            selectedProgram.value = originalProgram
        }
    }

    fun playPvrProgram(pvrProgram: PvrProgram, offsetTime: Long?) {
        doAsync(task = ChromecastPvrAction(this@O2ChromecastViewModel, pvrProgram, offsetTime))
    }

    fun playChannel(channel: Channel) {
        doAsync(task = ChannelPlayAction(this@O2ChromecastViewModel, channel))
    }

    /**
     * Without a resume position the movie goes through CastMovieAction instead of MoviePlayAction.
     */
    fun playMovie(movie: Movie) {
        doAsync(task = CastMovieAction(this@O2ChromecastViewModel, movie))
    }

    fun playMovie(movie: Movie, resumePositionMs: Long?) {
        doAsync(task = MoviePlayAction(this@O2ChromecastViewModel, movie, resumePositionMs))
    }

    fun playProgram(program: Program, offsetTime: Long?) {
        doAsync(task = ChromecastPlayLambda(this@O2ChromecastViewModel, program, offsetTime))
    }

    /**
     * HLS streams are posted directly. Other protocols are handled by ChromecastStreamAction on a
     * background thread.
     */
    fun playStream(stream: Stream) {
        if (stream.protocol == StreamProtocol.HLS) {
            (streamLiveData as MutableLiveData<Stream>).postValue(stream)
        } else {
            doAsync(task = ChromecastStreamAction(this@O2ChromecastViewModel, stream))
        }
    }

    override fun onCleared() {
        super.onCleared()
        // mediaObserver2 was registered with observeForever in start, so it has to be removed by
        // hand.
        currentMedia.removeObserver(mediaObserver2)
        CastRouteManager.removeListener(DevicesUpdateReferenceCopy(this))
    }

    override fun start() {
        super.start()
        CastRouteManager.addListener(DevicesUpdateFunction(this))
        streamLiveData.observeForever(ChromecastStateObserver(this))
        isBuffering().observeForever(CloseControllerObserver(this))
        currentMedia.observeForever(mediaObserver2)
    }

    sealed class Event {
        object CloseEvent : Event()
        object OpenEvent : Event()
    }
}
