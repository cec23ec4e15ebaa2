/*
 * Responds to login state changes from UserPreferences. On logout it calls the remove starters of
 * the recordings, purchased movies and user channel services, and on login the channel update
 * starter. In both cases it then writes a set of Firebase Analytics user properties. These
 * properties are read from UserPreferences.instance at that moment; a missing channel list is
 * reported as "false" and a missing string as an empty string.
 */
package cz.o2.o2tw.analytics;

import com.google.firebase.analytics.FirebaseAnalytics;

import cz.o2.o2tw.core.models.UserPreferences;
import cz.o2.o2tw.core.models.nangu.BillingParams;
import cz.o2.o2tw.core.models.nangu.SubscribedConfiguration;
import cz.o2.o2tw.core.services.PurchasedMoviesService;
import cz.o2.o2tw.core.services.RecordingsService;
import cz.o2.o2tw.core.services.UserChannelService;
import cz.o2.o2tw.tracking.App;

import java.util.Collection;
import java.util.List;

public final class LoginStateCallback implements UserPreferences.OnLoginStateChangedListener {
    final App host;

    public LoginStateCallback(App app) {
        this.host = app;
    }

    @Override
    public void onLoginStateChanged(boolean z) {
        // z is the new login state: false takes the logout branch, which calls removal starters on
        // all three services, while true only calls the channel update starter.
        if (!z) {
            RecordingsService.companion.startRemoveAll(this.host);
            PurchasedMoviesService.companion.startRemoveAll(this.host);
            UserChannelService.Companion.startRemove(this.host);
        } else {
            UserChannelService.Companion.startUpdate(this.host);
        }
        // String.valueOf on the flag gives exactly "true" or "false".
        App.getAnalytics(this.host).setUserProperty("login", String.valueOf(z));
        FirebaseAnalytics analytics = App.getAnalytics(this.host);
        Collection liveChannels = UserPreferences.instance.getLiveChannels();
        // isEmpty() ^ true equals !isEmpty(): a list with one or more channels gives "true", and
        // an empty list gives "false". A null list yields null, which is replaced by "false" just
        // below.
        String valueOf = liveChannels != null ? String.valueOf(liveChannels.isEmpty() ^ true) : null;
        if (valueOf == null) {
            valueOf = "false";
        }
        analytics.setUserProperty("live_enabled", valueOf);
        analytics = App.getAnalytics(this.host);
        Collection pvrPlayingChannels = UserPreferences.instance.getPvrPlayingChannels();
        // Same rule as live_enabled: a non-empty list gives "true", and an empty or null list
        // gives "false".
        valueOf = pvrPlayingChannels != null ? String.valueOf(pvrPlayingChannels.isEmpty() ^ true) : null;
        if (valueOf == null) {
            valueOf = "false";
        }
        analytics.setUserProperty("pvr_playing_enabled", valueOf);
        analytics = App.getAnalytics(this.host);
        Collection pvrRecordingChannels = UserPreferences.instance.getPvrRecordingChannels();
        // Same rule again, applied to the recording channel list.
        valueOf = pvrRecordingChannels != null ? String.valueOf(pvrRecordingChannels.isEmpty() ^ true) : null;
        if (valueOf == null) {
            valueOf = "false";
        }
        analytics.setUserProperty("pvr_recording_enabled", valueOf);
        analytics = App.getAnalytics(this.host);
        SubscribedConfiguration subscribedConfiguration = UserPreferences.instance.getSubscribedConfiguration();
        // A missing configuration or a null username gives null, which becomes an empty string, so
        // the property is still set.
        valueOf = subscribedConfiguration != null ? subscribedConfiguration.getUsername() : null;
        if (valueOf == null) {
            valueOf = "";
        }
        analytics.setUserProperty("user_name", valueOf);
        analytics = App.getAnalytics(this.host);
        subscribedConfiguration = UserPreferences.instance.getSubscribedConfiguration();
        valueOf = subscribedConfiguration != null ? subscribedConfiguration.getSubscription() : null;
        if (valueOf == null) {
            valueOf = "";
        }
        analytics.setUserProperty("subscription", valueOf);
        analytics = App.getAnalytics(this.host);
        subscribedConfiguration = UserPreferences.instance.getSubscribedConfiguration();
        BillingParams billingParams;
        // Null-safe chain: a missing configuration or missing billing params yields null, which
        // becomes an empty string.
        valueOf = (subscribedConfiguration == null || (billingParams = subscribedConfiguration.getBillingParams()) == null) ? null : billingParams.getTariff();
        if (valueOf == null) {
            valueOf = "";
        }
        analytics.setUserProperty("billing_params_tariff", valueOf);
        analytics = App.getAnalytics(this.host);
        subscribedConfiguration = UserPreferences.instance.getSubscribedConfiguration();
        valueOf = (subscribedConfiguration == null || (billingParams = subscribedConfiguration.getBillingParams()) == null) ? null : billingParams.getTariff();
        if (valueOf == null) {
            valueOf = "";
        }
        analytics.setUserProperty("billing_params_tariff", valueOf);
        analytics = App.getAnalytics(this.host);
        subscribedConfiguration = UserPreferences.instance.getSubscribedConfiguration();
        // Offers get no default value. String.valueOf on a null list writes the text "null", and a
        // present list is written through its toString.
        List<String> offers = null;
        if (subscribedConfiguration != null) {
            billingParams = subscribedConfiguration.getBillingParams();
            if (billingParams != null) {
                offers = billingParams.getOffers();
            }
        }
        analytics.setUserProperty("billing_params_offers", String.valueOf(offers));
    }
}
