/*
 * Runs a step-by-step on-screen guide over one activity. Steps are registered with addStep, which
 * records each target view's original background. start then posts a delayed runnable on the decor
 * view that shows step 0. Every step except the last adds a GuideMaskView to the decor view and
 * tints the target view; the mask's next, previous and skip callbacks change stepIndex and call
 * showCurrentStep again. The last step instead shows a bottom dialog with a full-screen
 * transparent dialog over it. finish cancels the pending start, closes the dialogs and layout
 * listener, restores the background, removes the mask and reports completion.
 */
package io.bhex.app.utils

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.ie.exchange.R
import io.bhex.app.view.GuideMaskView

/**
 * 引导步骤管理器
 * 管理 GuideMaskView 遮罩引导步骤的添加、移除、展示和完成
 */
class GuideStepManager(
    internal val activity: FragmentActivity,
    private val listener: CompleteCallback,
    internal val canShowAction: () -> Boolean
) {

    // ========== 状态 ==========
    internal val steps = mutableListOf<GuideStep>()
    /**
     * Zero-based index into steps; showCurrentStep finishes the guide once it reaches steps.size.
     */
    internal var stepIndex = 0
    internal var maskView: GuideMaskView? = null
    /**
     * Blocks a second start, makes finish run only once per start, and makes showCurrentStep
     * ignore callbacks that arrive after finish.
     */
    private var started = false
    internal val isStarted: Boolean get() = started
    /**
     * Kept so that a finish during the start delay can cancel the runnable before it shows
     * anything.
     */
    private var pendingStart: Runnable? = null
    private var finalStepDialog: Dialog? = null

    /** 目标 View 的原始背景状态，用于 finish 时还原 */
    private val originalBackgrounds = mutableMapOf<View, Pair<Boolean, Any?>>()

    // ========== 引导流程 ==========

    /** 添加一个引导步骤 */
    fun addStep(step: GuideStep) {
        steps.add(step)
        // 保存目标 View 的原始背景
        val view = step.targetView
        // Only the first addStep for a view records its background, so a view shared by several
        // steps is restored to the state it had when first added.
        if (view !in originalBackgrounds) {
            val bg = view.background
            // A transparent ColorDrawable counts as no background: a view whose background is
            // ColorDrawable(0) is stored as (false, null) and gets a null background when
            // restored.
            val hasBg = bg != null && !(bg is android.graphics.drawable.ColorDrawable && bg.color == 0)
            originalBackgrounds[view] = Pair(hasBg, if (hasBg) bg else null)
        }
    }

    /** 延迟启动引导流程 */
    fun start(canShow: () -> Boolean = { true }, onShown: () -> Unit = {}) {
        // With no steps or an active run this returns without calling onComplete.
        if (started || steps.isEmpty()) return
        started = true
        stepIndex = 0
        // canShow is checked when the runnable runs, after the delay, not when start is called; if
        // it returns false, finish still reports completion.
        val runnable = Runnable {
            if (canShow()) {
                onShown()
                showCurrentStep()
            } else {
                finish()
            }
        }
        pendingStart = runnable
        activity.window.decorView.postDelayed(runnable, FIRST_SHOW_DELAY)
    }

    /** 结束引导流程 */
    internal fun finish() {
        // Repeated calls, such as a button tap after skip, do not call onComplete a second time.
        if (!started) return
        started = false
        // 取消待启动的 Runnable
        pendingStart?.let {
            activity.window.decorView.removeCallbacks(it)
        }
        pendingStart = null
        // The layout listener is removed and the background restored while highlightedView is
        // still set, because restoreBackground reads it and it is cleared below.
        dismissDialogs()
        restoreBackground()
        maskView?.let { mask ->
            val parent = mask.parent
            if (parent is ViewGroup) {
                parent.removeView(mask)
            }
        }
        maskView = null
        highlightedView = null
        // Runs after every started run ends, whether the user finished, skipped, canShow failed or
        // the activity was closing.
        listener.onComplete()
    }

    // ========== 引导内部实现 ==========

    /** 最后一步的全屏透明引导弹窗 */
    private var guideDialog: Dialog? = null
    /** 正在监听的 View（管理 ViewTreeObserver 生命周期） */
    internal var observedView: View? = null
    /** ViewTreeObserver 监听器（统一管理以便精准移除） */
    internal var layoutListener: GuideLayoutListener? = null

    /** 关闭所有弹窗 */
    internal fun dismissDialogs() {
        // 释放 ViewTreeObserver 上的监听器
        val vt = observedView?.viewTreeObserver
        // The listener is removed only while the observer is alive, but both references are
        // cleared either way.
        layoutListener?.let { listener ->
            if (vt != null && vt.isAlive) {
                vt.removeOnGlobalLayoutListener(listener)
            }
        }
        observedView = null
        layoutListener = null
        guideDialog?.dismiss()
        finalStepDialog?.dismiss()
        guideDialog = null
        finalStepDialog = null
    }

    /** 当前正在高亮的目标 View */
    private var highlightedView: View? = null

    /** 还原当前高亮 View 的原始背景 */
    internal fun restoreBackground() {
        // Does nothing before the first highlight; views never passed to addStep are not touched.
        val view = highlightedView ?: return
        val (hasBg, bg) = originalBackgrounds[view] ?: return
        if (!hasBg) {
            view.background = null
        } else if (bg is Drawable) {
            view.background = bg
        } else if (bg is Int) {
            view.setBackgroundColor(bg)
        } else {
            view.background = null
        }
    }

    /** 展示当前步骤（自动切换对应遮罩方案） */
    internal fun showCurrentStep() {
        // Stops mask or dialog callbacks that fire after finish from showing anything.
        if (!started) return
        // The guide ends, and onComplete runs, once the activity is closing or canShowAction turns
        // false.
        if (activity.isFinishing || activity.isDestroyed || !canShowAction()) {
            finish()
            return
        }
        if (stepIndex >= steps.size) {
            finish()
            return
        }

        val step = steps[stepIndex]
        val index = stepIndex + 1
        // With 6 steps, stepIndex 5 gives index 6 and is the last step.
        val isLastStep = (stepIndex == steps.size - 1)

        // 还原旧 View 的原始背景
        restoreBackground()

        // 移除上一个遮罩
        maskView?.let { mask ->
            val parent = mask.parent
            if (parent is ViewGroup) {
                parent.removeView(mask)
            }
        }
        maskView = null

        // The last step uses two dialogs instead of a mask and highlights no view.
        if (isLastStep) {
            // 最后一步：底部弹窗 + 全屏透明引导层
            finalStepDialog = Dialog(activity).apply {
                setContentView(R.layout.dialog_risk_setting)

                // 只设透明背景与底部对齐/宽度：
                window?.apply {
                    setBackgroundDrawable(android.graphics.drawable.ColorDrawable(Color.TRANSPARENT))
                    setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    setGravity(Gravity.BOTTOM)
                }
                // Not cancelable, so only the guide dialog's ivLast or tvFinish buttons can end
                // the last step.
                setCancelable(false)
            }

            // 取 R.id.ll_guide 供后续监听其布局位置使用
            val targetView = finalStepDialog!!.findViewById<View>(R.id.ll_guide)

            // Shown before guideDialog, so the guide dialog, shown afterwards, opens above it.
            finalStepDialog!!.show()

            // 显示透明全屏引导层，覆盖整个屏幕
            guideDialog = Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar).apply {
                val guideView = LayoutInflater.from(activity)
                    .inflate(R.layout.guide_step6_dialog, null)
                setContentView(guideView)

                window?.apply {
                    // FLAG_LAYOUT_NO_LIMITS lets the transparent window extend over the system bar
                    // areas.
                    setFlags(
                        WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                        WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                    )
                    setStatusBarColor(Color.TRANSPARENT)
                    setNavigationBarColor(Color.TRANSPARENT)
                    setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                    setDimAmount(0f) // 全屏透明，不遮挡底层 Dialog 的背景
                }
                setCancelable(false)

                // 箭头点击 → 结束引导
                guideView.findViewById<ImageView>(R.id.ivLast)?.setOnClickListener {
                    // finish closes both dialogs together, because dismissDialogs closes
                    // guideDialog and finalStepDialog.
                    finish()
                }

                // 完成按钮点击 → 结束引导
                guideView.findViewById<TextView>(R.id.tvFinish)?.setOnClickListener {
                    finish()
                }
            }

            guideDialog!!.show()

            // 启动 ViewTreeObserver 监听 ll_guide 的布局变化
            val layoutId = GuideLayoutListener(targetView, this, guideDialog!!)
            // Kept so that dismissDialogs can remove exactly this listener from this view's
            // observer.
            observedView = targetView
            layoutListener = layoutId
            targetView.viewTreeObserver.addOnGlobalLayoutListener(layoutId)
        } else {
            // 普通步骤：在 DecorView 上添加遮罩并高亮目标 View
            val group = activity.window.decorView as ViewGroup
            val mask = GuideMaskView(group.context)
            mask.layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            // Callback order is next, previous, skip; previous stays at 0 on the first step and
            // then shows that step again.
            mask.setOnGuideListener(
                {
                    // 下一步
                    stepIndex++
                    showCurrentStep()
                },
                {
                    // 上一步
                    if (stepIndex > 0) stepIndex--
                    showCurrentStep()
                },
                {
                    // 跳过
                    finish()
                }
            )
            // The earlier mask was removed above, so at most one mask is attached to the decor
            // view.
            group.addView(mask)
            // The step number is 1-based and is passed with the total step count.
            mask.setGuideParams(step.targetView, step.guideTitle, step.guideText, index, steps.size)
            maskView = mask
            // The third step (stepIndex 2, index 3) gets the bg_guide_highlight drawable; every
            // other step gets the color resource.
            step.targetView.setBackgroundResource(
                if (index == 3) R.drawable.bg_guide_highlight else R.color.xp_contract_guide_bg
            )
            // Recorded so that the next showCurrentStep or finish can put back the original
            // background.
            highlightedView = step.targetView
        }
    }

    // ========== 常量 ==========
    private companion object {
        /** 首次展示延迟（ms）：等待页面加载完成 */
        const val FIRST_SHOW_DELAY = 100L
    }
}
