/*
 * A task that, when run, reads the current subscribed configuration from UserPreferences. It
 * passes the configuration to the stored listener only if one exists. When the configuration is
 * null, the listener is not called.
 */
package cz.o2.o2tw.core.models;

import cz.o2.o2tw.core.models.nangu.SubscribedConfiguration;

final class SubscribedConfigListenerNotifier implements Runnable {
   final kotlin.jvm.functions.Function1 listener;
   final String tag;

   SubscribedConfigListenerNotifier(String tag, kotlin.jvm.functions.Function1 listener) {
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
