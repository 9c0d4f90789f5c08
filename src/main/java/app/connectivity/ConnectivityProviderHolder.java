/*
 * Hands every caller the same provider instance.
 */
package app.connectivity;

import android.content.Context;

/**
 * Keeps a single ConnectivityProvider, created lazily with the application context.
 */
public final class ConnectivityProviderHolder {

    public static final ConnectivityProviderHolder INSTANCE = new ConnectivityProviderHolder();

    public ConnectivityProvider provider = null;

    public static ConnectivityProvider getProvider(Context context) {
        // Locking INSTANCE makes the null check and the creation one step, so concurrent first
        // calls build only one provider.
        synchronized (INSTANCE) {
            if (INSTANCE.provider == null) {
                // Only the first caller's context is used; contexts passed in later calls are
                // ignored.
                Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
                INSTANCE.provider = new ConnectivityProvider(appContext);
            }
            return INSTANCE.provider;
        }
    }
}
