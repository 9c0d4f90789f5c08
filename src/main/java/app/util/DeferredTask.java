/*
 * Runs one of two deferred actions, chosen by kind when the task executes. Kinds 0 and 1 both show
 * a toast through ToastUtils.show with a Context, text, duration, colour and offset. Any other
 * kind, which the second constructor always sets as 2, replaces the connection record a
 * ConnectionsService keeps for a reply binder and links that record to the binder's death. The
 * Object fields target and extra hold different types per kind, and run casts them back.
 */
package app.util;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import androidx.media.ConnectionsService;
import androidx.media.MediaBrowserServiceCompat;
import androidx.media.BrowserCallbacks;
import androidx.media.BrowserConnection;
import app.dispatch3.DispatchListener;
import app.network.ToastUtils;

public final class DeferredTask implements Runnable {
    /**
     * Selects the branch in run: 0 or 1 shows a toast, and every other value takes the connection
     * branch.
     */
    public final int kind;

    /**
     * Holds the Context for toast kinds, and the BrowserCallbacks whose messenger supplies the
     * binder for the connection kind.
     */
    public final Object target;
    public final CharSequence text;
    public final int duration;
    /**
     * Holds the Integer colour for toast kinds, and the DispatchListener whose target is the
     * ConnectionsService for the connection kind.
     */
    public final Object extra;
    public final int offset;

    public DeferredTask(Context context, CharSequence text, int duration, Integer color, int offset, int kind) {
        this.kind = kind;
        this.target = context;
        this.text = text;
        this.duration = duration;
        this.extra = color;
        this.offset = offset;
    }

    /**
     * Always builds a connection task of kind 2, so text, duration and offset go to
     * BrowserConnection rather than to a toast.
     */
    public DeferredTask(DispatchListener listener, BrowserCallbacks messenger, String text, int duration, int offset, Bundle bundle) {
        this.kind = 2;
        this.extra = listener;
        this.target = messenger;
        this.text = text;
        this.duration = duration;
        this.offset = offset;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ToastUtils.show((Context) this.target, this.text, this.duration, (Integer) this.extra, this.offset);
                break;

            case 1:
                ToastUtils.show((Context) this.target, this.text, this.duration, (Integer) this.extra, this.offset);
                break;

            default:
                DispatchListener listener=(DispatchListener)this.extra;
                BrowserCallbacks replyMessenger=(BrowserCallbacks) this.target;
                // The reply messenger's binder is the key under which the service's connections
                // map stores the record.
                IBinder tmp=replyMessenger.messenger.getBinder();
               ((ConnectionsService)listener.target).connections.remove(tmp);
               ConnectionsService service = (ConnectionsService) listener.target;
               BrowserConnection record = new BrowserConnection(service, (String) this.text, this.duration, this.offset, replyMessenger);
               service.connections.put(tmp, record);
                try {
                    // Registers the record to be told when the binder's process dies. If that
                    // process is already gone, linkToDeath throws RemoteException, which is
                    // ignored, and the record stays in the map.
                    tmp.linkToDeath(record, 0);
                } catch (RemoteException ignored) {
                }
                break;
        }

    }
}
