package reload

/**
 * Asked to load a list again.
 */
interface ReloadListener {
    fun onReload()
}
