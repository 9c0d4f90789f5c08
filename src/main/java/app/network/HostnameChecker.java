/*
 * Accepts a TLS hostname only when it matches the host of one of the four configured server URLs.
 * Even then, the platform's default verifier must still accept the session for that host.
 */
package app.network;

import app.config.ServerConfig;

import java.net.URI;
import java.net.URISyntaxException;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public final class HostnameChecker implements HostnameVerifier {

    @Override
    public final boolean verify(String str, SSLSession sSLSession) {
        try {
            if (str.equals(new URI(ServerConfig.appUrl).getHost()) || str.equals(new URI(ServerConfig.otcUrl).getHost()) || str.equals(new URI(ServerConfig.wsUrl).getHost()) || str.equals(new URI(ServerConfig.webUrl).getHost())) {
                return HttpsURLConnection.getDefaultHostnameVerifier().verify(str, sSLSession);
            }
            return false;
        } catch (URISyntaxException e) {
            e.printStackTrace();
            return false;
        }
    }
}
