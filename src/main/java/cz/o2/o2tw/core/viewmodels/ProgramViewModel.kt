/*
 * Forwards the screen's reads to one ProgramController, and each LiveData getter reads the
 * controller's property on every access. startUpdates registers the time receiver, binds the EPG
 * service and starts an update. stopUpdates unbinds and unregisters, so the two calls come in
 * pairs with the same context. Date picks are turned into an index into the loaded dates list.
 */
package cz.o2.o2tw.core.viewmodels

import android.app.Application
import android.content.Context
import cz.o2.o2tw.carousel.ProgramController
import cz.o2.o2tw.core.models.UserPreferences
import cz.o2.o2tw.text.DateFormatsKt
import org.jetbrains.anko.doAsync
import java.util.Date

/**
 * The program guide's screen model over [ProgramController]: the days, the channel groups, the
 * channels with their programs of the selected day, and the EPG service's updates.
 */
class ProgramViewModel(application: Application) : BaseAndroidViewModel(application) {

    private val controller = ProgramController(application)

    val datesLiveData get() = controller.datesLiveData
    val channelGroupsLiveData get() = controller.channelGroupsLiveData
    val channelsLiveData get() = controller.channelsLiveData
    val selectedIndexLiveData get() = controller.selectedIndexLiveData
    val groupIndexLiveData get() = controller.groupIndexLiveData
    val updatingLiveData get() = controller.updatingLiveData
    val shortcutActionLiveData get() = controller.shortcutActionLiveData
    val onTimeChanged get() = controller.onTimeChanged

    val spinnerListener = ProgramSpinnerListener(this)
    val clickHandler: android.view.View.OnClickListener = ProgramClickListener(this)

    /** Set when another group is picked: the grid goes back to its top once its channels load. */
    var shouldScroll = false

    val selectedDate: Date
        get() = controller.selectedDate

    fun refresh() {
        doAsync { controller.refreshChannels() }
    }

    /**
     * Channels reload on a background thread while the EPG update is launched at once, without
     * waiting for the reload.
     */
    fun clearCache() {
        refresh()
        controller.launchUpdate()
    }

    fun reloadEpg() {
        controller.launchUpdate()
    }

    fun startUpdates(context: Context) {
        controller.registerTimeReceiver(context)
        controller.bindEpgService(context)
        controller.startEpgUpdate(context)
    }

    fun stopUpdates(context: Context) {
        controller.unbindEpgService(context)
        controller.unregisterTimeReceiver(context)
    }

    fun selectChannelGroup(position: Int) {
        // Picking the current group again writes no preference and keeps the scroll position.
        if (groupIndexLiveData.value != position) {
            UserPreferences.lastSelectedUserChannelGroupPosition = position
            shouldScroll = true
            groupIndexLiveData.value = position
        }
    }

    fun applyFilter(current: Boolean) = controller.isCurrentIndex(current)

    fun setFilter(current: Boolean) = controller.updateSelectedIndex(current)

    fun isDateInRange(date: Date) = datesLiveData.value?.data?.contains(DateFormatsKt.withClearTime(date)) == true

    fun selectDate(date: Date) {
        // A date outside the loaded days, or no days yet, gives −1 and leaves the selection as it
        // is.
        val index = datesLiveData.value?.data?.indexOf(DateFormatsKt.withClearTime(date)) ?: -1
        if (index >= 0) selectedIndexLiveData.value = index
    }

    /**
     * On the last loaded day the next day is not in the list, so nothing changes; the same holds
     * for the first day when going back.
     */
    fun showNextDay() = selectDate(DateFormatsKt.withIncremented(selectedDate, java.util.Calendar.DATE, 1))

    fun showPreviousDay() = selectDate(DateFormatsKt.withDecremented(selectedDate, java.util.Calendar.DATE, 1))
}
