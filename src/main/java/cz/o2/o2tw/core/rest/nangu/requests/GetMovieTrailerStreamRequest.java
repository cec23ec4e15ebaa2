/*
 * Stream request for a movie trailer that fixes the VOD_TRAILER_2 type value and no DRM, passing
 * the protocol and entity id with nulls elsewhere.
 */
package cz.o2.o2tw.core.rest.nangu.requests;

import cz.o2.o2tw.core.models.StreamType;
import cz.o2.o2tw.core.models.nangu.DrmType;

public final class GetMovieTrailerStreamRequest extends GetStreamRequest {

    public GetMovieTrailerStreamRequest(String streamingProtocol, int entityId) {
        super(StreamType.VOD_TRAILER_2.getValue(), streamingProtocol, null, null, null,
                entityId, null, DrmType.NONE);
    }
}
