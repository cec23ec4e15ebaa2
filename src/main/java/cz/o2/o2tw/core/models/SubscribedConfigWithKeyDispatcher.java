/*
 * Runnable that, when run, fetches the subscribed configuration from UserPreferences and passes it
 * to the callback that was supplied together with a tag and a key at construction.
 */
package cz.o2.o2tw.core.models;

import cz.o2.o2tw.core.models.nangu.SubscribedConfiguration;

import kotlin.jvm.functions.Function1;

final class SubscribedConfigWithKeyDispatcher implements Runnable {

    final String sourceTag;
    final String sourceKey;
    final Function1 callback;

    SubscribedConfigWithKeyDispatcher(String sourceTag, String sourceKey, Function1 callback) {
        this.sourceTag = sourceTag;
        this.sourceKey = sourceKey;
        this.callback = callback;
    }

    // Passes the stored subscribed configuration to the callback, if there is one.
    @Override
    public final void run() {
        SubscribedConfiguration config = UserPreferences.instance.getSubscribedConfiguration();

        if (config != null) {
            // Function1 is raw, so the configuration is passed as Object and nothing at compile
            // time ties the callback's parameter type to SubscribedConfiguration.
            callback.invoke(config);
        }
    }
}
