/*
 * Reacts to a change of the subscribed configuration by calling enqueueUpdate on the
 * UpdateUserMetadataJobIntentService companion with the host App. The new configuration it
 * receives is never read, so every change causes the same call.
 */
package cz.o2.o2tw.analytics;

import cz.o2.o2tw.core.models.UserPreferences;
import cz.o2.o2tw.core.models.nangu.SubscribedConfiguration;
import cz.o2.o2tw.core.services.UpdateUserMetadataJobIntentService;
import cz.o2.o2tw.tracking.App;

public final class ConfigurationUpdateCallback implements UserPreferences.OnSubscriptionConfigurationChangedListener {
    final App host;

    public ConfigurationUpdateCallback(App app) {
        this.host = app;
    }

    @Override
    public void onSubscriptionConfigurationChanged(SubscribedConfiguration subscribedConfiguration) {
        UpdateUserMetadataJobIntentService.companion.enqueueUpdate(this.host);
    }
}
