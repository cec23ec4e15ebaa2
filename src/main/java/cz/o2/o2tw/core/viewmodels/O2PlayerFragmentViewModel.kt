/*
 * Extends the player view model with program selection between alternative programs, EPG recording
 * data and remote-device state for the player screen. Each play call lets the base class start the
 * stream, then applyStream reads the stream's extras. A numeric "epg_id" on a non-VOD stream swaps
 * in a new EpgRecordingsViewModel whose pvrProgram and loading data flow through the two
 * mediators. A JSON "dimensions" list feeds programsData, which dimensionsData maps for display.
 * Selection, retry and reset are sent as single events.
 */
package cz.o2.o2tw.core.viewmodels

import android.app.Application
import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MediatorLiveData
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.Observer
import android.arch.lifecycle.Transformations
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import com.google.gson.reflect.TypeToken
import cz.pelvalin.o2.o2tv.player.control.CrossWatchManager2
import cz.pelvalin.o2.o2tv.player.control.StreamResolver
import cz.pelvalin.o2.o2tv.player.model.MediaStream
import cz.pelvalin.o2.o2tv.player.model.StreamType
import cz.pelvalin.o2.o2tv.player.viewmodels.PlayerViewModel
import cz.o2.o2tw.core.models.nangu.PvrProgram
import cz.o2.o2tw.core.models.unity.Program
import cz.o2.o2tw.core.models.unity.SubProgram
import cz.o2.o2tw.core.models.view.dimension.Dimension
import cz.o2.o2tw.core.models.view.dimension.HeaderDimension
import cz.o2.o2tw.core.models.view.remote.RemoteDevice
import cz.o2.o2tw.carousel.PlaybackTracker
import cz.o2.o2tw.programguide.EpgRecordingsViewModel
import cz.o2.o2tw.remote.RemoteDeviceRegistry
import cz.o2.o2tw.common.GsonProvider
import cz.o2.o2tw.common.Resource
import cz.o2.o2tw.common.SingleLiveEvent

class O2PlayerFragmentViewModel(application: Application) : PlayerViewModel(application) {

    private val programsData = MutableLiveData<List<Program>>()

    private val epgIdData = MutableLiveData<Long>()

    val selectedIndex = SingleLiveEvent<Int>()

    private val streamObserver = PlayerStateObserver<MediaStream>(this)

    private val remoteDeviceObserver = RemoteDeviceObserver<RemoteDevice>(this)

    private val castState = RemoteDeviceRegistry

    val pvrProgramsData = MediatorLiveData<Resource<PvrProgram>>()

    val loadingData = MediatorLiveData<Boolean>()

    val castingData: LiveData<Boolean> = MutableLiveData<Boolean>()

    //events
    val retryEvent = SingleLiveEvent<Boolean>()

    val currentSessionIsActiveData: LiveData<Boolean> by lazy(PlayerStateLiveDataProvider(this))

    val hasTimeShiftData: LiveData<Boolean> = Transformations.map(castState.enabled, VisibleDurationMapper<Boolean, Boolean>(this) as android.arch.core.util.Function<Boolean, Boolean>)

    val selectedRemoteDevice = SingleLiveEvent<RemoteDevice>()

    val remoteDevicesData: LiveData<List<RemoteDevice>> by lazy(RemoteDevicesProvider(this))

    val resetEvent = SingleLiveEvent<Boolean>()

    val selectedProgram = SingleLiveEvent<Program>()

    /**
     * Recomputed only when programsData changes, not when epgIdData alone changes.
     */
    val dimensionsData: LiveData<List<Dimension>> = Transformations.map(programsData, ProgramDimensionsFunction(epgIdData) as android.arch.core.util.Function<List<Program>, List<Dimension>>)

    private var epgSource: EpgRecordingsViewModel? = null

    private var session: PlaybackTracker? = null

    /**
     * Only assigned in applyStream on API 26 and above, so it stays null on older devices.
     */
    var receiver: BroadcastReceiver? = null
        private set

    private fun setCastingState(isCasting: Boolean) {
        (castingData as MutableLiveData<Boolean>).value = isCasting
    }

    fun refreshRemoteDevice() {
        // Only an exact true counts as connected; false or a not-yet-set null fires the retry
        // event instead, and a connected registry with no selected device publishes nothing.
        if (castState.connected.value == true) {
            castState.selectedDevice.value?.let {
                selectedRemoteDevice.value = it
            }
        } else {
            retryEvent.call()
        }
    }

    fun fireResetEvent() {
        resetEvent.call()
    }

    fun pauseEpg() {
        epgSource?.remove(getApplication())
    }

    fun startEpg() {
        epgSource?.startRecording(getApplication())
    }

