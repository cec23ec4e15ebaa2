/*
 * Runnable that, when run, reads the subscribed configuration from UserPreferences and passes it
 * to the callback given at construction.
 */
package cz.o2.o2tw.core.models;

import cz.o2.o2tw.core.models.nangu.SubscribedConfiguration;

import kotlin.jvm.functions.Function1;

final class SubscribedConfigDispatcher implements Runnable {

    final String tag;
    final Function1 callback;

    SubscribedConfigDispatcher(String tag, Function1 callback) {
        this.tag = tag;
        this.callback = callback;
    }

    // Passes the stored subscribed configuration to the callback, if there is one.
    @Override
    public final void run() {
        // The configuration is read when the task runs, not when it is built, so the callback gets
        // whatever is stored at that moment.
        SubscribedConfiguration config = UserPreferences.instance.getSubscribedConfiguration();

        if (config != null) {
            callback.invoke(config);
        }
    }
}
