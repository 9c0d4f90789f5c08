/*
 * Holds a shared logger named okio.Okio; SocketAsyncTimeout writes its warnings to it.
 */
package stream;

import java.util.logging.Logger;

public abstract class Okio {
    public static final Logger logger = Logger.getLogger("okio.Okio");
}
