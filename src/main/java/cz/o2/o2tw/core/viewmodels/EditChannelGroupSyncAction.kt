/*
 * Builds the selected and unselected channel lists for the group editor and posts them together as
 * one ChannelGroups value.
 */
package cz.o2.o2tw.core.viewmodels

import cz.o2.o2tw.core.models.ChannelGroups
import org.jetbrains.anko.AnkoAsyncContext

internal class EditChannelGroupSyncAction(
    private val viewModel: EditChannelGroupViewModel): Function1<AnkoAsyncContext<EditChannelGroupViewModel>, Unit>
{
	override fun invoke(context: AnkoAsyncContext<EditChannelGroupViewModel>)
	{
		// A null view model name selects nothing; for example, groupName "user:: Sport " matches
		// name "Sport" because both sides are trimmed after the first "::". The apply step writes
		// userWeight onto the shared channel objects.
		val groups = ChannelGroups()
		// Channels of the user group with the edited name, weighted by the stored channel number
		groups.selectedChannels = viewModel.groupsSource.value
			?.filter { item ->
				item.groupName.startsWith("user::") &&
					(viewModel.name?.let { name -> item.groupName.substringAfter("::").trim() == name.trim() } ?: false)
			}
			?.mapNotNull { item ->
				viewModel.channelsSource.value
					?.firstOrNull { it.channelKey == item.channelKey }
					?.apply { userWeight = item.channelNumber }
			}
		// Channels not in the group
		groups.unselectedChannels = viewModel.channelsSource.value?.let { channels ->
			ArrayList(channels).filter { channel -> groups.selectedChannels?.firstOrNull { it.channelKey == channel.channelKey } == null }
		}
		// postValue allows this to run off the main thread; if groupsSource is null the selection
		// stays null and every channel is unselected.
		EditChannelGroupViewModel.getCombinedStateOf(viewModel).postValue(groups)
	}
}
