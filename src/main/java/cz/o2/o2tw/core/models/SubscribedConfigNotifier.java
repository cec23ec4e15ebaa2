/*
 * A task that reads the current subscribed configuration from UserPreferences each time it runs.
 * It calls the stored listener with that configuration, or does nothing when none is set.
 */
package cz.o2.o2tw.core.models;

import cz.o2.o2tw.core.models.nangu.SubscribedConfiguration;

final class SubscribedConfigNotifier implements Runnable {
   final kotlin.jvm.functions.Function1 listener;
   final String tag;

   SubscribedConfigNotifier(String tag, kotlin.jvm.functions.Function1 listener) {
      this.tag = tag;
      this.listener = listener;
   }

   @Override
   public final void run() {
      SubscribedConfiguration configuration = UserPreferences.instance.getSubscribedConfiguration();
      if(configuration != null) {
         this.listener.invoke(configuration);
      }

   }
}
