/*
 * Singleton header interceptor whose map is a static HashMap that nothing here fills, so it
 * supplies no headers. getHeaders returns the same map instance every time.
 */
package cz.o2.o2tw.core.rest.programtips.headers;

import cz.o2.o2tw.core.rest.base.HeadersInterceptor;

import java.util.HashMap;
import java.util.Map;

public final class ProgramTipsHeaders extends HeadersInterceptor {

    public static final ProgramTipsHeaders INSTANCE = new ProgramTipsHeaders();

    private static final HashMap<String, String> HEADERS = new HashMap();

    private ProgramTipsHeaders() {
    }

    @Override
    public Map<String, String> getHeaders() {
        return HEADERS;
    }
}
