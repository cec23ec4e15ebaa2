/*
 * Uploads the current user's metadata to Firestore as background work. The companion enqueues an
 * intent, and onHandleWork writes the subscribed identity id, username and messaging token under a
 * document named after this app instance's Firebase instance id.
 */
package cz.o2.o2tw.core.services;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.JobIntentService;

import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.iid.FirebaseInstanceId;

import cz.o2.o2tw.common.AppPreferences;
import cz.o2.o2tw.core.models.UserMetadata;
import cz.o2.o2tw.core.models.UserPreferences;
import cz.o2.o2tw.core.models.nangu.SubscribedConfiguration;

public final class UpdateUserMetadataJobIntentService extends JobIntentService {
  /**
   * Entry point used to enqueue this service.
   */
  public static final Companion companion = new Companion(null);

   @Override
   protected void onHandleWork(Intent intent) {
      String instanceId = FirebaseInstanceId.getInstance().getId();
      if (!kotlin.text.StringsKt.isBlank((CharSequence)instanceId)) {
         SubscribedConfiguration configuration;
         SubscribedConfiguration configuration1;
         // set replaces the whole document; with no subscribed configuration, the identity id and
         // username are stored as null.
         FirebaseFirestore.getInstance().document("user_data/" + instanceId).set(new UserMetadata((configuration = UserPreferences.instance.getSubscribedConfiguration()) != null ? Integer.valueOf(configuration.getIdentityId()) : null, (configuration1 = UserPreferences.instance.getSubscribedConfiguration()) != null ? configuration1.getUsername() : null, AppPreferences.FcmPreferences.instance.getFcmToken()));
      }
   }

   public static final class Companion {
      public final void enqueueUpdate( Context context) {
         // Job id 2019 must stay the same for every enqueue of this service, since
         // JobIntentService requires one id per class.
         JobIntentService.enqueueWork(context, UpdateUserMetadataJobIntentService.class, 2019, new Intent(context, UpdateUserMetadataJobIntentService.class));
      }

      private Companion() {
      }

      public Companion( kotlin.jvm.internal.DefaultConstructorMarker $constructor_marker) {

         this();
      }
   }
}
