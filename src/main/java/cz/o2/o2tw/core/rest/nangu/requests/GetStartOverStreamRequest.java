/*
 * Start-over stream request: a GetStreamRequest with the STARTOVER_TV_2 service type, a start time
 * in from, no end time, content or program id, and DrmType.NONE.
 */
package cz.o2.o2tw.core.rest.nangu.requests;

import cz.o2.o2tw.core.models.StreamType;
import cz.o2.o2tw.core.models.nangu.DrmType;

import kotlin.jvm.internal.Intrinsics;

public final class GetStartOverStreamRequest extends GetStreamRequest {
   public GetStartOverStreamRequest(String streamingProtocol, long from, String channelKey) {
      super(StreamType.STARTOVER_TV_2.getValue(), streamingProtocol, Long.valueOf(from), (Long)null, channelKey, (Integer)null, (Long)null, DrmType.NONE);
      // These checks run after super(), which only stores the values, because Java requires the
      // super call first.
      Intrinsics.checkParameterIsNotNull(streamingProtocol, "streamingProtocol");
      Intrinsics.checkParameterIsNotNull(channelKey, "channelKey");
   }
}
