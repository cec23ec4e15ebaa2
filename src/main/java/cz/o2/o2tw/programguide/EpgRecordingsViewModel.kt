/*
 * Recording view model for a single EPG program, loaded by epgId from a detail repository and
 * exposed as a one-element programs list. pvrProgram is derived from the shared recordings list by
 * matching epgId. startRecording clears loading and asks RecordingsService to add the epgId.
 * remove needs that match to be present.
 */
package cz.o2.o2tw.programguide

import android.app.Application
import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.Transformations
import android.content.Context
import cz.o2.o2tw.carousel2.ProgramDetailLiveData
import cz.o2.o2tw.common.Resource
import cz.o2.o2tw.core.models.nangu.PvrProgram
import cz.o2.o2tw.core.models.unity.Program
import cz.o2.o2tw.core.services.RecordingsService

/**
 * Recording VM for EPG program
 *
 * @param epgId EPG if of displayed program
 */
class EpgRecordingsViewModel(application: Application, epgId: Long) :
        BaseRecordingsViewModel(application, epgId) {

    private val epgRepository = ProgramDetailLiveData(epgId)

    val currentProgram = epgRepository.liveData

    /**
     * switchMap emits a fresh LiveData for each detail update. When the detail has no data, that
     * LiveData stays unset, so programs emits nothing for that update.
     */
    override val programs: LiveData<Resource<List<Program>>> = Transformations.switchMap(currentProgram) { program ->
        val liveData = MutableLiveData<Resource<List<Program>>>()
        program?.data?.let {
            liveData.value = Resource.companion.success(listOf(it))
        }
        liveData
    }

    /**
     * Yields a success with null data while no recording carries this epgId, for example before
     * the program is recorded.
     */
    val pvrProgram: LiveData<Resource<PvrProgram>> = Transformations.map(pvrRepository.liveData as LiveData<Resource<List<PvrProgram>>>) { recordings ->
        Resource.companion.success(recordings?.data?.find { it.epgId == epgId })
    }

    override fun startRecording(context: Context) {
        (loading as MutableLiveData<Boolean>).value = false
        RecordingsService.companion.startAdd(context, epgId)
    }

    override fun remove(context: Context) {
        // Sends nothing unless pvrProgram currently holds a matching recording. Its pvrProgramId
        // is passed along with epgId.
        pvrProgram.value?.data?.also {
            RecordingsService.companion.startRemove(context, epgId, it.pvrProgramId)
            return
        }
    }

    override fun reload() {
        super.reload()
        epgRepository.refresh()
    }
}
