package app.backend

import java.net.URL

/**
 * Outcome of one log upload: the HTTP status, the Location of a redirect (null otherwise) and the
 * wait the server asks for before the next upload (0 when it gave none).
 */
class TransportResponse(@JvmField val code: Int, @JvmField val redirectUrl: URL?, @JvmField val nextRequestMillis: Long)
