/*
 * Async timeout tied to one socket. When it fires, timedOut closes the socket, which unblocks any
 * read or write waiting on it. newTimeoutException builds the SocketTimeoutException to report,
 * chaining the cause when one is given.
 */
package stream;

import java.io.IOException;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.logging.Level;

public final class SocketAsyncTimeout extends okio.AsyncTimeout {
    public final Socket socket;

    public SocketAsyncTimeout(Socket socket) {
        this.socket = socket;
    }

    @Override
    public final void timedOut() {
        Socket socket = this.socket;
        // Exceptions from close are only logged. An AssertionError is rethrown unless
        // InitParams.isExpectedError accepts it, in which case it is logged too.
        try {
            socket.close();
        } catch (Exception e) {
            Okio.logger.log(Level.WARNING, "Failed to close timed out socket " + socket, e);
        } catch (AssertionError error) {
            if (!InitParams.isExpectedError(error)) {
                throw error;
            }
            Okio.logger.log(Level.WARNING, "Failed to close timed out socket " + socket, error);
        }
    }

    public final IOException newTimeoutException(IOException cause) {
        SocketTimeoutException socketTimeoutException = new SocketTimeoutException("timeout");
        // A null cause leaves the new exception without a cause.
        if (cause != null) {
            socketTimeoutException.initCause(cause);
        }
        return socketTimeoutException;
    }
}
