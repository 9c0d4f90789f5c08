package aa

/** The container a component factory reads its dependencies from. */
typealias l_2 = com.google.firebase.components.ComponentContainer
