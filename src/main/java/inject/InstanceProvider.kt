package inject

// A javax.inject provider of any instance.
typealias InstanceProvider = javax.inject.Provider<Any>
