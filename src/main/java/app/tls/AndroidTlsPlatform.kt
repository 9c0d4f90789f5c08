package app.tls

import android.net.http.X509TrustManagerExtensions
import android.os.Build
import android.security.NetworkSecurityPolicy
import app.certs.BasicCertificateChainCleaner
import app.connectivity.AppHelper
import app.media.MediaUtils
import app.tls2.Android10TlsValidator
import app.tls2.ConscryptHolder
import app.tls2.ExtensionsTrustManager
import app.tls2.ExtraProviderHolder
import app.tls2.JdkTlsHolder
import app.tls2.ProviderSocketAdapter
import app.tls2.TlsValidator
import javax.net.ssl.SSLSocket
import javax.net.ssl.X509TrustManager

class AndroidTlsPlatform : Platform() {

    val validators: List<TlsValidator>
    /**
     * X509TrustManagerExtensions throws IllegalArgumentException for trust managers it cannot
     * wrap. The basic cleaner over the trust root index is then used.
     */
    override fun buildCertificateChainCleaner(trustManager: X509TrustManager): AppHelper {
        var trustManagerExt: X509TrustManagerExtensions? = null
        try {
            trustManagerExt = X509TrustManagerExtensions(trustManager)
        } catch (iae: IllegalArgumentException) {
            // no extensions for this trust manager; the basic cleaner is used below
        }
        val baseTrustManager = if (trustManagerExt != null) ExtensionsTrustManager(trustManager, trustManagerExt) else null
        return baseTrustManager ?: BasicCertificateChainCleaner(buildTrustRootIndex(trustManager))

    }

    override fun configureTlsExtensions(
            sslSocket: SSLSocket, hostname: String?, protocols: List<*>
    ) {
        // The first matching validator wins, so list order sets priority. When none matches,
        // nothing is configured and the selected protocol is null.
        validators.firstOrNull { it.matches(sslSocket) }
                ?.configureTls(sslSocket, hostname, protocols)
    }

    override fun getSelectedProtocol(sslSocket: SSLSocket): String? =
            validators.firstOrNull { it.matches(sslSocket) }?.selectedProtocol(sslSocket)

    companion object {
        val supportsTrustValidation = MediaUtils.isDalvik() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
    }

    init {
        // The Android 10 validator is only added on Dalvik at API 29 or higher. Providers that are
        // not supported are dropped once, at construction.
        validators = listOfNotNull(
            if (supportsTrustValidation) Android10TlsValidator() else null,
            ProviderSocketAdapter(ConscryptHolder.provider),
            ProviderSocketAdapter(JdkTlsHolder.provider),
            ProviderSocketAdapter(ExtraProviderHolder.provider)
        ).filter { it.isSupported() }
    }

    /**
     * Follows the platform network security policy for each host.
     */
    override fun isCleartextTrafficPermitted2(hostname: String): Boolean =
            NetworkSecurityPolicy.getInstance().isCleartextTrafficPermitted(hostname)
}
