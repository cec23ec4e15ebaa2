package cz.o2.o2tw.programguide

import android.app.Application
import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MediatorLiveData
import android.arch.lifecycle.MutableLiveData
import android.content.Context
import cz.o2.o2tw.carousel2.ProgramGroupedLiveData
import cz.o2.o2tw.carousel2.RecordingsLiveData
import cz.o2.o2tw.carousel2.RelatedProgramsViewModel
import cz.o2.o2tw.common.Resource
import cz.o2.o2tw.common.SingleLiveEvent
import cz.o2.o2tw.core.database.AppDatabase
import cz.o2.o2tw.core.models.nangu.PvrProgram
import cz.o2.o2tw.core.models.unity.ChannelWithProgram
import cz.o2.o2tw.core.models.unity.Program
import cz.o2.o2tw.core.rest.common.exceptions.ApiException
import cz.o2.o2tw.core.services.RecordingsService

/**
 * Recording VM containing common methods/properties of VMs of EPG and recording program
 *
 * @param epgId EPG ID of program
 */
abstract class BaseRecordingsViewModel(application: Application, protected val epgId: Long) {

    /**
     * unregisterReceiver throws if this receiver was not registered first, so calls must be paired
     * with registerReceiver.
     */
    private val recordingReceiver = ViewModelReceiver(this)
    private val database = AppDatabase.getInstance(application)

    private val channelRepository = ProgramGroupedLiveData(database.channelDao(), epgId)
    private val programRepository = RelatedProgramsViewModel(epgId)
    internal val pvrRepository = RecordingsLiveData(database)

    /**
     * Pairs of channels with programs for the program
     */
    val channelsWithPrograms: LiveData<Resource<List<ChannelWithProgram>>> = channelRepository.liveData as LiveData<Resource<List<ChannelWithProgram>>>

    /**
     * Related and unrelated programs merged together
     */
    val mergedPrograms: LiveData<Resource<List<Program>>> = MediatorLiveData<Resource<List<Program>>>()

    private val programsLiveData = MutableLiveData<Resource<List<Program>>>()

    /**
     * Initially true; set to false when recording starts and back to true when adding fails
     */
    val loading: LiveData<Boolean> = MutableLiveData<Boolean>()

    /**
     * List of related programs
     */
    private var epgPrograms = programRepository.getRelatedPrograms()

    /**
     * List of unrelated programs
     */
    private var scheduledPrograms = programRepository.getUnrelatedPrograms()

    /**
     * Error in case of failure
     */
    val apiError = SingleLiveEvent<ApiException>()

    /**
     * List of pvr/recording programs
     */
    private var pvrPrograms = pvrRepository.liveData as LiveData<Resource<List<PvrProgram>>>

    /**
     * A change in any of the three sources triggers a merge. Recordings only annotate programs, so
     * a merge can run before they arrive.
     */
    init {
        val mediator = mergedPrograms as MediatorLiveData<Resource<List<Program>>>
        mediator.addSource(epgPrograms) { mergeData() }
        mediator.addSource(scheduledPrograms) { mergeData() }
        mediator.addSource(pvrPrograms) { mergeData() }
        (loading as MutableLiveData<Boolean>).value = true
    }

    /**
     * Combines programs from related and unrelated programs, adds pvr program, updates LiveData
     */
    fun mergeData() {
        val epgs = epgPrograms.value
        val schedules = scheduledPrograms.value
        // Nothing is emitted until both the related and the unrelated results exist.
        if(epgs != null && schedules != null) {
            // If either list is still loading, the whole merge is reported as loading.
            if(epgs.isLoading || schedules.isLoading) {
                (mergedPrograms as MutableLiveData<Resource<List<Program>>>).postValue(Resource.companion.loading())
                return
            }

            // A missing data list counts as empty, so 2 related programs and no unrelated data
            // yield 2 programs.
            val pPrograms = (epgs.data ?: emptyList()) + (schedules.data ?: emptyList())

            for(program in pPrograms) {
                // Reassigned on every merge. Programs with no matching recording, or merged before
                // recordings load, get null.
                program.pvrProgram = pvrPrograms.value?.data?.find {
                    it.epgId == program.epgId
                }
            }
            (mergedPrograms as MutableLiveData<Resource<List<Program>>>).postValue(Resource.companion.success(pPrograms))
        }
    }

    /**
     * Method which should check and start recording of the program
     */
    abstract fun startRecording(context: Context)

    /**
     * Method which should check and remove recording of the program
     */
    abstract fun remove(context: Context)

    /**
     * Program which is being recorded or removed or recorded is shown
     */
    abstract val programs: LiveData<Resource<List<Program>>>

    fun registerReceiver(context: Context) {
        context.registerReceiver(recordingReceiver, RecordingsService.companion.createIntentFilter())
    }

    fun unregisterReceiver(context: Context) {
        context.unregisterReceiver(recordingReceiver)
    }

    fun refreshPvr() {
        pvrRepository.refresh()
    }

    open fun onAdded() { }

    open fun onRemoved() { }

    open fun reload() {
        channelRepository.refresh()
        val mediator = mergedPrograms as MediatorLiveData<Resource<List<Program>>>
        mediator.removeSource(epgPrograms)
        mediator.removeSource(scheduledPrograms)
        epgPrograms = programRepository.getRelatedPrograms()
        scheduledPrograms = programRepository.getUnrelatedPrograms()
        mediator.addSource(epgPrograms) { mergeData() }
        mediator.addSource(scheduledPrograms) { mergeData() }
        pvrRepository.refresh()
    }
}
