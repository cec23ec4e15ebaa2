/*
 * Gives the background work services a shared base. A subclass checks each enqueued intent with
 * isSupportedAction in onHandleWork, then runs the work through safeExecute. safeExecute turns a
 * normal return or a caught exception into a hook call and a broadcast whose action is the name
 * passed in. The subclasses pass their supported action names there, so a receiver registered with
 * the launcher's createIntentFilter hears the status of the same actions it can start.
 * ServiceLauncher builds and enqueues the intents, and getDatabase opens the shared AppDatabase on
 * first use.
 */
package cz.o2.o2tw.core.services;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.annotation.CallSuper;
import android.support.v4.app.JobIntentService;

import cz.o2.o2tw.core.database.AppDatabase;
import cz.o2.o2tw.core.rest.common.exceptions.ApiException;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;
import org.jetbrains.anko.ContextUtilsKt;

public abstract class BaseIntentService extends JobIntentService {
   /**
   * Base intent service with some helper functions, see {@link #safeExecute} about the main idea behind this class.
   */
   static final  KProperty[] properties;
   public static final Companion Companion;
   /**
    * Filled on the first getDatabase call through DatabaseInitializer; the kotlin lazy holder then
    * returns that same instance for the life of this service object.
    */
   private final Lazy databaseLazy$delegate = LazyKt.lazy(new DatabaseInitializer(this));

   protected final AppDatabase getDatabase() {
      Lazy delegate = this.databaseLazy$delegate;
      KProperty property = properties[0];
      return (AppDatabase)delegate.getValue();
   }

   @CallSuper
   protected void broadcastSuccess(String action) {
      Context applicationContext = this.getApplicationContext();
      Intent intent = new Intent(action);
      // Receivers tell success from failure by the base_intent_service_status extra; the success
      // broadcast carries no exception.
      intent.putExtras(ContextUtilsKt.bundleOf(TuplesKt.to("base_intent_service_status", "base_intent_service_success")));
      applicationContext.sendBroadcast(intent);
   }

   @CallSuper
   protected void broadcastError(String action, ApiException e) {
      Context applicationContext = this.getApplicationContext();
      Intent intent = new Intent(action);
      // Only the ApiException branch of safeExecute passes a non-null exception here; every other
      // failure sends null under the exception key.
      intent.putExtras(ContextUtilsKt.bundleOf(TuplesKt.to("base_intent_service_status", "base_intent_service_error"), TuplesKt.to("base_intent_service__exception", e)));
      applicationContext.sendBroadcast(intent);
   }

   // Error hooks for subclasses; they do nothing by default.
   protected void onApiError(String action, ApiException e) {
   }

   protected void onIoError(String action, IOException e) {
   }

   protected void onError(String action, Exception e) {
   }

   protected void onIllegalState(String action, IllegalStateException e) {
   }

   /**
   * Wraps {@code function} in several try-catch blocks and tries enumerate possible errors. After each error
   * is caught, the matching error hook is called (allowing subclass to process the error somehow) and default error
   * broadcast is sent. On success, if {@code broadcastOnSuccess} is set, default success broadcast is sent with
   * {@code broadcastName} as action.
   */
   protected final void safeExecute(String broadcastName, boolean broadcastOnSuccess, Function0<Unit> function) {
      // The catch order matters: IllegalStateException and IOException are caught before the
      // general Exception so their own hooks run. For example, if function throws an IOException,
      // onIoError(broadcastName, e) runs and then broadcastError(broadcastName, null) is sent. An
      // ApiException instead reaches broadcastError with the exception and returns early.
      // Throwables that are not Exceptions, such as Errors, are not caught here.
      try {
         // Never thrown; lets the checked exceptions be caught below.
         if(false) {
            throw (ApiException) null;
         }

         if(false) {
            throw (IOException) null;
         }

         function.invoke();
         if(broadcastOnSuccess) {
            this.broadcastSuccess(broadcastName);
         }
         return;
      } catch (ApiException e) {
         this.onApiError(broadcastName, e);
         this.broadcastError(broadcastName, e);
         return;
      } catch (IllegalStateException e) {
         this.onIllegalState(broadcastName, e);
      } catch (IOException e) {
         this.onIoError(broadcastName, e);
      } catch (Exception e) {
         this.onError(broadcastName, e);
      }
      // Reached from the IllegalStateException, IOException and generic branches, each of which
      // sends the error status without an exception.
      this.broadcastError(broadcastName, null);
   }

   /**
    * An intent with no action never matches, since the action lists hold only non-null names.
    */
   protected final boolean isSupportedAction(List<String> supportedActions, Intent intent) {
      return supportedActions.contains(intent.getAction());
   }

   static {
      KProperty[] delegatedProperties = new KProperty[1];
      PropertyReference1Impl property = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(BaseIntentService.class), "mDatabase", "getMDatabase()Lcz/o2/o2tw/core/database/AppDatabase;");
      Reflection.property1(property);
      delegatedProperties[0] = property;
      properties = delegatedProperties;
      Companion = new Companion(null);
   }

   // Bit 2 of mask means broadcastOnSuccess takes its default value, true.
   public static
      void safeExecute$default(BaseIntentService service, String broadcastName, boolean broadcastOnSuccess, Function0 function, int mask, Object superCall) {
         if(superCall != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: safeExecute");
         } else {
            if((mask & 2) != 0) {
               broadcastOnSuccess = true;
            }

            service.safeExecute(broadcastName, broadcastOnSuccess, function);
         }
      }

   public static final class Companion {
      private Companion() {
      }

      public Companion( DefaultConstructorMarker $constructor_marker) {
         this();
      }
   }

   /**
    * Base for the companion launchers: a subclass supplies the service class, request code and
    * action list, and this class turns them into explicit intents, an IntentFilter for the status
    * broadcasts, and enqueued work.
    */
   public abstract static class ServiceLauncher {
      static final  KProperty[] $$delegatedProperties;
      /**
       * Resolved once by SimpleNameInitializer from getServiceClass and used as a log tag.
       */
      private final Lazy TAG$delegate = LazyKt.lazy(new SimpleNameInitializer(this));

      static {
         KProperty[] delegatedProperties = new KProperty[1];
         PropertyReference1Impl property = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ServiceLauncher.class), "TAG", "getTAG()Ljava/lang/String;");
         Reflection.property1(property);
         delegatedProperties[0] = property;
         $$delegatedProperties = delegatedProperties;
      }

      protected final Intent createIntent(Context context) {
         return new Intent(context, getServiceClass());
      }

      /**
       * Adds every supported action, so a receiver registered with this filter gets both the
       * success and error broadcasts that safeExecute sends under those names.
       */
      public final IntentFilter createIntentFilter() {
         IntentFilter intentFilter = new IntentFilter();
         Iterator<String> iterator = getSupportedActions().iterator();

         while(iterator.hasNext()) {
            String action = iterator.next();
            intentFilter.addAction(action);
         }

         return intentFilter;
      }

      protected String getTag() {
         Lazy delegate = this.TAG$delegate;
         KProperty property = $$delegatedProperties[0];
         return (String)delegate.getValue();
      }

      /**
       * JobIntentService expects one job id per service class, which getRequestCode supplies as a
       * fixed value for each service.
       */
      protected final void enqueue(Context context, Intent intent) {
         JobIntentService.enqueueWork(context, getServiceClass(), getRequestCode(), intent);
      }

      protected abstract int getRequestCode();

      protected abstract Class<?> getServiceClass();

      protected abstract List<String> getSupportedActions();
   }
}
