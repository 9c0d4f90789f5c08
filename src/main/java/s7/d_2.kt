package s7

/** Makes a component's instance from the container that holds its dependencies. */
typealias d_2 = com.google.firebase.components.ComponentFactory<Any?>
