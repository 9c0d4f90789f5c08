/*
 * Exposes the fragment's canShowGuide check as a no-argument function returning Boolean.
 */
package io.bhex.app.trade.ui.zalmevik

class GuideCanShowCheck : () -> Boolean {

    private val fragment: FollowTradeSignalsFragment

    constructor(fragment: FollowTradeSignalsFragment) {
        this.fragment = fragment
    }

    override fun invoke(): Boolean = fragment.canShowGuide()
}