    private fun isLiveStream(stream: MediaStream): Boolean {
        return stream.type != StreamType.VOD
    }

    private fun applyStream(stream: MediaStream) {
        val previousSource = epgSource

        if (isLiveStream(stream)) {
            // The id string goes through toLong, so a non-numeric value throws; VOD streams and
            // streams without the extra keep whatever source was there before.
            val epgId = stream.extras?.get("epg_id")?.toLong()
            if (epgId != null) {
                // The old source is detached before being replaced so its data stops reaching the
                // mediators and its receiver is released.
                previousSource?.let {
                    pvrProgramsData.removeSource(it.pvrProgram)
                    loadingData.removeSource(it.loading)
                    it.unregisterReceiver(getApplication())
                }
                epgSource = EpgRecordingsViewModel(getApplication(), epgId)
            }
        }

        // The "dimensions" extra is a JSON list of programs; when it is missing the list is empty,
        // which clears the dimensions.
        val programs = stream.extras?.get("dimensions")?.let {
            GsonProvider.instance.gson.fromJson<Any>(it, object : TypeToken<List<Program>>() {}.type) as List<Program>
        } ?: emptyList()

        val epgId = stream.extras?.get("epg_id")?.toLong()

        // Set before the programs, which the dimensions mapper marks against it.
        epgIdData.value = epgId

        programsData.value = programs

        // The casting flag is true whenever any recording source exists, including one kept from
        // an earlier stream.
        epgSource?.let {
            setCastingState(true)
            // Only a newly created source is wired up; adding the same live data again with a
            // fresh observer instance would make MediatorLiveData throw.
            if (it !== previousSource) {
                pvrProgramsData.addSource(it.pvrProgram, PvrProgramObserver(this))
                loadingData.addSource(it.loading, BooleanLiveDataForwarder(this))
                it.registerReceiver(getApplication())
            }
        } ?: run {
            setCastingState(false)
        }

        // Forever observers need explicit removal: the stream observer is detached in
        // onRemoteDeviceChanged and the device observer in onCleared, and repeat calls with the
        // same instance are ignored by LiveData.
        streamInfo.observeForever(streamObserver)
        castState.selectedDevice.observeForever(remoteDeviceObserver)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            receiver = MediaControlReceiver(this)
        }
    }

    override fun play(stream: MediaStream, resolver: StreamResolver?, controller: CrossWatchManager2?, reset: Boolean) {
        super.play(stream, resolver, controller, reset)
        applyStream(stream)
    }

    override fun onCleared() {
        super.onCleared()
        castState.selectedDevice.removeObserver(remoteDeviceObserver)
        epgSource?.let {
            pvrProgramsData.removeSource(it.pvrProgram)
            it.unregisterReceiver(getApplication())
        }
    }

    /**
     * Selects the program matching the dimension, with the other programs as its subchannels.
     */
    fun selectDimension(dimension: Dimension) {
        // Header entries are not selectable and change nothing.
        if (dimension is HeaderDimension) {
            return
        }

        // Picks the first program whose epgId equals the dimension id as a Long; for programs with
        // ids 1, 2 and 3 and dimension id "2", program 2 is selected with programs 1 and 3 wrapped
        // as its subchannels, while no match leaves the selection unchanged.
        programsData.value
                ?.find { it.epgId == dimension.id?.toLong() }
                ?.let { selectedProgram ->

                    selectedProgram.subchannels = programsData.value
                            ?.filter { it != selectedProgram }
                            ?.map { SubProgram(it.channelKey, it) }

                    this.selectedProgram.value = selectedProgram
                }
    }

    fun onRemoteDeviceChanged(remoteDevice: RemoteDevice) {
        // A true result from the registry fires the retry event; either way the stream observer
        // and the session's player observer are detached, and the next play call re-adds the
        // stream observer.
        if (castState.selectDevice(remoteDevice)) {
            retryEvent.call()
        }

        streamInfo.removeObserver(streamObserver)
        session?.let {
            player.removeObserver(it.playerObserver)
        }
    }

    // The media-control receiver and the two forwarders are the package's Java classes of the same
    // names (the fuller copies); their Kotlin repeats nested here are left out.
    companion object {
        /**
         * These static accessors give code outside the class access to the private session and
         * registry.
         */
        @JvmStatic fun getSession(viewModel: O2PlayerFragmentViewModel) = viewModel.session

        @JvmStatic fun setSession(viewModel: O2PlayerFragmentViewModel, session: PlaybackTracker?) {
            viewModel.session = session
        }

        @JvmStatic fun getCastState(viewModel: O2PlayerFragmentViewModel) = viewModel.castState

    }
}
