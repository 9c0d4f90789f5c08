package app.sending

import app.backend.TransportResponse
import io.bhex.sdk.data_manager.TransportRequest
import java.io.IOException

// One upload attempt: the served transport runtime's retry step, from a request to its response.
typealias RequestSender = com.google.android.datatransport.runtime.retries.Function<TransportRequest, TransportResponse, IOException>
