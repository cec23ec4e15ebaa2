/*
 * Stream request for live TV that fixes the LIVE_TV_2 type value and no DRM, passing the caller's
 * protocol and channel key and null elsewhere.
 */
package cz.o2.o2tw.core.rest.nangu.requests;

import cz.o2.o2tw.core.models.StreamType;
import cz.o2.o2tw.core.models.nangu.DrmType;

public final class GetLiveStreamRequest extends GetStreamRequest {

    public GetLiveStreamRequest(String streamingProtocol, String channelKey) {
        super(StreamType.LIVE_TV_2.getValue(), streamingProtocol, null, null,
                channelKey, null, null, DrmType.NONE);
    }
}
