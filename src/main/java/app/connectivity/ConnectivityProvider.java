/*
 * Supplies Android's ConnectivityManager on demand. It looks the manager up from the stored
 * context on every get call rather than caching it.
 */
package app.connectivity;

import android.content.Context;
import android.net.ConnectivityManager;

import javax.inject.Provider;

public final class ConnectivityProvider implements Provider {
    public final Context context;

    public ConnectivityProvider(Context context) {
        this.context = context;
    }

    @Override
    public Object get() {
        return (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }
}
