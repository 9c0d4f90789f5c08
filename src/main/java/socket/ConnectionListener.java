/*
 * Receives OkHttp WebSocket callbacks for one connection attempt and updates the shared flags of
 * its WebSocketManager under that manager's lock. Each callback first checks that the manager is
 * not released and that its connectionId still equals the generation captured here. Otherwise the
 * event belongs to a stale socket and is dropped. Close and failure bump connectionId and then
 * report outside the lock, open marks the socket connected and calls resendAll, and messages go to
 * handleMessage, binary ones after gunzipping.
 */
package socket;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.zip.GZIPInputStream;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import okio.ByteString;

/**
 * Listener bound to one connection generation of a {@link WebSocketManager}; events arriving after
 * release or for an older generation are ignored.
 */
public final class ConnectionListener extends WebSocketListener
{
    public final WebSocketManager connection;

    /**
     * This is the connectionId current when the listener was made; comparing it with the live id
     * is how stale events are recognised.
     */
    public final long generation;

    public ConnectionListener(WebSocketManager connection, long generation) {
        this.connection = connection;
        this.generation = generation;
    }

    @Override
    public final void onClosed(WebSocket webSocket, int code, String reason)
    {
        long connectionId;
        // The manager's lock is held while its flags and id are read and changed, so the check and
        // the update are one step with respect to other listeners.
        synchronized (this.connection.lock) {
            if (!this.connection.released && this.generation == this.connection.connectionId) {
                this.connection.connecting = false;
                this.connection.getClass();
                this.connection.connected = false;
                this.connection.manualClose = false;
                // Incrementing the id makes every later event from this socket fail the generation
                // check. The new id is what notifyError receives.
                connectionId = ++this.connection.connectionId;
            } else {
                return;
            }
        }

        // notifyError is called after the lock is released, with false as its third argument,
        // unlike the failure path.
        this.connection.notifyError(connectionId, reason, false, code);
    }

    @Override
    public final void onClosing(WebSocket webSocket, int code, String reason) {
        // Closing only clears connecting and manualClose. connected and the id stay as they are
        // and nothing is reported until onClosed.
        synchronized (this.connection.lock) {
            if (!this.connection.released && this.generation == this.connection.connectionId) {
                this.connection.connecting = false;
                this.connection.manualClose = false;
            }
        }
    }

    @Override
    public final void onFailure(WebSocket webSocket, Throwable error, Response response)
    {
        long connectionId;
        synchronized (this.connection.lock) {
            if (!this.connection.released && this.generation == this.connection.connectionId) {
                this.connection.connecting = false;
                this.connection.connected = false;
                this.connection.getClass();
                this.connection.manualClose = false;
                connectionId = ++this.connection.connectionId;
            } else {
                return;
            }
        }

        // With a response, its message and code are reported; otherwise the exception message, possibly
        // null, is reported with code -2. This path passes true, while onClosed passes false.
        if (response != null) {
            this.connection.notifyError(connectionId, response.message(), true, response.code());
        } else {
            String message = error.getMessage();
            this.connection.notifyError(connectionId, message, true, -2);
        }
    }

    @Override
    public final void onMessage(WebSocket webSocket, String text)
    {
        synchronized (this.connection.lock) {
            // A text message from the current socket clears connecting and manualClose before it
            // is handled.
            if (!this.connection.released && this.generation == this.connection.connectionId) {
                this.connection.manualClose = false;
                this.connection.connecting = false;
            } else {
                return;
            }
        }

        // Handling happens outside the lock, so handleMessage can run while other callbacks update
        // the flags.
        this.connection.handleMessage(text);
    }

    @Override
    public final void onMessage(WebSocket webSocket, ByteString payload)
    {
        synchronized (this.connection.lock) {
            if (!this.connection.released && this.generation == this.connection.connectionId) {
                this.connection.manualClose = false;
                this.connection.connecting = false;
            } else {
                return;
            }
        }

        // Binary frames are gzip-compressed UTF-8 text; on failure null is delivered
        byte[] bytes = payload.toByteArray();
        String data = null;
        // An empty frame skips decoding, so null is handed on.
        if (bytes != null && bytes.length != 0) {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            ByteArrayInputStream bais = new ByteArrayInputStream(bytes);
            GZIPInputStream gzipInputStream = null;

            try {
                gzipInputStream = new GZIPInputStream(bais);
                // Reads through a 256-byte buffer until read returns -1, appending each chunk,
                // then decodes everything collected as UTF-8.
                byte[] buf = new byte[256];

                while (true) {
                    int read = gzipInputStream.read(buf);
                    if (read < 0) {
                        gzipInputStream.close();
                        data = baos.toString("UTF-8");
                        break;
                    }

                    baos.write(buf, 0, read);
                }
            } catch (Exception e) {
            } finally {
                // Closing is best effort: an exception here is swallowed and does not change data.
                // Closing the gzip stream a second time after success has no further effect.
                try {
                    baos.close();
                    bais.close();
                    if (gzipInputStream != null) {
                        gzipInputStream.close();
                    }
                } catch (Exception ignored) {
                }

            }
        }

        // Every frame that passed the generation check reaches handleMessage, including those that
        // decoded to null.
        this.connection.handleMessage(data);
    }

    @Override
    public final void onOpen(WebSocket webSocket, Response response)
    {
        synchronized (this.connection.lock) {
            if (!this.connection.released && this.generation == this.connection.connectionId) {
                // resendAll runs while the lock is still held, unlike the error and message paths,
                // which call out after releasing it.
                this.connection.connected = true;
                this.connection.connecting = false;
                this.connection.manualClose = false;
                this.connection.resendAll();
            } else {
                return;
            }
        }
    }
}
