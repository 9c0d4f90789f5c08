/*
 * An OkHttp Platform for Android that chooses TLS socket handling from an ordered list of socket
 * adapters, keeping only those the runtime supports. configureTlsExtensions() and
 * getSelectedProtocol() both delegate to the first adapter that matches the socket. When none
 * matches, they do nothing or return null. Certificate chains are cleaned through Android's
 * X509TrustManagerExtensions when it accepts the trust manager, and through the basic cleaner over
 * a trust-root index otherwise. Cleartext permission is taken from NetworkSecurityPolicy.
 */
package app.tls

import android.net.http.X509TrustManagerExtensions
import android.os.Build
import android.security.NetworkSecurityPolicy
import app.media.MediaUtils
import app.tls2.ConscryptSocketAdapter
import app.tls2.ExtensionsTrustManager
import okhttp3.Protocol
import okhttp3.internal.platform.Platform
import okhttp3.internal.platform.android.Android10SocketAdapter
import okhttp3.internal.platform.android.BouncyCastleSocketAdapter
import okhttp3.internal.platform.android.DeferredSocketAdapter
import okhttp3.internal.platform.android.SocketAdapter
import okhttp3.internal.tls.BasicCertificateChainCleaner
import okhttp3.internal.tls.CertificateChainCleaner
import javax.net.ssl.SSLSocket
import javax.net.ssl.X509TrustManager

class AndroidTlsPlatform : Platform() {

    val validators: List<SocketAdapter>
    override fun buildCertificateChainCleaner(trustManager: X509TrustManager): CertificateChainCleaner {
        var trustManagerExt: X509TrustManagerExtensions? = null
        try {
            // The constructor throws IllegalArgumentException for trust managers it cannot wrap;
            // that case is caught and leaves trustManagerExt null.
            trustManagerExt = X509TrustManagerExtensions(trustManager)
        } catch (iae: IllegalArgumentException) {
            // no extensions for this trust manager; the basic cleaner is used below
        }
        val baseTrustManager = if (trustManagerExt != null) ExtensionsTrustManager(trustManager, trustManagerExt) else null
        return baseTrustManager ?: BasicCertificateChainCleaner(buildTrustRootIndex(trustManager))

    }

    override fun configureTlsExtensions(
            sslSocket: SSLSocket, hostname: String?, protocols: List<Protocol>
    ) {
        // Returns without configuring anything when no adapter matches the socket.
        validators.firstOrNull { it.matchesSocket(sslSocket) }
                ?.configureTlsExtensions(sslSocket, hostname, protocols)
    }

    override fun getSelectedProtocol(sslSocket: SSLSocket): String? =
            validators.firstOrNull { it.matchesSocket(sslSocket) }?.getSelectedProtocol(sslSocket)

    companion object {
        // The Android 10 adapter is used only on API 29 or later and when MediaUtils.isDalvik() is
        // true.
        val supportsTrustValidation = MediaUtils.isDalvik() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
    }

    init {
        // Order matters because the first matching adapter wins, so the Android 10 adapter is
        // tried before the deferred Conscrypt and BouncyCastle ones. Unsupported adapters are
        // dropped once, here.
        validators = listOfNotNull(
            if (supportsTrustValidation) Android10SocketAdapter() else null,
            DeferredSocketAdapter(ConscryptSocketAdapter()),
            DeferredSocketAdapter(okhttp3.internal.platform.android.ConscryptSocketAdapter.factory),
            DeferredSocketAdapter(BouncyCastleSocketAdapter.factory)
        ).filter { it.isSupported() }
    }

    override fun isCleartextTrafficPermitted(hostname: String): Boolean =
            NetworkSecurityPolicy.getInstance().isCleartextTrafficPermitted(hostname)
}
