/*
 * Process-wide singleton that binds and unbinds service connections. bind refuses a component
 * whose package is in the stopped state. For connections that are not zzt, bind records the
 * connection in connectionMap before binding and drops it if binding fails or throws. unbind
 * checks for zzt first, then connectionMap, and swallows the illegal-argument, illegal-state and
 * no-such-element errors unbindService may raise, so unbinding an unknown connection does not
 * crash.
 */
package service.binding;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import java.util.NoSuchElementException;
import java.util.concurrent.ConcurrentHashMap;

import app.connectivity.ConnectivityProviderHolder;
import com.google.android.gms.common.internal.zzt;
import com.google.android.gms.common.internal.Preconditions;

public final class ServiceBindingManager {
    public static final Object lock = new Object();
    public static volatile ServiceBindingManager instance = null;
    /**
     * Maps a connection to itself; an entry lasts from just before bindService until a failed bind
     * or an unbind removes it.
     */
    public ConcurrentHashMap connectionMap;

    public static ServiceBindingManager getInstance() {
        // Double-checked locking: the volatile field lets the unlocked read see a fully built
        // instance, and the second check under the lock stops two threads from creating two
        // managers.
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    ServiceBindingManager manager = new ServiceBindingManager();
                    manager.connectionMap = new ConcurrentHashMap();
                    instance = manager;
                }
            }
        }
        ServiceBindingManager serviceBindingManager = instance;
        Preconditions.checkNotNull(serviceBindingManager);
        return serviceBindingManager;
    }

    public final void unbind(Context context, ServiceConnection serviceConnection) {
        if (serviceConnection instanceof zzt) {
            try {
                context.unbindService(serviceConnection);
                return;
            } catch (IllegalArgumentException | IllegalStateException | NoSuchElementException ignored) {
                return;
            }
        } else if (this.connectionMap.containsKey(serviceConnection)) {
            try {
                try {
                    context.unbindService((ServiceConnection) this.connectionMap.get(serviceConnection));
                } catch (IllegalArgumentException | IllegalStateException | NoSuchElementException ignored) {
                }
            } finally {
                this.connectionMap.remove(serviceConnection);
            }
        } else {
            try {
                context.unbindService(serviceConnection);
            } catch (IllegalArgumentException | IllegalStateException | NoSuchElementException ignored) {
            }
        }
    }

    public final boolean bind(Context context, String str, Intent intent, ServiceConnection serviceConnection, int i) {
        ComponentName component = intent.getComponent();
        if (component != null) {
            String packageName = component.getPackageName();
            "com.google.android.gms".equals(packageName);
            try {
                // Do not bind to an application that is in the stopped state.
                if ((ConnectivityProviderHolder.getProvider(context).context.getPackageManager().getApplicationInfo(packageName, 0).flags & ApplicationInfo.FLAG_STOPPED) != 0) {
                    return false;
                }
            } catch (PackageManager.NameNotFoundException ignored) {
            }
        }
        boolean z = true;
        if (!(serviceConnection instanceof zzt)) {
            // putIfAbsent keeps the first registration, so binding the same connection again
            // leaves the map unchanged.
            ServiceConnection serviceConnection2 = (ServiceConnection) this.connectionMap.putIfAbsent(serviceConnection, serviceConnection);
            if (serviceConnection2 != null && serviceConnection != serviceConnection2) {
                String.format("Duplicate binding with the same ServiceConnection: %s, %s, %s.", new Object[]{serviceConnection, str, intent.getAction()});
            }
            try {
                z = context.bindService(intent, serviceConnection, i);
                if (!z) {
                    // The two-argument remove drops the entry only while it still maps to this
                    // connection.
                    this.connectionMap.remove(serviceConnection, serviceConnection);
                }
                return z;
            } catch (Throwable th) {
                this.connectionMap.remove(serviceConnection, serviceConnection);
                throw th;
            }
        } else {
            try {
                return context.bindService(intent, serviceConnection, i);
            } catch (Throwable th2) {
                throw th2;
            }
        }
    }
}
