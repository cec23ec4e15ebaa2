/*
 * Runs as an Anko background task. It reads the controller's selected day and group channels,
 * fetches the channels with their programs for that day's EPG range, and posts the result to the
 * controller's channel LiveData.
 */
package cz.o2.o2tw.carousel

import android.arch.lifecycle.MutableLiveData
import cz.o2.o2tw.common.Resource
import cz.o2.o2tw.core.models.etn.ChannelWithPrograms
import cz.o2.o2tw.text.DateFormatsKt
import org.jetbrains.anko.AnkoAsyncContext

internal class ChannelListLoader(private val controller: ProgramController) : (AnkoAsyncContext<ProgramController>) -> Unit {
    override fun invoke(p1: AnkoAsyncContext<ProgramController>) {
        loadChannels(p1)
    }

    fun loadChannels(receiver: AnkoAsyncContext<ProgramController>) {
        val date = controller.selectedDate
        val channels = controller.channelGroups2
        // When the selected group gives no channel list, the repository result is sorted by weight
        // before posting; otherwise its order is kept as returned.
        val sortedChannels = controller.channelSource.getChannelsWithPrograms(channels, DateFormatsKt.toEpgDayRange(date))
        (controller.channelsLiveData as MutableLiveData<Resource<List<ChannelWithPrograms>>>).postValue(
            Resource.companion.success(if (channels == null) controller.sortChannels(sortedChannels) else sortedChannels)
        )
    }
}
