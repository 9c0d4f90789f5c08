package io.bhex.sdk.data_manager

import com.google.android.datatransport.cct.internal.BatchedLogRequest
import java.net.URL

/**
 * One log upload: where it is posted, the batch it carries and the API key (null sends no key
 * header).
 */
class TransportRequest(@JvmField val url: URL, @JvmField val body: BatchedLogRequest, @JvmField val apiKey: String?)
