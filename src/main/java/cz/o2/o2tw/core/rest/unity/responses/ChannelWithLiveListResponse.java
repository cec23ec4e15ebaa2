/*
 * Holds a list of channels with live data; the result starts as null.
 */
package cz.o2.o2tw.core.rest.unity.responses;

import cz.o2.o2tw.core.models.unity.ChannelWithLive;

public final class ChannelWithLiveListResponse extends ListResponse<ChannelWithLive> {
    public ChannelWithLiveListResponse() {
        super(null, 1, null);
    }
}
