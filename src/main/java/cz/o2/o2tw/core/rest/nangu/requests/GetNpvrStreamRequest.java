/*
 * Stream request for an NPVR recording that fixes the NPVR_2 type value and no DRM and passes the
 * protocol and entity id.
 */
package cz.o2.o2tw.core.rest.nangu.requests;

import cz.o2.o2tw.core.models.StreamType;
import cz.o2.o2tw.core.models.nangu.DrmType;

public final class GetNpvrStreamRequest extends GetStreamRequest {

    public GetNpvrStreamRequest(String streamingProtocol, int entityId) {
        super(StreamType.NPVR_2.getValue(), streamingProtocol, null, null, null, entityId, null, DrmType.NONE);
    }
}
