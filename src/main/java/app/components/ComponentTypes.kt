package app.components

// The served Firebase component types, under the names the int-switch holders use.
typealias ComponentCreator = com.google.firebase.components.ComponentFactory<Any?>
typealias QualifiedKey = com.google.firebase.components.Qualified<*>
