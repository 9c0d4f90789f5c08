/*
 * Records one subscription under a key. register stamps the entry with a sequence number, appends
 * it to the pending list, and puts that list into the hub's registry map under the key. Both mode
 * branches do the same work.
 */
package socket;

import java.util.LinkedList;
import java.util.concurrent.ConcurrentHashMap;

import app.compat.SocketHub;

/**
 * Adds a subscription entry to its pending list and stores that list in the socket hub
 * registry under a string key.
 */
public final class SubscriptionRegistrar {
    public final int mode;
    public final SocketHub socket;
    public final SubscriptionEntry entry;
    public final LinkedList pending;
    public final String key;

    public SubscriptionRegistrar(SocketHub socket, SubscriptionEntry entry, LinkedList pending, String key, int mode) {
        this.mode = mode;
        this.socket = socket;
        this.entry = entry;
        this.pending = pending;
        this.key = key;
    }

    public final void register(int sequence) {
        switch (mode) {
            case 0: {
                SocketHub socket = this.socket;
                // getClass dereferences the hub, so a null hub fails here before the entry is
                // changed.
                socket.getClass();
                entry.sequence = sequence;
                // After the add, this same list object is stored as the key's value, replacing any
                // earlier list, so later additions to it are seen through the registry.
                this.pending.add(entry);
                ((ConcurrentHashMap) socket.registry).put(this.key, this.pending);
                break;
            }
            default: {
                SocketHub socket = this.socket;
                socket.getClass();
                this.entry.sequence = sequence;
                this.pending.add(this.entry);
                ((ConcurrentHashMap) socket.registry).put(this.key, this.pending);
                break;
            }
        }
    }
}
