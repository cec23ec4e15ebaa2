/*
 * Runs the removal of all locally stored purchased movies as background work. Its launcher
 * enqueues the one supported action, and onHandleWork matches it and hands
 * PurchasedMoviesRefresher to safeExecute. On success the portfolio is marked as loaded in
 * UserPreferences before the status broadcast goes out.
 */
package cz.o2.o2tw.core.services;

import android.content.Context;
import android.content.Intent;

import cz.o2.o2tw.core.models.UserPreferences;

import java.util.List;

public final class PurchasedMoviesService extends BaseIntentService {
   /**
   * Launcher used to start this service.
   */
  public static final Companion companion = new Companion(null);
  private static int requestCode = 1068;
  private static final Class<PurchasedMoviesService> serviceClass = PurchasedMoviesService.class;
  private static final List<String> supportedActions;


  public static final int getRequestCode() {
    return requestCode;
  }

  public static final Class getServiceClass() {
    return serviceClass;
  }

  public static final List getSupportedActions() {
    return supportedActions;
  }

   private void removeAllLocalMovies() {
    // Mask 2 selects the default for broadcastOnSuccess, so (2 & 2) != 0 turns the false passed
    // here into true and a success broadcast is sent.
    BaseIntentService.safeExecute$default(this,"cz.o2.o2tw.core.services.PurchasedMoviesService.REMOVE_ALL_LOCAL_MOVIES", false, new PurchasedMoviesRefresher(this), 2, null);
  }

   @Override
   protected void broadcastSuccess(String action) {
    // Runs before super, so the portfolio notice happens before the status broadcast is sent.
    UserPreferences.instance.notifyPortfolioLoaded();
    super.broadcastSuccess(action);
  }

   @Override
   protected void onHandleWork(Intent intent) {
    List<String> actions = companion.getSupportedActions();
    if(this.isSupportedAction(actions, intent)) {
      String action = intent.getAction();
      // The hash comparison is a quick filter and equals confirms the action; any other action
      // does nothing.
      if(action != null && action.hashCode() == -844886330 && action.equals("cz.o2.o2tw.core.services.PurchasedMoviesService.REMOVE_ALL_LOCAL_MOVIES")) {
         this.removeAllLocalMovies();
      }

   }
  }

   static {
    requestCode = 1068;
    supportedActions = kotlin.collections.CollectionsKt.listOf("cz.o2.o2tw.core.services.PurchasedMoviesService.REMOVE_ALL_LOCAL_MOVIES");
   }

   public static final class Companion extends ServiceLauncher {
       @Override
       protected int getRequestCode() {
      return PurchasedMoviesService.getRequestCode();
    }

      /**
       * Uses createIntent, so the intent targets the class reported by getServiceClass.
       */
      public final void startRemoveAll(Context context) {
      Intent intent = this.createIntent(context);
      intent.setAction("cz.o2.o2tw.core.services.PurchasedMoviesService.REMOVE_ALL_LOCAL_MOVIES");
      this.enqueue(context, intent);
    }

      @Override
      protected Class<PurchasedMoviesService> getServiceClass() {
      return PurchasedMoviesService.getServiceClass();
    }

      @Override
      protected List<String> getSupportedActions() {
      return PurchasedMoviesService.getSupportedActions();
    }

      private Companion() {
    }

    public Companion(kotlin.jvm.internal.DefaultConstructorMarker $constructor_marker) {
      this();
    }
  }
}
