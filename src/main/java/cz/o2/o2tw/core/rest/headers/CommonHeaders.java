/*
 * Supplies a fixed set of request headers to the HeadersInterceptor base through the single shared
 * INSTANCE; the map is filled once in the static initializer, and getHeaders returns that same map
 * on every call.
 */
package cz.o2.o2tw.core.rest.headers;

import cz.o2.o2tw.common.DeviceInfo;
import cz.o2.o2tw.core.rest.base.HeadersInterceptor;

import java.util.HashMap;
import java.util.Map;

public final class CommonHeaders extends HeadersInterceptor
{

    public static final CommonHeaders INSTANCE = new CommonHeaders();
    private static final HashMap<String, String> headers;

    @Override
    public Map<String, String> getHeaders()
    {
        return (Map)headers;
    }

    static {
        headers = new HashMap();
        headers.put("X-Nangu-App-Version", "Android#");
        // Read once at class load, so DeviceInfo.instance must already be set by then.
        headers.put("X-Nangu-Device-Name", DeviceInfo.instance.getModel());
        
        if ("".length() > 0)
        {
            headers.put("Authorization", "Basic ");
        }
    }

    private CommonHeaders()
    {
    }

    
}
