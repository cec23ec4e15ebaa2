package cz.o2.o2tw.core.rest.unity.requests;

import android.support.annotation.CallSuper;
import android.support.annotation.WorkerThread;

import cz.o2.o2tw.common.AppPreferences;
import cz.o2.o2tw.core.models.VersionCheckHolder;
import cz.o2.o2tw.core.models.unity.UpdateType;
import cz.o2.o2tw.core.models.unity.VersionCheck;
import cz.o2.o2tw.core.rest.ApiClient;
import cz.o2.o2tw.core.rest.unity.api.UnityApi;
import cz.o2.o2tw.core.rest.request.ApiRequest;
import cz.o2.o2tw.core.rest.common.exceptions.ApiException;
import cz.o2.o2tw.core.rest.common.exceptions.VersionCheckException;
import cz.o2.o2tw.core.rest.unity.responses.GetCurrentVersionResponse;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import retrofit2.Response;

import java.io.IOException;

/**
 * Base class for all requests to the Unity API. Before a request is executed it checks the app
 * version against the Unity API once the check interval has passed and publishes the result;
 * a forced update makes the request fail. Responses with an HTTP status code outside 2xx fail
 * with an {@link ApiException}.
 *
 * @param <T> Result of the call execution - depends on the type of Unity API request.
 */
public abstract class UnityApiRequest<T> extends ApiRequest<T> {

    public static final Companion Companion = new Companion(null);

    private static final Object lock = new Object();

    @Override
    public Response<T> execute() throws IOException, ApiException {
        // The lock is static, so across all Unity requests only one thread at a time decides
        // whether the check is due. The others wait, then see the new timestamp and skip it. The
        // request itself runs outside the lock.
        synchronized (lock) {
            //Check version
            if (isVersionCheckDue()) {
                // The timestamp is stored before the check, so a check that fails or throws is not
                // retried until the next interval passes.
                AppPreferences.TimestampPreferences.instance.setLastCheckTimestamp(System.currentTimeMillis());
                try {
                    checkVersion();
                } catch (VersionCheckException e) {
                    e.printStackTrace();
                    VersionCheckHolder.instance.getVersionCheckLiveData().postValue(e.getVersionCheck());
                    if (e.getVersionCheck().getUpdateStatus() == UpdateType.FORCE_UPDATE) {
                        throw new ApiException("App is not supported", e);
                    }
                } catch (Exception e) {
                    // Any other exception, including network errors during the check, is printed
                    // and the request goes ahead.
                    e.printStackTrace();
                }
            }
        }
        return super.execute();
    }

    @WorkerThread
    private void checkVersion() throws IOException, VersionCheckException, NumberFormatException {
        // Reports "6.7.0" as the running version. It throws only when isSuccessful() holds, the body is
        // non-null and the status is forced or soft update; anything else returns silently.
        Response<GetCurrentVersionResponse> versionCheckResponse = UnityApi.DefaultImpls.getCurrentVersion$default(ApiClient.INSTANCE.getUnityApi(), "6.7.0", null, 2, null).execute();
        Intrinsics.checkExpressionValueIsNotNull(versionCheckResponse, "versionCheckResponse");
        if (versionCheckResponse.isSuccessful()) {
            GetCurrentVersionResponse response = versionCheckResponse.body();
            if (response != null) {
                if (response.getUpdateStatus() == UpdateType.FORCE_UPDATE || response.getUpdateStatus() == UpdateType.SOFT_UPDATE) {
                    throw new VersionCheckException(new VersionCheck(response.getCurrentVersion(), response.getUpdateStatus()));
                } else {
                    return;
                }
            } else {
                return;
            }
        } else {
            return;
        }
    }

    private boolean isVersionCheckDue() {
        long lastCheck = AppPreferences.TimestampPreferences.instance.getLastCheckTimestamp();
        long versionCheckInterval = AppPreferences.TimestampPreferences.instance.getVersionCheckInterval();
        long currentTime = System.currentTimeMillis();
        // The interval is in seconds and the timestamps in milliseconds. For example, interval
        // 3600 and last check at 1,000,000 ms make the check due once the clock passes 4,600,000
        // ms.
        return lastCheck + versionCheckInterval * 1000 < currentTime;
    }

    /**
     * Fails with an {@link ApiException} if the status code of the response is outside 200..299.
     * @param response Response from the Unity API.
     */
    @CallSuper
    @Override
    public void onResponse(Response<T> response) {
        try {
            Intrinsics.checkParameterIsNotNull(response, "response");
            super.onResponse(response);
            int statusCode = response.code();
            // Both bounds are inclusive: 200 and 299 pass, 199 and 300 fail. The superclass
            // handler has already run by this point.
            if (200 > statusCode || 299 < statusCode)
                throw new ApiException("Status code " + response.code());
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @Override
    protected boolean requiresCredentials() {
        // All Unity requests are sent without credentials.
        return false;
    }

    // Rethrows any exception without declaring it.
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
        throw (E) thrown;
    }

    public static final class Companion {
        private Companion() {}

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
