package androidx.appcompat.widget

/** The name the sheets use for the shared text watcher; kind 28 serves the fund password sheet. */
typealias TagTextWatcher = p2_2
