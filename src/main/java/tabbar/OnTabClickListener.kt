package tabbar

/**
 * Told which type tab was tapped, by position.
 */
interface OnTabClickListener {
    fun onTypeSelected(position: Int)
}
