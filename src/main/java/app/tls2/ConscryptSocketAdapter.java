/*
 * Lets OkHttp's deferred socket adapter handle SSL sockets from the Play services Conscrypt
 * provider. matchesSocket picks sockets by class-name prefix; create then finds the
 * OpenSSLSocketImpl ancestor and wraps it in an AndroidSocketAdapter.
 */
package app.tls2;

import javax.net.ssl.SSLSocket;

import okhttp3.internal.platform.android.AndroidSocketAdapter;
import okhttp3.internal.platform.android.DeferredSocketAdapter;
import okhttp3.internal.platform.android.SocketAdapter;

import kotlin.text.StringsKt;

public final class ConscryptSocketAdapter implements DeferredSocketAdapter.Factory {

    @Override
    public final boolean matchesSocket(SSLSocket sslSocket) {
        // A case-sensitive prefix match on the socket's runtime class name.
        return StringsKt.startsWith(sslSocket.getClass().getName(), "com.google.android.gms.org.conscrypt.", false);
    }

    @Override
    public final SocketAdapter create(SSLSocket sslSocket) {
        Class cls = sslSocket.getClass();
        Class socketClass = cls;

        // walk up the hierarchy until the OpenSSLSocketImpl class is found
        while (!cls.getSimpleName().equals("OpenSSLSocketImpl")) {
            cls = cls.getSuperclass();
            if (cls == null) {
                // Matching is by simple name, so an OpenSSLSocketImpl class from any package stops
                // the walk. Reaching Object without a match throws.
                throw new AssertionError("No OpenSSLSocketImpl superclass of socket of type " + socketClass);
            }
        }
        return new AndroidSocketAdapter(cls);
    }
}
