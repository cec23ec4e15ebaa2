/*
 * Exposes one RecordingsRepository to the recordings screen as three LiveData streams, each
 * unwrapping a Resource to its data, plus a selection-mode flag and a refresh signal. The screen
 * registers the repository with bindController and unregisters it with unbindController.
 * initController and reloadRecordings both trigger the repository's refresh, and reloadRecordings
 * also raises refreshSignal. Deletion sends one RecordingsService remove request per item, keyed
 * by its epg and pvr program ids.
 */
package cz.o2.o2tw.core.viewmodels

import android.app.Application
import android.arch.lifecycle.AndroidViewModel
import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.Transformations
import android.content.Context
import android.os.Parcelable
import cz.o2.o2tw.carousel.RecordingsRepository
import cz.o2.o2tw.common.Resource
import cz.o2.o2tw.core.models.nangu.PvrProgram
import cz.o2.o2tw.core.models.nangu.RecordingsInfo
import cz.o2.o2tw.core.services.RecordingsService

/**
 * The recordings screen's view model: the available and planned recordings of one repository.
 */
class RecordingsViewModel(application: Application) : AndroidViewModel(application) {

    val controller = RecordingsRepository(application)

    val parcelables = mutableMapOf<String, Parcelable?>()

    val selectionMode = MutableLiveData<Boolean>()

    val refreshSignal = MutableLiveData<Boolean>()

    /**
     * A null Resource maps to null data. The !! throws while the view model is being built if the
     * initializer returns null.
     */
    val availableRecordingsData: LiveData<List<PvrProgram>> = Transformations.map(RecordingsPrimaryLiveData(this).invoke()!!) { it?.data }

    val futureRecordingsData: LiveData<List<PvrProgram>> = Transformations.map(RecordingsSecondaryLiveData(this).invoke()!!) { it?.data }

    val recordingsInfoData2: LiveData<RecordingsInfo> = Transformations.map(RecordingsInfoLiveData(this).invoke()!!) { it?.data }

    fun initController() {
        controller.refresh()
    }

    fun bindController(context: Context) {
        controller.register(context)
    }

    fun unbindController(context: Context) {
        controller.unregister(context)
    }

    fun reloadRecordings() {
        controller.refresh()
        refreshSignal.value = true
    }

    fun toggleSelectionMode() {
        // An unset or null value counts as off, so the first toggle turns selection mode on.
        selectionMode.value = selectionMode.value != true
    }

    fun dropSelectedItem(items: Collection<PvrProgram>) {
        items.forEach { RecordingsService.companion.startRemove(getApplication(), it.epgId, it.pvrProgramId) }
    }

    fun dispose() {
        parcelables.clear()
    }
}
