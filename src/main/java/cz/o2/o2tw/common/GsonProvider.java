/*
 * Builds Gson instances, applying a date format only when one is given. A shared instance with no
 * date format is created once at class load and returned by getGson.
 */
package cz.o2.o2tw.common;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public final class GsonProvider {

	private GsonProvider() {}

	public static final GsonProvider instance = new GsonProvider();

	/**
	 * instance is declared above, so it is already set when this static initializer runs.
	 */
	private static final Gson gson = createGson$default(instance, null, 1, null);

	/**
	 * Default-argument bridge: when bit 1 of the mask is set, the format is replaced by null.
	 */
	public static Gson createGson$default(GsonProvider gsonProvider, String str, int i, Object obj) {
		if ((i & 1) != 0) {
			str = null;
		}
		return gsonProvider.createGson(str);
	}

	public final Gson getGson() {
		return gson;
	}

	public final Gson createGson(String jsonDateFormat) {
		GsonBuilder builder = new GsonBuilder();
		// A null format leaves Gson's own default date handling in place.
		if (jsonDateFormat != null) {
			builder.setDateFormat(jsonDateFormat);
		}
		Gson build = builder.create();
		return build;
	}


}
