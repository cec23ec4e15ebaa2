/*
 * Base class for Nangu API requests: it blocks execution when the user is not logged in and turns
 * HTTP error responses into typed exceptions. Subclasses supply createCall and, when they override
 * onResponse, must call super (CallSuper) so the error mapping runs;
 * GetSubscribedConfigurationRequest and RemoveRecordingRequest do so. Several error paths clear
 * UserPreferences before throwing. Checked exceptions, such as those from reading the error body,
 * are rethrown unchanged through sneakyThrow.
 */
package cz.o2.o2tw.core.rest.nangu.requests;

import android.support.annotation.CallSuper;
import android.text.TextUtils;
import android.util.Log;

import cz.o2.o2tw.common.GsonProvider;
import cz.o2.o2tw.core.models.UserPreferences;
import cz.o2.o2tw.core.rest.request.ApiRequest;
import cz.o2.o2tw.core.rest.common.exceptions.ApiException;
import cz.o2.o2tw.core.rest.common.exceptions.ForbiddenAccessException;
import cz.o2.o2tw.core.rest.common.exceptions.ForbiddenCountryException;
import cz.o2.o2tw.core.rest.common.exceptions.LoginErrorResponse;
import cz.o2.o2tw.core.rest.common.exceptions.NotFoundException;
import cz.o2.o2tw.core.rest.common.exceptions.NotLoggedInException;
import cz.o2.o2tw.core.rest.common.exceptions.PrvDurationOverLimitException;
import cz.o2.o2tw.core.rest.common.exceptions.PurchasePinInvalidException;
import cz.o2.o2tw.core.rest.common.exceptions.ServerApiErrorException;
import cz.o2.o2tw.core.rest.common.exceptions.ServerErrorException;
import cz.o2.o2tw.core.rest.common.exceptions.ServerErrorResponse;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Response;

public abstract class NanguApiRequest<T> extends ApiRequest<T> {
   @Override
   protected boolean hasCredentials() {
      // Credentials are judged by the same UserPreferences login flag that execute checks.
      return UserPreferences.instance.isLoggedIn();
   }

   @Override
   public Response<T> execute() {
      try {
         // When the user is not logged in, it fails with an ApiException before any network call.
         if(!UserPreferences.instance.isLoggedIn()) {
            throw new ApiException("Internal exception. User not logged.");
         } else {
            return super.execute();
         }
      } catch (Throwable thrown) {
         // Any throwable, checked ones from super.execute included, propagates as is, without
         // wrapping.
         throw sneakyThrow(thrown);
      }
   }

