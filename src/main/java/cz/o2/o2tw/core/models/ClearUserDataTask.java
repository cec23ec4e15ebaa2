/*
 * A task that makes UserPreferences send only its login-state update.
 */
package cz.o2.o2tw.core.models;

final class ClearUserDataTask implements Runnable {
   public static final ClearUserDataTask INSTANCE = new ClearUserDataTask();

   @Override
   public final void run() {
      UserPreferences.instance.dispatchLoginState();
   }
}
