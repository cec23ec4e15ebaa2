/*
 * Stream request for a movie that fixes the VOD_MOVIE_2 type value and no DRM and passes the
 * protocol and entity id.
 */
package cz.o2.o2tw.core.rest.nangu.requests;

import cz.o2.o2tw.core.models.StreamType;
import cz.o2.o2tw.core.models.nangu.DrmType;

public final class GetMovieStreamRequest extends GetStreamRequest {

    public GetMovieStreamRequest(String streamingProtocol, int entityId) {
        super(StreamType.VOD_MOVIE_2.getValue(), streamingProtocol, null, null, null, entityId, null, DrmType.NONE);
    }
}
