/*
 * Records a watch position for one content item by sending its numeric id, data type and position
 * to the Nangu addVisitedContent call. Only the data type is checked for null; the boxed position
 * is passed on as is.
 */
package cz.o2.o2tw.core.rest.nangu.requests;

import cz.o2.o2tw.core.rest.ApiClient;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;

public final class SaveWatchPositionRequest extends NanguApiRequest<Void> {
   private final int contentId;
   private final String contentDataType;
   private final Double position;

   public SaveWatchPositionRequest(int contentId, String contentDataType, Double position) {
      Intrinsics.checkParameterIsNotNull(contentDataType, "contentDataType");
      this.contentId = contentId;
      this.contentDataType = contentDataType;
      this.position = position;
   }

   @Override
   public Call<Void> createCall() {
      return ApiClient.INSTANCE.getNanguApi().addVisitedContent(this.contentId, this.contentDataType, this.position);
   }
}
