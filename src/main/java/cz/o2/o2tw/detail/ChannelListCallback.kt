package cz.o2.o2tw.detail

import cz.o2.o2tw.common.Resource
import cz.o2.o2tw.core.models.unity.Channel

/** The series detail's broadcasting channels: shown on success, the list hidden otherwise. */
class ChannelListCallback(private val fragment: SerialDetailFragment)
    : Resource.ResourceObserver<List<Channel>>() {

    override fun onLoading() {
    }

    override fun onError(code: Int, message: String?) {
        fragment.updateBroadcastedChannels(null)
    }

    override fun onSuccess(data: List<Channel>?) {
        fragment.updateBroadcastedChannels(data)
    }
}
