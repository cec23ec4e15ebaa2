/*
 * Receives streams built by background play tasks and, once a cast device is connected, turns the
 * pending stream into cast media, loads it and clears it. The stream's extras carry a JSON program
 * list and an EPG id, which feed listOfPrograms and resumeEvent and, through
 * ProgramDimensionsFunction, the dimensions shown to the user. Selecting a dimension marks that
 * program, attaches the other programs as subchannels, closes the controller and publishes the
 * selection. start registers the route listener and the forever-observers, and onCleared removes
 * the media observer and the route listener.
 */
package cz.o2.o2tw.core.viewmodels

import android.app.Application
import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.Observer
import android.arch.lifecycle.Transformations
import android.view.View
import com.google.gson.reflect.TypeToken
import cz.pelvalin.o2.o2tv.player.model.MediaStream
import cz.pelvalin.o2.o2tv.player.model.StreamProtocol
import cz.o2.o2tw.cast.CastRouteManager
import cz.o2.o2tw.cast.ChromecastHelper
import cz.o2.o2tw.cast.model.MediaData
import cz.o2.o2tw.cast.viewmodels.ChromecastViewModel
import cz.o2.o2tw.carousel2.ChannelRepository
import cz.o2.o2tw.text.CastMediaMapperKt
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

class O2ChromecastViewModel(application: Application) : ChromecastViewModel(application) {

    private val database = AppDatabase.getInstance(application)
    val repository = ChannelRepository.getInstance(database)

    val listOfPrograms = MutableLiveData<List<Program>>()
    /**
     * Holds the EPG id of the program to resume or highlight; it is set from a stream's epg_id
     * extra and from a selected dimension.
     */
    val resumeEvent = MutableLiveData<Long?>()
    private val mediaObserver2: Observer<MediaData> = MediaDataObserver(this)

    val streamLiveData: LiveData<MediaStream> = MutableLiveData()
    val eventLiveData: LiveData<Event> = MutableLiveData()

    val castClickListener: View.OnClickListener = ChromecastSecondClickListener(this)
    val closeClickListener: View.OnClickListener = ChromecastFirstClickListener(this)
    val stopClickListener: View.OnClickListener = O2ChromecastClickListener(this)

    /**
     * Recomputed whenever listOfPrograms changes; the function also receives resumeEvent, so it
     * can use the current EPG id.
     */
    val dimensions: LiveData<List<Dimension>> = Transformations.map(listOfPrograms, ProgramDimensionsFunction(resumeEvent) as android.arch.core.util.Function<List<Program>, List<Dimension>>)

    val closeController = SingleLiveEvent<Boolean>()
    val selectedProgram = SingleLiveEvent<Program>()

    fun devicesUpdateListener() = reloadStream()

    private fun clearStream() {
        (streamLiveData as MutableLiveData<MediaStream>).value = null
        CastRouteManager.INSTANCE.removeListener(DevicesUpdateFunction(this))
    }

    /**
     * Does nothing unless a cast device is connected and a stream is pending. After sending, the
     * stream is set to null, so a later call does not load the same stream again.
     */
    fun reloadStream() {
        if (ChromecastHelper.isConnected(getApplication())) {
            streamLiveData.value?.let { stream ->
                updateProgramsAndEpg(stream)
                sendMediaData(stream)
                clearStream()
            }
        }
    }

    private fun sendMediaData(stream: MediaStream) {
        CastMediaMapperKt.toCastMediaData(stream).also {
            // A stream with no play position starts casting at 0 ms.
            loadMedia(it, it.playPositionMs ?: 0)
        }
    }

    private fun updateProgramsAndEpg(stream: MediaStream) {
        // A missing dimensions extra gives an empty list, and the JSON is read as a list of
        // Program through the TypeToken.
        listOfPrograms.value = stream.extras?.get("dimensions")?.let { value ->
            val type = object : TypeToken<List<Program>>() {}.type
            val gsonParsedProgs = GsonProvider.instance.gson.fromJson<Any?>(value, type) as List<Program>
            gsonParsedProgs
        } ?: listOf()
        // A missing epg_id sets resumeEvent to null; a non-numeric one makes toLong throw
        // NumberFormatException.
        resumeEvent.value = stream.extras?.get("epg_id")?.toLong()
    }

    fun closeController() {
        closeController.call()
    }

    fun selectDimension(dimension: Dimension) {
        // Header rows stand for no program. A dimension whose id matches no program's epgId
        // changes nothing.
        if (dimension is HeaderDimension) return
        val filteredProgram = listOfPrograms.value?.firstOrNull { program ->
            program.epgId == dimension.id?.toLong()
        }
        filteredProgram?.also { originalProgram ->
            resumeEvent.value = originalProgram.epgId
            // Every other program in the list becomes a SubProgram keyed by its channel key, so
            // the selected program carries its alternatives. The filtered list is copied into a
            // new ArrayList.
            originalProgram.subchannels = listOfPrograms.value?.filter { it != originalProgram}?.map { SubProgram(it.channelKey, it) }?.let {
                ArrayList(it)
            }
            // The controller close is requested first, then the selected program is published.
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

    fun playMovie(movie: Movie) {
        // Without a resume position, casting goes through CastMovieAction; the overload below,
        // which takes a position, uses MoviePlayAction.
        doAsync(task = CastMovieAction(this@O2ChromecastViewModel, movie))
    }

    fun playMovie(movie: Movie, resumePositionMs: Long?) {
        doAsync(task = MoviePlayAction(this@O2ChromecastViewModel, movie, resumePositionMs))
    }

    fun playProgram(program: Program, offsetTime: Long?) {
        doAsync(task = ChromecastPlayLambda(this@O2ChromecastViewModel, program, offsetTime))
    }

    fun playStream(stream: MediaStream) {
        // HLS streams are posted directly from the calling thread; any other protocol is handed to
        // ChromecastStreamAction on a background thread.
        if (stream.protocol == StreamProtocol.HLS) {
            (streamLiveData as MutableLiveData<MediaStream>).postValue(stream)
        } else {
            doAsync(task = ChromecastStreamAction(this@O2ChromecastViewModel, stream))
        }
    }

    override fun onCleared() {
        super.onCleared()
        currentMedia.removeObserver(mediaObserver2)
        CastRouteManager.INSTANCE.removeListener(DevicesUpdateFunction(this))
    }

    override fun start() {
        super.start()
        CastRouteManager.INSTANCE.addListener(DevicesUpdateFunction(this))
        // These observers have no lifecycle owner, so they stay active until they are explicitly
        // removed.
        streamLiveData.observeForever(ChromecastStateObserver(this))
        isControllerClosed().observeForever(CloseControllerObserver(this))
        currentMedia.observeForever(mediaObserver2)
    }

    sealed class Event {
        object CloseEvent : Event()
        object OpenEvent : Event()
    }
}
