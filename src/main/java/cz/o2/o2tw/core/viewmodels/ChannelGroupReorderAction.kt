/*
 * Gives a moved channel a new user weight derived from the task's source index. It then posts the
 * upserted channel list, the kept unselected channels and the move's index pair to the view model.
 */
package cz.o2.o2tw.core.viewmodels

import cz.o2.o2tw.common.ChannelListHelper
import cz.o2.o2tw.core.models.ChannelGroups
import cz.o2.o2tw.core.models.unity.Channel
import org.jetbrains.anko.AnkoAsyncContext

internal class ChannelGroupReorderAction(private val owner: ChannelListAsyncTask, private val channels: MutableList<Channel>, private val channel: Channel) : (AnkoAsyncContext<EditChannelGroupViewModel>) -> Unit {
    override fun invoke(receiver: AnkoAsyncContext<EditChannelGroupViewModel>)  {
        var weight = owner.indexFrom
        // Past index 0, the base is the userWeight of the channel at indexFrom, or indexFrom
        // itself if no channel is there.
        if (owner.indexFrom > 0) {
            weight = channels.getOrNull(owner.indexFrom)?.userWeight ?: owner.indexFrom
        }

        // The weight is one above the base, so userWeight 7 at indexFrom 3 gives 8 and indexFrom 0
        // gives 1.
        val adapted = channel.copy(userWeight = ++weight)
        try {

            EditChannelGroupViewModel.getCombinedStateOf(owner.viewModel).postValue(
                    ChannelGroups(
                            ChannelListHelper.instance.upsertChannel(channels, adapted),
                            EditChannelGroupViewModel.getCombinedStateOf(owner.viewModel).value?.unselectedChannels
                    )
            )

            EditChannelGroupViewModel.getPositionEventsOf(owner.viewModel).postValue(Pair(owner.indexTo, owner.indexFrom))
        } catch(e: IllegalStateException){
            
        }
    }
}
