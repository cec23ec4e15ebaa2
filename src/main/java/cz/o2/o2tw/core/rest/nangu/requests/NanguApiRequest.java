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

import e.e.b.l;

import i.p;

public abstract class NanguApiRequest<T> extends ApiRequest<T> {
   @Override
   protected boolean canExecute() {
      // Both this and execute check login; execute also throws ApiException when called directly
      // while logged out.
      return UserPreferences.instance.isLoggedIn();
   }

   @Override
   public p<T> execute() {
      try {
         if(!UserPreferences.instance.isLoggedIn()) {
            throw new ApiException("Internal exception. User not logged.");
         } else {
            return super.execute();
         }
      } catch (Throwable thrown) {
         // Rethrows the original exception unchanged, so callers see its own type, not a wrapper.
         throw sneakyThrow(thrown);
      }
   }

   @Override
   @CallSuper
   public void handleResponse(p<T> response) {
      try {
         l.b(response, "response");
         // Codes below 300 skip everything below and return normally.
         super.handleResponse(response);
         if(response.b() >= 300) {
            int code = response.b();
            ServerErrorResponse errorResponse = null;
            // Only 4xx codes other than 401 have their body parsed as ServerErrorResponse; for
            // 3xx, 5xx and 401 errorResponse stays null.
            if(400 <= code && 499 >= code && response.b() != 401) {
               errorResponse = (ServerErrorResponse)GsonProvider.instance.getGson().fromJson(response.c().v(), ServerErrorResponse.class);
               Log.d("ApiClient.errorDetect", "ServerApiService.errorDetect() - server response:" + errorResponse.toString());
            }

            // 304 only logs and returns, so callers go on with cached data and no exception.
            if(response.b() == 304) {
               Log.d("ApiClient.errorDetect", "ServerApi - item was not changed, cached data will be used");
            } else if(response.b() == 404) {
               Log.d("ApiClient.errorDetect", "ServerApi - entity not found");
               NotFoundException notFoundException = new NotFoundException(response.b(), errorResponse);
               throw notFoundException;
            } else if(response.b() != 401 && (response.b() != 403 || !l.a((Object)"auth-token.invalid", (Object)(errorResponse != null?errorResponse.getStatusMessage():null)) && !l.a((Object)"unauthorized-mac", (Object)(errorResponse != null?errorResponse.getStatusMessage():null)))) {
               if(response.b() == 403) {
                  String statusMessage = errorResponse != null?errorResponse.getStatusMessage():null;
                  // The emptiness check keeps a null message out of the switch, which would throw
                  // NullPointerException on null.
                  if(!TextUtils.isEmpty(statusMessage)) {
                     // Any other status message, "invalid-isp-ip-range" included, ends in a generic ApiException below
                     switch(statusMessage) {
                     case "device-replace-limit-reached":
                     case "devices-add-limit-exceeded":
                     case "devices-limit-exceeded":
                     case "device-replacement-not-allowed":
                        UserPreferences.instance.clearSession();
                        ForbiddenAccessException forbiddenAccessException = new ForbiddenAccessException(response.b(), errorResponse);
                        throw forbiddenAccessException;
                     // Unlike the device-limit messages, this one keeps the session.
                     case "country-not-permitted":
                        ForbiddenCountryException forbiddenCountryException = new ForbiddenCountryException(response.b(), errorResponse);
                        throw forbiddenCountryException;
                     default:
                        break;
                     }
                  }

                  // Every other 403 ends the session and throws ApiException carrying the server's
                  // error message, which may be null.
                  UserPreferences.instance.clearSession();
                  String errorMessage = errorResponse != null?errorResponse.getErrorMessage():null;
                  ApiException apiException = new ApiException(errorMessage);
                  throw apiException;
               } else if(response.b() == 474) {
                  PurchasePinInvalidException pinInvalidException = new PurchasePinInvalidException(response.b(), errorResponse);
                  throw pinInvalidException;
               } else if(response.b() == 463) {
                  PrvDurationOverLimitException durationException = new PrvDurationOverLimitException(response.b(), errorResponse);
                  throw durationException;
               } else if(errorResponse != null) {
                  ServerApiErrorException serverApiErrorException = new ServerApiErrorException(response.b(), errorResponse);
                  throw serverApiErrorException;
               } else {
                  // Reached for 3xx other than 304 and for 5xx, where no body was parsed.
                  ServerErrorException serverErrorException = new ServerErrorException(response.b(), (ServerErrorResponse)null);
                  throw serverErrorException;
               }
            } else {
               Log.d("ApiClient.errorDetect", "ServerApi - unauthorized access");
               // The session is cleared before deciding which NotLoggedInException to throw.
               UserPreferences.instance.clearSession();
               // Without response.c() or its a(), no login error body is parsed.
               if(response.c() == null || response.c().a() == null) {
                  throw new NotLoggedInException(response.b(), errorResponse);
               } else {
                  LoginErrorResponse loginErrorResponse = (LoginErrorResponse)GsonProvider.instance.getGson().fromJson(response.c().v(), LoginErrorResponse.class);
                  int statusCode = response.b();
                  l.a(loginErrorResponse, "loginErrorResponse");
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
      throw (E) thrown;
   }
}
