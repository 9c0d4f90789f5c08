/*
 * Holds one guide step: the view it points at, a title and body text. equals and hashCode both use
 * all three fields, and targetView is compared with its own equals.
 */
package io.bhex.app.utils

import android.view.View

/**
 * @param targetView 指向哪个视图
 * @param guideTitle 引导标题
 * @param guideText 引导正文
 */
class GuideStep(
    val targetView: View,
    val guideTitle: String,
    val guideText: String
) {
    override fun toString(): String = "GuideStep(targetView=$targetView, guideTitle=$guideTitle, guideText=$guideText)"

    /**
     * Built from the same three fields that equals checks, with a multiplier of 31, so equal steps
     * share a hash.
     */
    override fun hashCode(): Int {
        var result = targetView.hashCode()
        result = 31 * result + guideTitle.hashCode()
        result = 31 * result + guideText.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean = when {
        this === other -> true
        other !is GuideStep -> false
        targetView != other.targetView -> false
        guideTitle != other.guideTitle -> false
        guideText != other.guideText -> false
        else -> true
    }
}
