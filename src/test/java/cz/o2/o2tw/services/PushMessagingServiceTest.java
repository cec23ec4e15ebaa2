/*
 * Tests of PushMessagingService as the system would start it from the manifest's Firebase
 * messaging entry. A message with notification title and body posts a notification on the
 * local_notifications channel, whose tap opens the message's link; a data-only message posts
 * nothing. A new token is stored in the preferences and queued through
 * UpdateUserMetadataJobIntentService, which ScheduledJobs runs to write the user metadata.
 */
package cz.o2.o2tw.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;

import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.RemoteMessage;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import cz.o2.o2tw.activities.SplashActivity;
import cz.o2.o2tw.common.AppPreferences;
import cz.o2.o2tw.core.models.UserMetadata;
import cz.o2.o2tw.core.services.UpdateUserMetadataJobIntentService;
import cz.o2.o2tw.tracking.BackendTestApp;
import cz.o2.o2tw.tracking.ScheduledJobs;

/**
 * BackendTestApp's onCreate points the app at the test server and installs WorkManager before the
 * app starts.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BackendTestApp.class)
public class PushMessagingServiceTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // The static work list of ScheduledJobs is cleared so the token test's pending check only
        // sees its own job.
        ScheduledJobs.clear();
    }

    /** The service the manifest names for Firebase's messaging event, created as the system does. */
    private PushMessagingService pushService() {
        // Fails unless exactly one service in the manifest answers the messaging event and it is
        // PushMessagingService; only then is that class created.
        Intent event = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName());
        List<ResolveInfo> services = app.getPackageManager().queryIntentServices(event, 0);
        assertEquals(1, services.size());
        assertEquals(PushMessagingService.class.getName(), services.get(0).serviceInfo.name);
        return Robolectric.buildService(PushMessagingService.class, event).create().get();
    }

    private NotificationManager notificationManager() {
        return (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Test
    public void pushMessagePostsANotificationThatOpensItsLink() {
        Bundle push = new Bundle();
        // The posted notification's id is this message id's hashCode, which the assertion below
        // recomputes.
        push.putString("google.message_id", "0:1500000000%abc");
        push.putString("gcm.notification.title", "Nový film v nabídce");
        push.putString("gcm.notification.body", "Ztracený klíč je ke zhlédnutí.");
        push.putString("link", "o2tv:/vod/movie/detail?id=101");

        // The gcm.notification keys in the bundle make this a notification message, and "link"
        // travels as a data entry.
        pushService().onMessageReceived(new RemoteMessage(push));

        Notification notification = shadowOf(notificationManager()).getNotification("0:1500000000%abc".hashCode());
        assertNotNull(notification);
        assertEquals("local_notifications", notification.getChannelId());
        // The channel must be created as well, not just named on the notification.
        assertNotNull(notificationManager().getNotificationChannel("local_notifications"));
        assertEquals("Nový film v nabídce", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Ztracený klíč je ke zhlédnutí.", notification.extras.getString(Notification.EXTRA_TEXT));
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(Intent.ACTION_VIEW, tap.getAction());
        // The tap intent's data is the link from the message's data, parsed unchanged.
        assertEquals(Uri.parse("o2tv:/vod/movie/detail?id=101"), tap.getData());
        // the launcher's link filter takes it (SplashActivityTest follows it to the movie's detail)
        assertEquals(SplashActivity.class.getName(), app.getPackageManager().resolveActivity(tap, 0).activityInfo.name);
    }

    @Test
    public void dataOnlyMessagePostsNothing() {
        // Without the gcm.notification keys the message carries only data, so nothing is posted.
        Bundle push = new Bundle();
        push.putString("google.message_id", "0:1500000001%abc");
        push.putString("link", "o2tv:/vod/movie/detail?id=101");

        pushService().onMessageReceived(new RemoteMessage(push));

        assertTrue(shadowOf(notificationManager()).getAllNotifications().isEmpty());
    }

    @Test
    public void newTokenIsStoredAndSentWithTheUserMetadata() throws Exception {
        pushService().onNewToken("fcm-token-1");

        assertEquals("fcm-token-1", AppPreferences.FcmPreferences.instance.getFcmToken());
        // The token is stored at once, while sending it is left to a queued job.
        assertFalse(ScheduledJobs.pending(UpdateUserMetadataJobIntentService.class).isEmpty());
        ScheduledJobs.run();

        // What the metadata job wrote to the Firestore host.
        Field documents = FirebaseFirestore.class.getDeclaredField("documents");
        documents.setAccessible(true);
        Object written = ((Map<?, ?>) documents.get(FirebaseFirestore.getInstance()))
                .get("user_data/" + FirebaseInstanceId.getInstance().getId());
        assertEquals("fcm-token-1", ((UserMetadata) written).getFcmToken());
    }
}
