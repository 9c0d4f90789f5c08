package s7

/** A component of the Firebase component registry. */
typealias b = com.google.firebase.components.Component<*>
