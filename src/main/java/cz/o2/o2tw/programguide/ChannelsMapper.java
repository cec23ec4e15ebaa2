/*
 * Turns a resource of channel-with-program entries into a resource of bare channels, for use as a
 * LiveData mapping function through the shared stateless INSTANCE. Each entry contributes its
 * channel, and the result is built from the incoming resource with the new list as its data.
 */
package cz.o2.o2tw.programguide;

import android.arch.core.util.Function;

import cz.o2.o2tw.common.Resource;
import cz.o2.o2tw.core.models.unity.Channel;
import cz.o2.o2tw.core.models.unity.ChannelWithProgram;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

final class ChannelsMapper implements Function<Resource<? extends List<ChannelWithProgram>>, Resource<? extends List<Channel>>> {
    public static final ChannelsMapper INSTANCE = new ChannelsMapper();

    ChannelsMapper() {
    }

    public final Resource<List<Channel>> apply(Resource<? extends List<ChannelWithProgram>> resource) {
        Iterable<ChannelWithProgram> iterable;
        List list;
        // A null resource or null data leaves the list null. Entries whose channel is null are
        // dropped, so three entries with one missing channel yield two channels.
        if (resource != null && (iterable = resource.getData()) != null) {
            Collection arrayList = new ArrayList();
            for (ChannelWithProgram channel : iterable) {
                Channel channel2 = channel.getChannel();
                if (channel2 != null) {
                    arrayList.add(channel2);
                }
            }
            list = CollectionsKt.toList(arrayList);
        } else {
            list = null;
        }
        Resource.ResourceFactory companion = Resource.companion;
        // A null resource passes the branch above but is rejected here by the not-null check.
        Intrinsics.checkExpressionValueIsNotNull(resource, "it");
        return Resource.ResourceFactory.copyWith$default(companion, resource, 0, list, null, 10, null);
    }
}
