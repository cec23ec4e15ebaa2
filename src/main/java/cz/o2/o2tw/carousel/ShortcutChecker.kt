/*
 * Picks the shortcut to offer from the visible channel window and posts it to the controller only
 * when it changes.
 */
package cz.o2.o2tw.carousel

import android.arch.lifecycle.MutableLiveData
import cz.o2.o2tw.carousel.ProgramController.ShortcutAction

internal class ShortcutChecker(private val controller: ProgramController) : (Int, Int, Int, Int) -> Unit {

    override fun invoke(p1: Int, p2: Int, p3: Int, p4: Int) {
        updateShortcutAction(p1, p2, p3, p4)
    }

    fun updateShortcutAction(
        visibleChannelsPillarStart: Int,
        visibleChannelsPillarEnd: Int,
        totalChannels: Int,
        columns: Int
    ) {
        // Evening is offered when the window runs past the last channel while its start is still
        // inside, on the current day: start 10, columns 5 and total 12 give 15 > 12 and 10 < 12.
        val shortcut: ShortcutAction =
                if (columns + visibleChannelsPillarStart > totalChannels
                    && visibleChannelsPillarStart < totalChannels
                    && controller.isCurrentIndex(true)) ShortcutAction.SHOW_EVENING
                else ShortcutAction.SHOW_CURRENT

        // Skips posting a value equal to the current one.
        if (shortcut != controller.shortcutActionLiveData.value) {
            (controller.shortcutActionLiveData as MutableLiveData<ShortcutAction>).postValue(shortcut)
        }
    }
}
