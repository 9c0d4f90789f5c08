package okhttp3.internal.connection

import io.bhex.app.trade.ui.TaskHolder
import okhttp3.internal.ws.RealWebSocket
import okio.BufferedSink
import okio.BufferedSource

/** The web-socket streams of an upgraded connection; closing them completes the exchange's body. */
class ExchangeWebSocketStreams(source: BufferedSource, sink: BufferedSink, private val exchange: TaskHolder) :
    RealWebSocket.Streams(true, source, sink) {

    override fun close() {
        exchange.completeBody(true, true, null)
    }
}
