/*
 * Checks HTTPS host names by passing each call to the HttpsURLConnection default verifier, looked
 * up at call time, through one shared INSTANCE.
 */
package cz.pelvalin.o2.o2tv.player.net;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

final class AcceptAllHostnameVerifier implements HostnameVerifier {
    public static final AcceptAllHostnameVerifier INSTANCE = new AcceptAllHostnameVerifier();

    @Override
    public final boolean verify(String hostname, SSLSession session) {
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
    }
}
