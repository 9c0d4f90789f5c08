package g5

/** Uploads the stored transport events of one context to its backend. */
typealias j_2 = com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader
