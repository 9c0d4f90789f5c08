@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE")
package k8

/** Shares one pending token request per sender and scope until it ends. */
typealias j_2 = com.google.firebase.messaging.RequestDeduplicator
