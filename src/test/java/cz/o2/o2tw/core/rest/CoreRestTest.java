/*
 * Exercises the REST layer against BackendTestApp's server: password login through BaseLogin, the
 * mapping of backend errors to exception types, token refresh, parental audience changes, program
 * tips and a forced update. UserPreferences.instance and VersionCheckHolder.instance are
 * process-wide and stay alive from test to test. For that reason tearDown switches off the
 * server's forced update and clears the stored version answer.
 */
package cz.o2.o2tw.core.rest;

import static cz.o2.o2tw.tracking.BackendTestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import cz.o2.o2tw.core.models.ParentalAudience;
import cz.o2.o2tw.core.models.UserPreferences;
import cz.o2.o2tw.core.models.VersionCheckHolder;
import cz.o2.o2tw.core.models.unity.UpdateType;
import cz.o2.o2tw.core.rest.common.exceptions.ApiException;
import cz.o2.o2tw.core.rest.common.exceptions.IncorrectCredentialsException;
import cz.o2.o2tw.core.rest.common.exceptions.NotFoundException;
import cz.o2.o2tw.core.rest.common.exceptions.NotLoggedInException;
import cz.o2.o2tw.core.rest.common.exceptions.PurchasePinInvalidException;
import cz.o2.o2tw.core.rest.nangu.requests.ChangeParentalAudienceRequest;
import cz.o2.o2tw.core.rest.nangu.requests.GetPvrProgramRequest;
import cz.o2.o2tw.core.rest.nangu.requests.GetSubscribedConfigurationRequest;
import cz.o2.o2tw.core.rest.nangu.requests.VerifyPurchasePinRequest;
import cz.o2.o2tw.core.rest.oauth.requests.RefreshAccessTokenRequest;
import cz.o2.o2tw.core.rest.programtips.requests.GetProgramTipsRequest;
import cz.o2.o2tw.core.rest.unity.requests.GetChannelsWithLiveRequest;
import cz.o2.o2tw.login.BaseLogin;
import cz.o2.o2tw.login.LoginViewModel2;
import cz.o2.o2tw.tracking.BackendTestApp;

@RunWith(RobolectricTestRunner.class)
@Config(application = BackendTestApp.class)
public class CoreRestTest {

    @After
    public void tearDown() {
        // Left on, the forced update would make every later unity call in the process fail.
        BackendTestApp.SERVER.setForceUpdate(false);
        // The version answer is kept for the whole process; the next test starts without it.
        VersionCheckHolder.instance.getVersionCheckLiveData().setValue(null);
    }

    // The nangu requests throw their checked exceptions undeclared.
    private static Throwable thrownBy(Callable<?> call) {
        // Catches Throwable so that checked exceptions thrown without being declared are returned
        // like any other.
        try {
            call.call();
        } catch (Throwable thrown) {
            return thrown;
        }
        // fail() throws, so the return below is never reached.
        fail("nothing thrown");
        return null;
    }

    private static BaseLogin logIn(String password) throws Exception {
        BaseLogin login = new BaseLogin();
        login.login("divak@example.test", password);
        // Waits for either a successful login or any error, so a wrong password returns as well;
        // callers check which of the two happened.
        waitFor(() -> login.getState().getValue() == LoginViewModel2.LoginState.LOGGED_IN
                || login.getErrors().getValue() != null);
        return login;
    }

    @Test
    public void passwordLoginStoresTokensAndChannelLists() throws Exception {
        logIn("Heslo123");

        assertNotNull(UserPreferences.instance.getAccessToken());
        assertNotNull(UserPreferences.instance.getRefreshToken());
        assertTrue(UserPreferences.instance.isAuthenticatedUser());
        // The login also loads the subscribed configuration and the live channel list into
        // UserPreferences.
        assertEquals("SUB-1001", UserPreferences.instance.getSubscribedConfiguration().getSubscription());
        assertFalse(UserPreferences.instance.getLiveChannels().isEmpty());
        assertTrue(UserPreferences.instance.isLiveChannel(UserPreferences.instance.getLiveChannels().get(0)));
    }

    @Test
    public void wrongPasswordGivesIncorrectCredentials() throws Exception {
        BaseLogin login = logIn("wrong");

        assertEquals(LoginViewModel2.LoginState.LOGGED_OUT, login.getState().getValue());
        assertTrue(login.getErrors().getValue().getFirst() instanceof IncorrectCredentialsException);
        assertFalse(UserPreferences.instance.isLoggedIn());
    }

    @Test
    public void nanguErrorsMapToTheirExceptions() throws Exception {
        logIn("Heslo123");

        // Each request must throw the exception type its backend error maps to, not a generic one.
        assertTrue(thrownBy(() -> new VerifyPurchasePinRequest("0000").execute()) instanceof PurchasePinInvalidException);
        assertTrue(thrownBy(() -> new GetPvrProgramRequest(987654).execute()) instanceof NotFoundException);

        // Replaces the access token with "expired" and a null second token, so the next nangu call
        // is rejected.
        UserPreferences.instance.setTokens("expired", null);
        assertTrue(thrownBy(() -> new GetSubscribedConfigurationRequest().execute()) instanceof NotLoggedInException);
        // Besides throwing NotLoggedInException, the rejected call leaves the user logged out.
        assertFalse(UserPreferences.instance.isLoggedIn());
    }

    @Test
    public void tokenRefreshParentalAudienceAndProgramTipsReachTheStandIn() throws Exception {
        logIn("Heslo123");
        String refreshToken = UserPreferences.instance.getRefreshToken();
        new RefreshAccessTokenRequest(refreshToken).execute();
        assertNotNull(UserPreferences.instance.getRefreshToken());
        // The refresh must store a new refresh token that differs from the old one.
        assertFalse(refreshToken.equals(UserPreferences.instance.getRefreshToken()));

        // Saves the current audiences so they can be restored afterwards, because both the server
        // and UserPreferences keep them after this test.
        ParentalAudience listing = UserPreferences.instance.getSubscribedConfiguration().getParentalListingAudience();
        ParentalAudience playback = UserPreferences.instance.getSubscribedConfiguration().getParentalPlaybackAudience();
        new ChangeParentalAudienceRequest(ParentalAudience.OVER_12, ParentalAudience.OVER_15).execute();
        assertEquals(ParentalAudience.OVER_12, UserPreferences.instance.getSubscribedConfiguration().getParentalListingAudience());
        assertEquals(ParentalAudience.OVER_15, UserPreferences.instance.getSubscribedConfiguration().getParentalPlaybackAudience());
        new ChangeParentalAudienceRequest(listing, playback).execute();

        // Program tips need no login.
        UserPreferences.instance.clearTokens();
        assertNotNull(new GetProgramTipsRequest().execute().body().getTile());
    }

    @Test
    public void forcedUpdateFailsUnityCallsAndReachesTheVersionHolder() throws Exception {
        BackendTestApp.SERVER.setForceUpdate(true);
        assertTrue(thrownBy(() -> new GetChannelsWithLiveRequest().execute()) instanceof ApiException);
        // The version answer arrives asynchronously after the failed call, so the test waits for
        // it before checking that it is FORCE_UPDATE.
        waitFor(() -> VersionCheckHolder.instance.getVersionCheckLiveData().getValue() != null);
        assertEquals(UpdateType.FORCE_UPDATE,
                VersionCheckHolder.instance.getVersionCheckLiveData().getValue().getUpdateStatus());
    }
}
