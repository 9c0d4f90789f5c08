package io.bhex.app.account.ui

/** The search-box watcher's name for the debounced deposit-coin search (kind 0). */
typealias DelayedTask = AccountActionRunnable
