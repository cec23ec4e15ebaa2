package cz.o2.o2tw.tracking;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.os.Build;

import com.google.firebase.analytics.FirebaseAnalytics;

import cz.o2.o2tw.R;
import cz.o2.o2tw.analytics.ConfigurationUpdateCallback;
import cz.o2.o2tw.analytics.LoginStateCallback;
import cz.o2.o2tw.cast.ChromecastHelper;
import cz.o2.o2tw.common.AppPreferences;
import cz.o2.o2tw.common.DeviceInfo;
import cz.o2.o2tw.core.models.Settings;
import cz.o2.o2tw.core.models.UserPreferences;
import cz.o2.o2tw.core.rest.ApiClient;
import cz.o2.o2tw.core.services.O2ChromecastService;

/**
 * Base of the Application: preferences, analytics, the REST clients and the listeners that keep
 * per-user data in step with the login state.
 */
public abstract class App extends Application {

    /**
     * The one setting the service addresses come from: every service lives under this root. A run
     * or test points it at another server with this system property.
     */
    public static final String API_BASE_URL_PROPERTY = "cz.o2.o2tw.apiBaseUrl";

    private FirebaseAnalytics analytics;

    /**
     * The activity the cast notification opens.
     */
    public abstract Class<?> getLauncherClass();

    public static FirebaseAnalytics getAnalytics(App app) {
        return app.analytics;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        AppPreferences.instance.init(this);
        UserPreferences.instance.init(this);
        DeviceInfo.instance.init(this);
        Settings.INSTANCE.init(this);
        analytics = FirebaseAnalytics.getInstance(this);

        String root = System.getProperty(API_BASE_URL_PROPERTY, getString(R.string.api_base_url));
        ApiClient.INSTANCE.configure(this, new ApiClient.Configuration(
                root + "nangu/",
                root + "unity/",
                root + "programtips/",
                root + "oauth/",
                getString(R.string.oauth_client_id),
                getString(R.string.oauth_client_secret),
                getString(R.string.oauth_platform_id),
                root + "mediator/",
                getString(R.string.ott_payment_shared_secret)));

        // Cast: the route manager and the cast service follow the cast state from here on; the cast
        // notification opens the launcher class.
        ChromecastHelper.INSTANCE.initialize(this, new ChromecastHelper.ChromecastOptions(
                getString(R.string.chromecast_app_id), O2ChromecastService.class, getLauncherClass()));

        // The channel both the push messages and the local notifications post to (from O on).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(new NotificationChannel("local_notifications",
                    getString(R.string.notification_channel_local), NotificationManager.IMPORTANCE_DEFAULT));
        }

        UserPreferences.instance.addLoginStateListener(new LoginStateCallback(this));
        UserPreferences.instance.addSubscriptionListener(new ConfigurationUpdateCallback(this));
    }
}
