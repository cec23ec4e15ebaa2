/*
 * Singleton header interceptor for Unity calls whose headers are built once in a static block.
 * Every getHeaders call hands back that same map.
 */
package cz.o2.o2tw.core.rest.unity.headers;

import cz.o2.o2tw.common.DeviceInfo;
import cz.o2.o2tw.core.rest.base.HeadersInterceptor;

import kotlin.text.StringsKt;

import java.util.HashMap;
import java.util.Map;

public final class UnityHeaders extends HeadersInterceptor {

    public static final UnityHeaders INSTANCE = new UnityHeaders();

    private static final HashMap<String, String> HEADERS = new HashMap();

    static {
        HEADERS.put("X-Nangu-App-Version", "Android#6.7.0");
        // The device model is read when the class is initialised, so the map keeps that value for
        // the life of the class.
        HEADERS.put("X-Nangu-Device-Name", DeviceInfo.instance.getModel());
        if (!StringsKt.isBlank((CharSequence) "")) {
            HEADERS.put("Authorization", "Basic ");
        }
    }

    private UnityHeaders() {
    }

    @Override
    public Map<String, String> getHeaders() {
        return HEADERS;
    }
}
