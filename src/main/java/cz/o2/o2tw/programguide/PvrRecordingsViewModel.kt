/*
 * Recording view model for an existing recording identified by pvrProgramId, supporting removal
 * only. programs maps every pvrProgram update to an empty successful list. loading2 starts true,
 * and it and loading both turn false once ViewModelReceiver reports a successful removal through
 * onRemoved.
 */
package cz.o2.o2tw.programguide

import android.app.Application
import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.Transformations
import android.content.Context
import cz.o2.o2tw.carousel2.PvrProgramLiveData
import cz.o2.o2tw.common.Resource
import cz.o2.o2tw.core.models.unity.Program
import cz.o2.o2tw.core.services.RecordingsService

/**
 * Recording VM for recording program
 *
 * @param epgId EPG ID of program
 * @param pvrProgramId PVr ID of program
 */
class PvrRecordingsViewModel(application: Application, epgId: Long, pvrProgramId: Int) :
        BaseRecordingsViewModel(application, epgId) {

    private val pvrRepository2 = PvrProgramLiveData(pvrProgramId)

    /**
     * PVr program of viewed VM
     */
    val pvrProgram = pvrRepository2.liveData

    /**
     * The recording value is ignored, so every emission is a success carrying an empty list.
     */
    override val programs: LiveData<Resource<List<Program>>> = Transformations.map(pvrProgram) {
        Resource.companion.success(listOf<Program>())
    }

    /**
     * True until the pvr program is removed
     */
    val loading2: LiveData<Boolean> = MutableLiveData<Boolean>()

    init {
        (loading2 as MutableLiveData<Boolean>).value = true
    }

    override fun startRecording(context: Context) {
        // Adding is not offered for an already recorded program, so any call throws.
        throw IllegalStateException("Not supported")
    }

    override fun remove(context: Context) {
        // Sends nothing until pvrProgram has data. The recording's pvrProgramId goes together with
        // the inherited epgId.
        pvrProgram.value?.data?.also {
            RecordingsService.companion.startRemove(context, epgId, it.pvrProgramId)
            return
        }
    }

    override fun onRemoved() {
        (loading2 as MutableLiveData<Boolean>).value = false
        (loading as MutableLiveData<Boolean>).value = false
    }

    override fun reload() {
        super.reload()
        // After the base refreshes channels, related programs and the recordings list, this also
        // refreshes the single recording.
        pvrRepository2.refresh()
    }
}
