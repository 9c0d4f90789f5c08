package websocket

// OkHttp's web socket and its negotiated extensions, under the names the holders use.
typealias WebSocketSession = okhttp3.internal.ws.RealWebSocket
typealias ExtensionSettings = okhttp3.internal.ws.WebSocketExtensions
