package callback

/**
 * Told a text value: the code typed so far, the digits picked, the item chosen.
 */
typealias Callback = (String) -> Unit
