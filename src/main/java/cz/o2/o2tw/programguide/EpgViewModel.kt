/*
 * Builds the LiveData for a program guide: the program's detail, its channels, and one list made
 * by joining two program schedules with their recordings. A MediatorLiveData watches the
 * recordings and both schedule sources, and each emission from any of them reruns mergePrograms.
 * mergePrograms reads the latest value of all three and posts either a loading state or one merged
 * success. The refresh methods only forward to the wrapped sources; new data reaches the merged
 * list through those observers.
 */
package cz.o2.o2tw.programguide

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MediatorLiveData
import android.arch.lifecycle.Transformations
import cz.o2.o2tw.carousel2.ProgramDetailLiveData
import cz.o2.o2tw.carousel2.ProgramGroupedLiveData
import cz.o2.o2tw.carousel2.RecordingsLiveData
import cz.o2.o2tw.carousel2.RelatedProgramsViewModel
import cz.o2.o2tw.common.Resource
import cz.o2.o2tw.core.database.AppDatabase
import cz.o2.o2tw.core.models.nangu.PvrProgram
import cz.o2.o2tw.core.models.unity.Channel
import cz.o2.o2tw.core.models.unity.ChannelWithProgram
import cz.o2.o2tw.core.models.unity.Program

/**
 * Provides channels and the current program, and merges program schedules with their recordings
 */
class EpgViewModel(
    appDatabase: AppDatabase,
    programId: Long
) {
    private val pvrSource = RecordingsLiveData(appDatabase)
    private val programSource = ProgramDetailLiveData(programId)
    private val channelSource = ProgramGroupedLiveData(appDatabase.channelDao(), programId)

    private val epgSource = RelatedProgramsViewModel(programId)

    val currentProgram: LiveData<Resource<Program>> = programSource.liveData

    /**
     * Each emission of the grouped channel data is run through ChannelsMapper.INSTANCE; the casts
     * only adjust the generic types.
     */
    val channels: LiveData<Resource<List<Channel>>> = Transformations.map(channelSource.liveData as LiveData<Resource<out List<ChannelWithProgram>>>, ChannelsMapper.INSTANCE) as LiveData<Resource<List<Channel>>>

    private val mergedPrograms = MediatorLiveData<Resource<List<Program>>>()
    private var currentPrograms: LiveData<Resource<List<Program>>> = epgSource.unrelatedPrograms
    private var nextPrograms: LiveData<Resource<List<Program>>> = epgSource.relatedPrograms
    private val pvrPrograms: LiveData<Resource<List<PvrProgram>>> = pvrSource.liveData as LiveData<Resource<List<PvrProgram>>>

    fun mergePrograms() {
        val recordings = pvrPrograms.value
        val unrelated = currentPrograms.value
        val next = nextPrograms.value

        // if either of schedules is null, don't provide any data
        if (unrelated == null || next == null) return

        // while any of the sources is still loading, only post the loading state
        if (unrelated.isLoading
                || next.isLoading
                || (recordings != null && recordings.isLoading)
        ) {
            // postValue lets this run off the main thread, but LiveData may drop an earlier
            // pending posted value when several are posted before the main thread handles them.
            mergedPrograms.postValue(Resource.loading())
            return
        }

        // The unrelated schedule always comes first; for example unrelated data [A, B] and next
        // data null give [A, B].
        val programs = (unrelated.data ?: emptyList()) + (next.data ?: emptyList())

        // The same Program objects held by the source lists are changed in place. Each one gets
        // the first recording with an equal epgId, or null when none matches, so a stale match
        // from an earlier merge is cleared.
        programs.forEach {
            it.pvrProgram = recordings?.data?.firstOrNull { pvr ->
                pvr.epgId == it.epgId
            }
        }

        mergedPrograms.postValue(Resource.success(programs))
    }

    fun refreshChannels() {
        channelSource.refresh()
    }

    fun refreshPrograms() {
        programSource.refresh()
    }

    fun refreshPvr() {
        pvrSource.refresh()
    }

    fun reloadSources() {
        currentPrograms = epgSource.unrelatedPrograms
        nextPrograms = epgSource.relatedPrograms
    }

    /**
     * Runs after the property initializers above, so all three sources are already assigned when
     * they are registered.
     */
    init {
        // wait on all sources
        mergedPrograms.addSource(pvrPrograms) { mergePrograms() }
        mergedPrograms.addSource(currentPrograms) { mergePrograms() }
        mergedPrograms.addSource(nextPrograms) { mergePrograms() }
    }
}
