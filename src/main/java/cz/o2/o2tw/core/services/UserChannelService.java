/*
 * Syncs or removes the user's channel lists as background work. The companion enqueues
 * UPDATE_ACTION or REMOVE_ACTION, and onHandleWork matches the action and runs UserChannelSyncTask
 * or UserChannelClearTask through safeExecute. Those tasks reach the lazily created
 * UserChannelRepository through the static accessor. API errors and invalid requests are only
 * logged here, on top of the error broadcast that safeExecute sends.
 */
package cz.o2.o2tw.core.services;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import cz.o2.o2tw.carousel2.UserChannelRepository;
import cz.o2.o2tw.core.rest.common.exceptions.ApiException;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class UserChannelService extends BaseIntentService {
   static final  KProperty[] properties;
   public static final UserChannelService.Companion Companion = new UserChannelService.Companion(null);
   /**
    * Built on first access by ChannelStoreProvider and kept for the life of this service object.
    */
   private final Lazy userChannelItemsRepository$delegate = LazyKt.lazy(new ChannelStoreProvider(this));
   private static int requestCode;
   private static final Class<UserChannelService> serviceClass = UserChannelService.class;
   /**
    * Used both to filter intents in onHandleWork and, through the launcher, to build the
    * IntentFilter for status broadcasts.
    */
   private static final List<String> supportedActions;

   // Accessor for the actions run through safeExecute.
   public static final UserChannelRepository getUserChannelRepository(UserChannelService service) {
      return service.getUserChannelRepository();
   }

   public static final int getRequestCode() {
      return requestCode;
   }

   public static final Class getServiceClass() {
      return serviceClass;
   }

   public static final List getSupportedActions() {
      return supportedActions;
   }

   private final UserChannelRepository getUserChannelRepository() {
      Lazy delegate = this.userChannelItemsRepository$delegate;
      KProperty property = properties[0];
      return (UserChannelRepository)delegate.getValue();
   }

   @Override
   protected void onApiError(String action, ApiException e) {
      // The tag comes from the launcher, so it reads UserChannelService; safeExecute still
      // broadcasts the error with the exception after this hook.
      Log.i(Companion.getTag(), "Api exception " + e + " during syncing user channel lists");
   }

   @Override
   protected void onHandleWork(Intent intent) {
      List<String> actions = Companion.getSupportedActions();
      if(this.isSupportedAction(actions, intent)) {
         // areEqual handles a null action; the list check above already keeps out anything but
         // these two actions.
         if(Intrinsics.areEqual((Object) intent.getAction(), (Object) "cz.o2.o2tw.core.services.UserChannelService.UPDATE_ACTION")) {
            this.updateUserChannels();
         } else if(Intrinsics.areEqual((Object) intent.getAction(), (Object) "cz.o2.o2tw.core.services.UserChannelService.REMOVE_ACTION")) {
            this.removeUserChannels();
         }

      }
   }

   @Override
   protected void onIllegalState(String action, IllegalStateException e) {
      // Only IllegalStateExceptions thrown inside the task reach this hook; safeExecute then sends
      // an error broadcast without an exception.
      Log.i(Companion.getTag(), "Request is invalid " + e);
   }

   private void removeUserChannels() {
     // Mask 2 turns the false into true, so a successful removal sends the success broadcast.
     BaseIntentService.safeExecute$default(this,"cz.o2.o2tw.core.services.UserChannelService.REMOVE_ACTION", false, new UserChannelClearTask(this), 2, null);
   }

   private void updateUserChannels() {
      // Called directly with false, so a successful update sends no broadcast and only failures
      // are broadcast.
      this.safeExecute("cz.o2.o2tw.core.services.UserChannelService.UPDATE_ACTION", false, new UserChannelSyncTask(this));
   }

   static {
      // Request code 1168 becomes the JobIntentService job id through the launcher's enqueue.
      requestCode = 1168;
      KProperty[] delegatedProperties = new KProperty[1];
      PropertyReference1Impl property = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(UserChannelService.class), "mUserChannelItemsRepository", "getMUserChannelItemsRepository()Lcz/o2/o2tw/core/repositories/UserChannelItemsRepository;");
      Reflection.property1(property);
      delegatedProperties[0] = property;
      properties = delegatedProperties;
      requestCode = 1168;
      supportedActions = CollectionsKt.listOf(new String[]{"cz.o2.o2tw.core.services.UserChannelService.UPDATE_ACTION", "cz.o2.o2tw.core.services.UserChannelService.REMOVE_ACTION"});
   }

   public static final class Companion extends ServiceLauncher {
      /**
       * Enqueues with no extras; the action alone selects the work.
       */
      public final void startUpdate(Context context) {
         Intent intent = new Intent(context, UserChannelService.class);
         intent.setAction("cz.o2.o2tw.core.services.UserChannelService.UPDATE_ACTION");
         this.enqueue(context, intent);
      }

      public final void startRemove(Context context) {
         Intent intent = new Intent(context, UserChannelService.class);
         intent.setAction("cz.o2.o2tw.core.services.UserChannelService.REMOVE_ACTION");
         this.enqueue(context, intent);
      }

      @Override
      protected int getRequestCode() {
         return UserChannelService.getRequestCode();
      }

      @Override
      protected Class<UserChannelService> getServiceClass() {
         return UserChannelService.getServiceClass();
      }

      @Override
      protected List<String> getSupportedActions() {
         return UserChannelService.getSupportedActions();
      }

      private Companion() {
      }

      public Companion( DefaultConstructorMarker $constructor_marker) {
         this();
      }
   }
}
