/*
 * Backs the detail screen of a recorded PVR program, where addRecording throws an
 * IllegalStateException after the superclass step. loadPvrProgram must run before pvrProgramData
 * or isRecorded is read, since both lazily wrap its controller. Removal works in two steps:
 * safeRemoveRecording switches isRecorded and the button off, undoRemoveRecording switches them
 * back on, and loadContent calls the controller's remove.
 */
package cz.o2.o2tw.core.viewmodels.detail

import android.app.Application
import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import cz.o2.o2tw.programguide.PvrRecordingsViewModel
import cz.o2.o2tw.common.Resource
import cz.o2.o2tw.core.models.nangu.PvrProgram

class PvrProgramDetailViewModel(application: Application) : AbstractProgramDetailViewModel(application) {

    private lateinit var mPvrProgramController: PvrRecordingsViewModel
    val pvrProgramData: LiveData<Resource<PvrProgram>> by lazy { mPvrProgramController.pvrProgram }
    /**
     * The remove and undo methods cast this stream to MutableLiveData, so the controller's
     * loading2 must stay mutable.
     */
    val isRecorded: LiveData<Boolean> by lazy { mPvrProgramController.loading2 }

    fun loadPvrProgram(programId: Long, channelId: Int) {
        mPvrProgramController = PvrRecordingsViewModel(getApplication(), programId, channelId)
        setController(mPvrProgramController)
    }

    override fun onLoginStateChanged(loggedIn: Boolean) {
        // Only a logout clears the loading flag so the spinner stops; a login changes nothing.
        if (!loggedIn) (mPvrProgramController.loading as MutableLiveData<Boolean>).value = false
    }

    override fun addRecording() {
        super.addRecording()
        error("Pvr adding not supported")
    }

    override fun loadContent() {
        controller.remove(getApplication())
    }

    override fun safeRemoveRecording() {
        (isRecorded as MutableLiveData<Boolean>).value = false
        (recordingButtonEnableData as MutableLiveData<Boolean>).value = false
        voidEventSource.call()
    }

    override fun undoRemoveRecording() {
        (isRecorded as MutableLiveData<Boolean>).value = true
        (recordingButtonEnableData as MutableLiveData<Boolean>).value = true
    }
}
