package io.bhex.app.account.ui

/** The deposit screen's name for the address selector bottom sheet. */
typealias AddressSelectorSheet = AddressSelectorDialog
