/*
 * Keeps the app's configuration in one private SharedPreferences file that init opens. Private
 * read and write helpers wrap that file, and the static getX and putX methods forward to them so
 * the nested groups can reach them through AppPreferences.instance. Each nested group is a
 * singleton that pairs fixed key strings with default values, and a read returns that default when
 * the key was never stored. init must run before any read or write, because every helper
 * dereferences the static preferences field, which is null until then. Writes go through apply(),
 * so memory is updated at once and the disk write happens asynchronously.
 */
package cz.o2.o2tw.common;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.LinkedHashSet;
import java.util.Set;

public final class AppPreferences {

	private AppPreferences() {
	}

	/**
	 * Static, so every instance, including the nested groups' use of AppPreferences.instance,
	 * shares the one file opened by init.
	 */
	private static SharedPreferences preferences;

	public static final AppPreferences instance = new AppPreferences();

	private long readLong(String key, long defVal) {
		return preferences.getLong(key, defVal);
	}

	private String readString(String key, String defVal) {
		// The this qualifier still reaches the single static field; it does not give each instance
		// its own preferences.
		return this.preferences.getString(key, defVal);
	}

	private Set<String> readStringSet(String key, Set<String> defVal) {
		// SharedPreferences does not allow callers to modify the set it returns, so copy it before
		// changing it.
		return preferences.getStringSet(key, defVal);
	}

	private boolean readBoolean(String key, boolean defVal) {
		return preferences.getBoolean(key, defVal);
	}

	private void writeLong(String key, long value) {
		// apply() reports no failure; a later read in the same process already sees the new value.
		preferences.edit().putLong(key, value).apply();
	}

	private void writeString(String key, String value) {
		preferences.edit().putString(key, value).apply();
	}

	private void writeStringSet(String key, Set<String> value) {
		preferences.edit().putStringSet(key, value).apply();
	}

	private void writeBoolean(String key, boolean value) {
		preferences.edit().putBoolean(key, value).apply();
	}

	// accessors used by the nested preference groups
	public static final long getLong(AppPreferences appPreferences, String key, long defVal) {
		return appPreferences.readLong(key, defVal);
	}

	public static final String getString(AppPreferences appPreferences, String key, String defVal) {
		return appPreferences.readString(key, defVal);
	}

	public static final Set getStringSet(AppPreferences appPreferences, String key, Set defVal) {
		return appPreferences.readStringSet(key, defVal);
	}

	public static final boolean getBoolean(AppPreferences appPreferences, String key, boolean defVal) {
		return appPreferences.readBoolean(key, defVal);
	}

	public static final void putLong(AppPreferences appPreferences, String key, long value) {
		appPreferences.writeLong(key, value);
	}

	public static final void putString(AppPreferences appPreferences, String key, String value) {
		appPreferences.writeString(key, value);
	}

	public static final void putStringSet(AppPreferences appPreferences, String key, Set value) {
		appPreferences.writeStringSet(key, value);
	}

	public static final void putBoolean(AppPreferences appPreferences, String key, boolean value) {
		appPreferences.writeBoolean(key, value);
	}

	public void init(Application context) {
		// MODE_PRIVATE keeps the file to this app; calling init again just replaces the reference
		// with the same named file.
		preferences = context.getSharedPreferences("config-shared-preferences", Context.MODE_PRIVATE);
	}

	public static final class UpsellPreferences {
		private UpsellPreferences(){
		}

		public static final UpsellPreferences instance = new UpsellPreferences();

		public final String getUpsellUrl() {
			return getString(AppPreferences.instance, "key-upsell--url", "https://www.streaming-provider.example/mobile-payment");
		}

		public final void setUpsellUrl(String value) {
			putString(AppPreferences.instance, "key-upsell--url", value);
		}
	}

	public static final class TimestampPreferences {
		private TimestampPreferences() {
		}

		public static final TimestampPreferences instance = new TimestampPreferences();

		public final long getLastCheckTimestamp() {
			// Returns 0 until a timestamp has been stored.
			return getLong(AppPreferences.instance, "key-last-check-timestamp", 0L);
		}

		public final void setLastCheckTimestamp(long value) {
			putLong(AppPreferences.instance, "key-last-check-timestamp", value);
		}

		public final long getVersionCheckInterval() {
			return getLong(AppPreferences.instance, "key-version-check-interval_S", 86400L);
		}
	}

