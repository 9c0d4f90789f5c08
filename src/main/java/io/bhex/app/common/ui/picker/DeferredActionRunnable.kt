/*
 * Runs one deferred action chosen by kind, using value on target after casting target to the type
 * that kind needs. Kind 0 sets a view's height to value and expands its bottom sheet. Kind 1 moves
 * the fragment's topBar pager to page value without animation. Any other kind passes value to
 * onFontRetrievalFailed. A target of the wrong type throws ClassCastException in run.
 */
package io.bhex.app.common.ui.picker

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.bottomsheet.BottomSheetBehavior
import io.bhex.app.main.ui.HomeTabFragment
import androidx.core.content.res.ResourcesCompat

    /**
     * 按 kind 分派、携带一个整数参数的延迟任务
     */
class DeferredActionRunnable(val value: Int, val kind: Int, val target: Any) : Runnable {

        override fun run() {
            when (kind) {
                0 -> {
                    val bottomSheetContainer = target as View
                    val layoutParams = bottomSheetContainer.layoutParams
                    // 设置初始高度
                    layoutParams.height = value
                    // Writing the params back is what applies the new height, and requestLayout
                    // schedules the measure pass.
                    bottomSheetContainer.layoutParams = layoutParams
                    bottomSheetContainer.requestLayout()
                    // 展开 BottomSheet
                    BottomSheetBehavior.from(bottomSheetContainer).state = BottomSheetBehavior.STATE_EXPANDED
                }
                1 -> {
                    val fragment = target as HomeTabFragment
                    val viewPager = fragment.getBinding().topBar as ViewPager2
                    viewPager.setCurrentItem(value, false)
                }
                else -> {
                    val dialog = target as ResourcesCompat.FontCallback
                    dialog.onFontRetrievalFailed(value)
                }
            }
        }
    }
