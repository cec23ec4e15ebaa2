/*
 * Caches device facts that are read once from the Android context: the model, the app version, a
 * device identifier and a device type string taken from resources. init must run before the
 * getters, because each getter throws UnsupportedOperationException while its field is still null.
 * The values are kept in static fields, so every caller of the single instance shares them.
 */
package cz.o2.o2tw.common;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

import cz.o2.o2tw.analytics.ResourceIds;

import java.util.UUID;

public final class DeviceInfo {

	public static final DeviceInfo instance = new DeviceInfo();
	private static String platform;

	private static String appVersion;

	private static String model;
	private DeviceInfo() {
	}

	private static String deviceId;

	public String getDeviceId() {
		if (deviceId == null) {
			throw new UnsupportedOperationException("Instance not initialized.");
		}
		return deviceId;
	}

	private static String deviceType;

	public void init(Context context) {
		platform = "android";

		model = Build.MODEL;

		try {
			// For example, a version name of "2.4.1 build" is stored as "2.4.1".
			final PackageInfo pInfo =
				context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			// drop everything after the first space of the version name
			appVersion = pInfo.versionName.replaceFirst(" .*", "");
		} catch (PackageManager.NameNotFoundException ignored) {
			// An app version that cannot be read becomes an empty string instead of failing init.
			appVersion = "";
		}

		String androidId = null;
		try {
			androidId = Settings.Secure.getString(context.getContentResolver(),
				Settings.Secure.ANDROID_ID);
		} catch (Exception ignored) {
		}
		// When the Android ID is unavailable, a random UUID is used instead. It is not stored
		// here, so each init in a new process produces a different ID.
		if (androidId == null) {
			androidId = UUID.randomUUID().toString();
		}

		deviceId = androidId;
		deviceType = context.getString(ResourceIds.device_type);
	}

	public String getDeviceType() {
		if (deviceType == null) {
			throw new UnsupportedOperationException("Instance not initialized.");
		}
		return deviceType;
	}

	public String getModel() {
		if (model == null) {
			throw new UnsupportedOperationException("Instance not initialized.");
		}
		return model;
	}

}
