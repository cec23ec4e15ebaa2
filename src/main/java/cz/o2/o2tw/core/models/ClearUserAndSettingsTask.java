/*
 * A task that makes UserPreferences send its login-state update and then its subscription-change
 * update, in that order.
 */
package cz.o2.o2tw.core.models;

final class ClearUserAndSettingsTask implements Runnable {
   public static final ClearUserAndSettingsTask INSTANCE = new ClearUserAndSettingsTask();

   @Override
   public final void run() {
      UserPreferences.instance.dispatchLoginState();
      UserPreferences.instance.dispatchSubscriptionChange();
   }
}