   @Override
   @CallSuper
   public void onResponse(Response<T> response) {
      try {
         Intrinsics.checkParameterIsNotNull(response, "response");
         super.onResponse(response);
         // Codes below 300 pass untouched; from 300 up every code throws except 304, which only
         // logs.
         if(response.code() >= 300) {
            int code = response.code();
            ServerErrorResponse errorResponse = null;
            String errorBodyString = null;
            // The error body is read and parsed only for 4xx other than 401, so errorResponse
            // stays null for 3xx, 5xx and 401. Reading consumes the body, so its text is kept in
            // errorBodyString for reuse in the login branch.
            if(400 <= code && 499 >= code && response.code() != 401) {
               errorBodyString = response.errorBody().string();
               errorResponse = (ServerErrorResponse)GsonProvider.instance.getGson().fromJson(errorBodyString, ServerErrorResponse.class);
               Log.d("ApiClient.errorDetect", "ServerApiService.errorDetect() - server response:" + errorResponse);
            }

            if(response.code() == 304) {
               Log.d("ApiClient.errorDetect", "ServerApi - item was not changed, cached data will be used");
            } else if(response.code() == 404) {
               Log.d("ApiClient.errorDetect", "ServerApi - entity not found");
               NotFoundException notFoundException = new NotFoundException(response.code(), errorResponse);
               throw notFoundException;
            } else if(response.code() != 401 && (response.code() != 403 || !Intrinsics.areEqual((Object)"auth-token.invalid", (Object)(errorResponse != null?errorResponse.getStatusMessage():null)) && !Intrinsics.areEqual((Object)"unauthorized-mac", (Object)(errorResponse != null?errorResponse.getStatusMessage():null)))) {
               if(response.code() == 403) {
                  String statusMessage = errorResponse != null?errorResponse.getStatusMessage():null;
                  // A missing or empty status message skips the switch and reaches the generic
                  // ApiException.
                  if(!TextUtils.isEmpty(statusMessage)) {
                     // Any other status message, "invalid-isp-ip-range" included, ends in a generic ApiException below
                     switch(statusMessage) {
                     case "device-replace-limit-reached":
                     case "devices-add-limit-exceeded":
                     case "devices-limit-exceeded":
                     case "device-replacement-not-allowed":
                        // Device-limit messages clear the stored user data before throwing
                        // ForbiddenAccessException.
                        UserPreferences.instance.clear();
                        ForbiddenAccessException forbiddenAccessException = new ForbiddenAccessException(response.code(), errorResponse);
                        throw forbiddenAccessException;
                     // Country denial throws without clearing stored data.
                     case "country-not-permitted":
                        ForbiddenCountryException forbiddenCountryException = new ForbiddenCountryException(response.code(), errorResponse);
                        throw forbiddenCountryException;
                     default:
                        break;
                     }
                  }

                  // Every other 403 also clears stored data; the exception carries only the
                  // server's error message, or null when no body was parsed.
                  UserPreferences.instance.clear();
                  String errorMessage = errorResponse != null?errorResponse.getErrorMessage():null;
                  ApiException apiException = new ApiException(errorMessage);
                  throw apiException;
               } else if(response.code() == 474) {
                  PurchasePinInvalidException pinInvalidException = new PurchasePinInvalidException(response.code(), errorResponse);
                  throw pinInvalidException;
               } else if(response.code() == 463) {
                  PrvDurationOverLimitException durationException = new PrvDurationOverLimitException(response.code(), errorResponse);
                  throw durationException;
               } else if(errorResponse != null) {
                  ServerApiErrorException serverApiErrorException = new ServerApiErrorException(response.code(), errorResponse);
                  throw serverApiErrorException;
               } else {
                  ServerErrorException serverErrorException = new ServerErrorException(response.code(), (ServerErrorResponse)null);
                  throw serverErrorException;
               }
            } else {
               // Not-logged-in path: 401, or 403 with an auth-token or MAC message; stored user
               // data is cleared in both cases.
               Log.d("ApiClient.errorDetect", "ServerApi - unauthorized access");
               UserPreferences.instance.clear();
               // Without response.errorBody() or its contentType(), no login error body is parsed.
               if(response.errorBody() == null || response.errorBody().contentType() == null) {
                  throw new NotLoggedInException(response.code(), errorResponse);
               } else {
                  // For 403 the body was already read into errorBodyString and is reused here; for
                  // 401 it is read here for the first time.
                  LoginErrorResponse loginErrorResponse = (LoginErrorResponse)GsonProvider.instance.getGson().fromJson(errorBodyString != null ? errorBodyString : response.errorBody().string(), LoginErrorResponse.class);
                  int statusCode = response.code();
                  Intrinsics.checkExpressionValueIsNotNull(loginErrorResponse, "loginErrorResponse");
                  NotLoggedInException notLoggedInException = new NotLoggedInException(statusCode, loginErrorResponse);
                  throw notLoggedInException;
               }
            }
         }
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }

   }

   // Rethrows any throwable, checked ones included, without declaring it
   @SuppressWarnings("unchecked")
   private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
      // The cast to E is unchecked, so the original throwable is thrown unchanged; the
      // RuntimeException return type only lets callers write throw sneakyThrow(...).
      throw (E) thrown;
   }
}
