package hf

/**
 * Told the position of the option chosen in a sheet.
 */
typealias Callback = (Int) -> Unit