	public static final class WebDomainPreferences {
		private WebDomainPreferences() {
		}

		public static final WebDomainPreferences instance = new WebDomainPreferences();

		public final Set<String> getWebDomainWhitelist() {
			// A fresh empty LinkedHashSet is the default on every call, so adding to it when the
			// key is absent stores nothing.
			return getStringSet(AppPreferences.instance, "key-web-domain-whitelist", new LinkedHashSet<String>());
		}

		public final void setWebDomainWhitelist(Set<String> value) {
			putStringSet(AppPreferences.instance, "key-web-domain-whitelist", value);
		}
	}

	public static final class BaseUriConfig {
		private BaseUriConfig() {
		}

		public static final BaseUriConfig instance = new BaseUriConfig();

		public final String getImageBaseUri() {
			return getString(AppPreferences.instance, "key-image-base-uri", "https://www.streaming-provider.example");
		}

		public final void setImageBaseUri(String value) {
			putString(AppPreferences.instance, "key-image-base-uri", value);
		}

		public final String getNanguBaseUri() {
			return getString(AppPreferences.instance, "key-nangu-base-uri", "https://app.streaming-provider.example/");
		}

		public final void setNanguBaseUri(String value) {
			putString(AppPreferences.instance, "key-nangu-base-uri", value);
		}

		public final String getProgramTipsBaseUri() {
			return getString(AppPreferences.instance, "key-program-tips-base-uri", "https://www.streaming-provider.example");
		}

		public final String getTranslationsUri() {
			// No default is given, so callers get null until a URI has been stored.
			return getString(AppPreferences.instance, "key-translations-uri", null);
		}

		public final String getUnityBaseUri() {
			return getString(AppPreferences.instance, "key-unity-base-uri", "https://mapi.streaming-provider.example/");
		}

		public final void setOttMediatorBaseUri(String value) {
			putString(AppPreferences.instance, "key-ott-mediator-base-uri", value);
		}

		public final void setOauthBaseUri(String value) {
			putString(AppPreferences.instance, "key-oauth-base-uri", value);
		}

		public final void setUnityBaseUri(String value) {
			putString(AppPreferences.instance, "key-unity-base-uri", value);
		}

		public final void setTranslationsUri(String value) {
			putString(AppPreferences.instance, "key-translations-uri", value);
		}

	}

	public static final class FcmPreferences {
		private FcmPreferences() {
		}

		public static final FcmPreferences instance = new FcmPreferences();

		public final String getFcmToken() {
			// Null until a token has been saved.
			return getString(AppPreferences.instance, "key-fcm-token", null);
		}

		public final void setFcmToken(String token) {
			putString(AppPreferences.instance, "key-fcm-token", token);
		}
	}

	public static final class SdRestrictionPreferences {

		private SdRestrictionPreferences() {
		}

		public static final SdRestrictionPreferences instance = new SdRestrictionPreferences();

		public final void setSdRestricted(boolean value) {
			putBoolean(AppPreferences.instance, "key-sd-restricted", value);
		}

		public final boolean isSdRestricted() {
			return getBoolean(AppPreferences.instance, "key-sd-restricted", false);
		}
	}


	public static final class FeatureFlags {
		private FeatureFlags() {
		}

		public static final FeatureFlags instance = new FeatureFlags();

		public final void setChromecastEnabled(boolean value) {
			putBoolean(AppPreferences.instance, "key-chromecast-enabled", value);
		}

		public final boolean isChromecastEnabled() {
			return getBoolean(AppPreferences.instance, "key-chromecast-enabled", false);
		}

		public final void setRemoteControllerEnabled(boolean value) {
			putBoolean(AppPreferences.instance, "key-remote-controller-enabled", value);
		}

		public final boolean isSocAuthEnabled() {
			// Unlike the other flags here, this one defaults to true when nothing is stored.
			return getBoolean(AppPreferences.instance, "key-soc-auth-enabled", true);
		}

		public final void setSocAuthEnabled(boolean value) {
			putBoolean(AppPreferences.instance, "key-soc-auth-enabled", value);
		}
	}

	public final void setFirstConfigLoaded(boolean value) {
		// Stored in the same file under its own key, through the private helpers directly.
		writeBoolean("key-first-config-loaded", value);
	}

	public final boolean isFirstConfigLoaded() {
		return readBoolean("key-first-config-loaded", false);
	}
}
