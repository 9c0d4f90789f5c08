package tabbar

/**
 * Told when a tab of a tab bar becomes selected or stops being selected.
 */
interface OnTabSelectListener {
    fun onTabSelected(tab: TabItem?)

    fun onTabUnselected(tab: TabItem?)
}

/** A tab bar's tab. */
typealias TabItem = app.clicks.TabItem
