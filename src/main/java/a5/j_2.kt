package a5

/** Where transport events go: the backend's name, its extras and the priority. */
typealias j_2 = com.google.android.datatransport.runtime.TransportContext
