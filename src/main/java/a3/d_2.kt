package a3

/** A component factory that runs the wrapped component's factory inside a named trace section. */
typealias d_2 = app.dispatch.ActionDispatcher
