/*
 * Builds the paged recordings call for the Nangu API, with offset and limit fixed per instance. A
 * static flag shared by all instances, reachable through companion.getForceRefresh(), lets other
 * code ask for fresh data on the next call; RemoveRecordingRequest sets it in its onResponse.
 * createCall clears the flag as it reads it, so one request is sent with the refresh parameter and
 * later ones are not.
 */
package cz.o2.o2tw.core.rest.nangu.requests;

import cz.o2.o2tw.core.rest.ApiClient;
import cz.o2.o2tw.core.rest.nangu.NanguApi;
import cz.o2.o2tw.core.rest.nangu.responses.GetRecordingsResponse;

import kotlin.jvm.internal.DefaultConstructorMarker;

import retrofit2.Call;

import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public final class GetRecordingsRequest extends NanguApiRequest<GetRecordingsResponse> {
   public static final GetRecordingsRequest.Companion companion = new GetRecordingsRequest.Companion((DefaultConstructorMarker)null);
   // When set, the next request asks the server for fresh data once
   private static final AtomicBoolean forceRefresh = new AtomicBoolean();
   private final int offset;
   private final int limit;

   public GetRecordingsRequest() {
      // Mask 3 sets bits 1 and 2, so both offset and limit become 0.
      this(0, 0, 3, (DefaultConstructorMarker)null);
   }

   public GetRecordingsRequest(int offset, int limit) {
      this.offset = offset;
      this.limit = limit;
   }

   // Default-arguments constructor: bits of mask mark the parameters that take their default
   public GetRecordingsRequest(int offset, int limit, int mask, DefaultConstructorMarker marker) {
      this((mask & 1) != 0 ? 0 : offset, (mask & 2) != 0 ? 0 : limit);
   }

   @Override
   public Call<GetRecordingsResponse> createCall() {
      String refresh;
      // getAndSet reads and clears in one atomic step, so two concurrent calls cannot both send
      // refresh.
      if(forceRefresh.getAndSet(false)) {
         refresh = "true";
      } else {
         refresh = null;
      }

      // Mask 56 (8 + 16 + 32) marks the last two Strings and the Map as defaulted, so the nulls
      // passed for them are ignored.
      return NanguApi.Defaults.getRecordings(ApiClient.INSTANCE.getNanguApi(), refresh, this.offset, this.limit, (String)null, (String)null, (Map)null, 56, (Object)null);
   }

   public static final class Companion {
      private Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }

      public final AtomicBoolean getForceRefresh() {
         return GetRecordingsRequest.forceRefresh;
      }
   }
}
