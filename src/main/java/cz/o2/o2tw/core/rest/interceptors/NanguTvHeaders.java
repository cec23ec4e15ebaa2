/*
 * Singleton headers interceptor that supplies device name, device id and app version headers,
 * built once when the class loads. It adds an access token that is read fresh on each getHeaders
 * call.
 */
package cz.o2.o2tw.core.rest.interceptors;

import cz.o2.o2tw.common.DeviceInfo;
import cz.o2.o2tw.core.models.UserPreferences;
import cz.o2.o2tw.core.rest.base.HeadersInterceptor;

import java.util.HashMap;
import java.util.Map;

public final class NanguTvHeaders extends HeadersInterceptor {

	public static final NanguTvHeaders INSTANCE = new NanguTvHeaders();

	private NanguTvHeaders() {

	}

	private static final HashMap<String, String> headers;

	static {
		headers = new HashMap<>();
		// These DeviceInfo values are read only once, when the class is first loaded.
		headers.put("X-NanguTv-Device-Name", DeviceInfo.instance.getDeviceType() + "#" + DeviceInfo.instance.getModel());
		headers.put("X-NanguTv-Device-Id", DeviceInfo.instance.getDeviceId());
		headers.put("X-NanguTv-App-Version", "Android#6.7.0");
	}

	@Override
	public Map<String, String> getHeaders() {
		String accessToken = UserPreferences.instance.getAccessToken();
		// Copies the static map so that adding the token never changes the shared base headers; a
		// missing token is sent as an empty value.
		Map<String, String> result = new HashMap<>(headers);
		result.put("X-NanguTv-Access-Token", accessToken != null ? accessToken : "");
		return result;
	}
}
