/*
 * Timeshift stream request: a GetStreamRequest with the TIMESHIFT_TV_2 service type, a from/to
 * window, a channel key and an optional program id, without DRM. The mask constructor lets callers
 * omit the protocol, which becomes DASH, or the program id, which becomes null.
 */
package cz.o2.o2tw.core.rest.nangu.requests;

import cz.pelvalin.o2.o2tv.player.model.StreamProtocol;
import cz.o2.o2tw.core.models.StreamType;
import cz.o2.o2tw.core.models.nangu.DrmType;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class GetTimeshiftStreamRequest extends GetStreamRequest {
   public GetTimeshiftStreamRequest(String streamingProtocol, long from, long to, String channelKey, Long programId) {
      super(StreamType.TIMESHIFT_TV_2.getValue(), streamingProtocol, Long.valueOf(from), Long.valueOf(to), channelKey, (Integer)null, programId, DrmType.NONE);
      Intrinsics.checkParameterIsNotNull(streamingProtocol, "streamingProtocol");
      Intrinsics.checkParameterIsNotNull(channelKey, "channelKey");
   }

   // Default-arguments constructor: bits of mask mark the parameters that take their default
   public GetTimeshiftStreamRequest(String streamingProtocol, long from, long to, String channelKey, Long programId, int mask, DefaultConstructorMarker marker) {
      // Bit 1 is the protocol and bit 0x10 the fifth parameter, programId; from, to and channelKey
      // have no defaults. Example: mask 0x11 gives DASH and a null program id.
      this((mask & 1) != 0 ? StreamProtocol.DASH.toString() : streamingProtocol, from, to, channelKey,
              (mask & 0x10) != 0 ? null : programId);
   }
}
