/*
 * Runs one of many unrelated jobs on target, chosen by kind: view and layout adjustments, timeouts
 * that fail a task or force-release a wake lock, a blocking image download, two blocking worker
 * loops, and periodic refreshes that repost this same instance to a handler or view (kinds 1, 2,
 * 7, 9 and 28). Each branch casts target to the type its kind expects, so the kind and the target
 * must match or run() throws ClassCastException. Kind 8 does network I/O and posts its result to
 * the main looper, so it has to be started off the main thread. Kind 20 blocks on a reference
 * queue, and kind 25 loops until the runner has no more tasks. The file-level Suppress lets the
 * code reach members that are not normally visible from this module.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package io.bhex.app.trade.ui

import android.hardware.Camera
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.util.Log
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.TextView
import androidx.constraintlayout.helper.widget.Carousel
import androidx.drawerlayout.widget.DrawerLayout
import transition.AnimTarget
import app.tls.AppUtils
import com.bumptech.glide.load.engine.ActiveResources.ResourceWeakReference
import com.google.android.gms.tasks.TaskCompletionSource
import app.captcha2.CaptchaDialogFragment
import app.captcha2.CaptchaWebViewClient
import com.google.android.gms.common.api.Api
import com.google.android.gms.common.api.internal.GoogleApiManager
import cn.bingoogolapple.swipeitemlayout.BGASwipeItemLayout
import com.bumptech.glide.load.engine.GlideException
import com.contrarywind.view.WheelView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.ie.exchange.R
import com.superluo.textbannerlibrary.TextBannerView
import app.ui.preview.FileLoadListener
import app.ui.animation.TimeFilterBottomSheet
import io.bhex.app.bottom.XpBottomTabLayout
import io.bhex.app.qrcode.core.QRCodeView
import io.bhex.app.safe.fingerprint.FingerActivity
import io.bhex.app.skin.view.SkinTabLayout
import io.bhex.app.trade.adapter.FuturesPositionAdapter
import io.bhex.app.trade.presenter.LeaderAccountCallback
import io.bhex.app.trade.presenter.LeaderOverviewPresenter
import io.bhex.app.trade.ui.zalmevik.FollowTradeSignalsFragment
import io.bhex.app.trade.ui.zalmevik.LeaderDashboardFragment
import io.bhex.baselib.view.AutoPlayViewPager
import io.bhex.baselib.view.StickyScrollView
import java.io.BufferedInputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import java.lang.ref.ReferenceQueue
import java.lang.ref.WeakReference
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.URL
import java.util.Calendar
import java.util.concurrent.ThreadPoolExecutor
import java.util.logging.Level
import app.dispatch.ActionDispatcher2
import app.main.MainPresenter
import app.net.callback.RequestCallback
import okhttp3.internal.concurrent.TaskRunner
import okhttp3.internal.concurrent.Task
import app.di.DensityUtils
import com.google.android.gms.stats.WakeLock
import app.web.ChromeClient
import app.web.WebFragmentClient

/** Runnable whose work on [target] is chosen by [kind]. */
class DelayedTask(
    val kind: Int,
    val target: Any?,
) : Runnable {

    /**
     * Maps a GoogleApiManager and dialog pair to kind 18, with the dialog as target; the manager
     * is not kept.
     */
    constructor(manager: GoogleApiManager?, dialog: androidx.appcompat.app.Grain?) : this(18, dialog)

    /**
     * Maps a download request to kind 8, with the listener as target; the GlideException is
     * dropped.
     */
    constructor(listener: FileLoadListener?, e: GlideException?) : this(8, listener)

    /**
     * Periodic kinds keep running by posting this instance again. They stop when their guard fails
     * (kinds 1, 9 and 28) or when this instance's callback is removed from the handler or view it
     * was posted to.
     */
    override fun run() {
        when (kind) {
            0 -> {
                // Kind 0 treats child 0 of the tab layout as the strip that holds the tab views;
                // if there is no child 0, nothing changes.
                val tabStrip = (target as SkinTabLayout).getChildAt(0) as ViewGroup?
                if (tabStrip != null) {
                    // The gap is 16 dp converted to px. The first tab gets a start margin of 0 and
                    // each later tab gets the gap, so three tabs get start margins 0, s and s,
                    // with no horizontal padding and no end margin on any tab.
                    val spacing = DensityUtils.dpToPx(16)
                    for (i in 0 until tabStrip.childCount) {
                        val tab = tabStrip.getChildAt(i)
                        tab.setPadding(0, tab.paddingTop, 0, tab.paddingBottom)
                        val layoutParams = tab.layoutParams as ViewGroup.MarginLayoutParams
                        layoutParams.marginStart = if (i == 0) 0 else spacing
                        layoutParams.marginEnd = 0
                        // Assigning layoutParams again makes the tab apply the edited margins;
                        // requestLayout on the strip then asks for one re-measure after the loop.
                        tab.layoutParams = layoutParams
                    }
                    tabStrip.requestLayout()
                }
            }

            1 -> {
                val fragment = target as LeaderDashboardFragment
                // Kind 1 polls only while the fragment is added, visible and resumed. Once any of
                // these is false, the task stops reposting and must be posted again to resume.
                if (fragment.isAdded() && !fragment.isHidden() && fragment.isResumed()) {
                    val presenter = fragment.presenter as LeaderOverviewPresenter
                    // loaded is set before the request, so although the task repeats every 2000 ms
                    // the overview is not fetched again until loaded is cleared.
                    if (!presenter.loaded) {
                        presenter.loaded = true
                        AppUtils.fetchLeaderOverview("ACTIVE", LeaderAccountCallback(presenter))
                    }
                    fragment.mainHandler.postDelayed(this, 2000L)
                }
            }

            2 -> {
                // Kind 2 refreshes signals every 1000 ms with no guard, so it reposts until its
                // callback is removed from mainHandler.
                val fragment = target as FollowTradeSignalsFragment
                fragment.refreshSignals()
                fragment.mainHandler.postDelayed(this, 1000L)
            }

            3 -> (target as BGASwipeItemLayout).setPressed(false)
            4 -> {
                // Kind 4 removes the animated view from its host container, then marks the target
                // as neither running nor showing.
                val animTarget = target as AnimTarget
                animTarget.host.container.removeView(animTarget.view)
                animTarget.running = false
                animTarget.showing = false
            }

            5 -> {
                val wakeLock = target as WakeLock
                // Kind 5 checks and releases while holding the wakeLock.zzf monitor, so it does
                // not interleave with other code that locks the same object. zzc() runs first; zzh
                // is set to 1 and release() is called only if the lock is still held after that.
                synchronized(wakeLock.zzf) {
                    if (wakeLock.isHeld) {
                        Log.e(
                            "WakeLock",
                            wakeLock.zzp.toString() + " ** IS FORCE-RELEASED ON TIMEOUT **"
                        )
                        wakeLock.zzc()
                        if (wakeLock.isHeld) {
                            wakeLock.zzh = 1
                            wakeLock.release()
                        }
                    }
                }
            }

            6 -> (target as AutoPlayViewPager).advancePage()
            7 -> {
                // Kind 7 repaints the sticky region every 16 ms, about once per frame at 60 fps,
                // and it reposts whether or not a sticky view exists.
                val scrollView = target as StickyScrollView
                scrollView.stickyView?.let { stickyView ->
                    var view0 = stickyView
                    // Each of the three walks climbs from the sticky view to the direct child of
                    // the content view (child 0) and adds every ancestor's left, bottom or right.
                    // For example, a sticky left of 10 inside a parent with left 20 gives dx 30.
                    // The sticky view must be a descendant of child 0.
                    var dx = stickyView.left
                    while (view0.parent != scrollView.getChildAt(0)) {
                        view0 = view0.parent as View
                        dx += view0.left
                    }
                    var view = stickyView
                    var y = stickyView.bottom
                    while (view.parent != scrollView.getChildAt(0)) {
                        view = view.parent as View
                        y += view.bottom
                    }
                    var view2 = stickyView
                    var x = stickyView.right
                    while (view2.parent != scrollView.getChildAt(0)) {
                        view2 = view2.parent as View
                        x += view2.right
                    }
                    // The invalidated rectangle runs horizontally from dx to x and vertically from
                    // the summed bottom y to height + stickyOffset + scrollY. For example, height
                    // 40, offset 0 and scrollY 100 give a bottom edge of 140.
                    scrollView.invalidate(dx, y, x, (stickyView.height + scrollView.stickyOffset + scrollView.scrollY).toInt())
                }
                scrollView.postDelayed(this, 16L)
            }

            8 -> {
                var root: File?
                val cacheKey = System.currentTimeMillis().toString()
                val listener = target as FileLoadListener
                val context = listener.owner.context
                // The external cache is used only when the storage state equals "mounted";
                // otherwise the internal cache directory is used. In both cases an image/
                // subfolder is appended.
                val absolutePath = StringBuilder().run {
                    append(
                        if ("mounted" == Environment.getExternalStorageState()) context.getExternalCacheDir()!!.absolutePath else context.cacheDir!!.absolutePath
                    )
                    append(File.separator)
                    append("image/")
                    toString()
                }
                val targetUrl = listener.url
                try {
                    val connection = URL(targetUrl).openConnection() as HttpURLConnection
                    try {
                        connection.requestMethod = "GET"
                        connection.setRequestProperty("Charset", "UTF-8")
                        connection.connect()
                        val inputStream = BufferedInputStream(connection.inputStream)
                        try {
                            val outPath = absolutePath + File.separatorChar + cacheKey
                            root = File(outPath)
                            // The directory is created on first use. The result of mkdirs is not
                            // checked, so a failure shows up as an IOException from
                            // FileOutputStream and is caught below.
                            if (!root.parentFile!!.exists()) {
                                root.getParentFile()!!.mkdirs()
                            }
                            val outputStream: OutputStream = FileOutputStream(root)
                            try {
                                // The loop copies in 1024-byte chunks until read returns -1. Each
                                // write covers only readSize bytes, so a short last read is not
                                // padded.
                                val buffer = ByteArray(1024)
                                while (true) {
                                    val readSize = inputStream.read(buffer)
                                    if (readSize != -1) {
                                        outputStream.write(buffer, 0, readSize)
                                    } else {
                                        break
                                    }
                                }
                            } finally {
                                // The nested finally blocks close the output file, then the input
                                // stream, then the connection, in reverse order of opening, even
                                // when copying throws.
                                outputStream.close()
                            }
                        } finally {
                            inputStream.close()
                        }
                    } finally {
                        connection.disconnect()
                    }
                } catch (e: MalformedURLException) {
                    // MalformedURLException is an IOException, so it has to be caught first. Every
                    // failure path leaves root null, so the main-thread consumer gets null instead
                    // of a File.
                    root = null
                    e.printStackTrace()
                } catch (e: IOException) {
                    root = null
                    e.printStackTrace()
                } catch (e: Exception) {
                    e.printStackTrace()
                    root = null
                }
                // Always posts to the main looper, whether or not the download worked. The
                // PostedArgTask of kind 15 carries this task and root, so work on the result runs
                // on the main thread.
                Handler(Looper.getMainLooper()).post(androidx.recyclerview.widget.PostedArgTask(15, this, root))
            }

            9 -> {
                val view = target as TextBannerView
                val started = view.isStarted
                // When started, kind 9 animates to the next item and reposts after mInterval + animDuration ms. For
                // example, 3000 and 500 repost after 3500 ms, so each item stays mInterval ms
                // beyond its animation.
                if (started) {
                    val inAnimResId = view.inAnimResId
                    val outAnimResId = view.outAnimResId
                    // Both animations are reloaded from their resource ids and given animDuration
                    // on every tick, so changes to the ids or to animDuration apply from the next
                    // item.
                    val inAnim = AnimationUtils.loadAnimation(view.context, inAnimResId)
                    inAnim.duration = view.animDuration.toLong()
                    view.mViewFlipper.inAnimation = inAnim
                    val outAnim = AnimationUtils.loadAnimation(view.context, outAnimResId)
                    outAnim.duration = view.animDuration.toLong()
                    view.mViewFlipper.outAnimation = outAnim
                    view.mViewFlipper.showNext()
                    view.postDelayed(this, (view.mInterval + view.animDuration).toLong())
                } else if (started) {
                    view.removeCallbacks(view.mRunnable)
                    view.isStarted = false
                }
            }

            // Kind 10 sets the drag helper's state to STATE_IDLE through ViewDragHelperAccess.
            10 -> androidx.customview.widget.ViewDragHelperAccess.setDragState(target as androidx.customview.widget.ViewDragHelper, androidx.customview.widget.ViewDragHelper.STATE_IDLE)
            // Kind 11 fails the task with IOException("TIMEOUT"). If the task has already
            // completed, trySetException returns false and changes nothing.
            11 -> (target as TaskCompletionSource<*>).trySetException(IOException("TIMEOUT"))
            12 -> {
                val dragCallback = target as DrawerLayout.ViewDragCallback
                val edgeSize = dragCallback.mDragger.edgeSize
                val gravity = dragCallback.mAbsGravity
                // Any gravity other than Gravity.LEFT is treated as the right edge.
                val startFromLeft = gravity == Gravity.LEFT
                val drawerLayout = dragCallback.mDragger.mParentView as DrawerLayout
                val drawer: View?
                val anchor: Int
                if (startFromLeft) {
                    drawer = drawerLayout.findDrawerWithGravity(Gravity.LEFT)
                    // The anchor is the x that the drawer's left edge slides to. On the left it is
                    // -width + edgeSize, so a width of 300 and an edgeSize of 20 give -280 and
                    // leave 20 px showing. On the right it is the parent width minus edgeSize, for
                    // example 1080 - 20 = 1060.
                    anchor = (if (drawer != null) -drawer.width else 0) + edgeSize
                } else {
                    drawer = drawerLayout.findDrawerWithGravity(Gravity.RIGHT)
                    anchor = drawerLayout.width - edgeSize
                }
                // The drawer moves only if it sits further outside than the anchor and getDrawerLockMode(drawer)
                // is 0.
                if (drawer != null &&
                    (startFromLeft && drawer.left < anchor || !startFromLeft && drawer.left > anchor) &&
                    drawerLayout.getDrawerLockMode(drawer) == 0
                ) {
                    val lp =
                        drawer.layoutParams as DrawerLayout.LayoutParams
                    dragCallback.mDragger.smoothSlideViewTo(drawer, anchor, drawer.top)
                    // isPeeking marks the drawer as peeking while smoothSlideViewTo animates it,
                    // and invalidate asks for a redraw.
                    lp.isPeeking = true
                    drawerLayout.invalidate()
                    // Closes the drawer on the opposite side, if there is one.
                    val otherDrawer = drawerLayout.findDrawerWithGravity(if (gravity == Gravity.LEFT) Gravity.RIGHT else Gravity.LEFT)
                    if (otherDrawer != null) {
                        drawerLayout.closeDrawer(otherDrawer)
                    }
                    // Cancel touches already delivered to the children once
                    if (!drawerLayout.mChildrenCanceledTouch) {
                        val now = SystemClock.uptimeMillis()
                        // One ACTION_CANCEL event at (0, 0) goes to every child and is then
                        // recycled. mChildrenCanceledTouch stops later peeks from sending it again
                        // until the flag is reset.
                        val cancel = MotionEvent.obtain(
                            now,
                            now,
                            MotionEvent.ACTION_CANCEL,
                            0.0f,
                            0.0f,
                            0
                        )
                        val childCount = drawerLayout.childCount
                        for (i in 0 until childCount) {
                            val childAt = drawerLayout.getChildAt(i)
                            childAt.dispatchTouchEvent(cancel)
                        }
                        cancel.recycle()
                        drawerLayout.mChildrenCanceledTouch = true
                    }
                }
            }

            13 -> {
                val wheelView = target as WheelView
                val changeListener = wheelView.onItemSelectedListener
                wheelView.getCurrentItem()
                // Kind 13 needs the wheel's listener to be an ActionDispatcher2 whose target is a
                // TimeFilterBottomSheet, or these casts throw. Nothing happens while
                // sheet.isUpdating is true.
                val sheet = (changeListener as ActionDispatcher2).target as TimeFilterBottomSheet
                if (!sheet.isUpdating) {
                    // A pick made on the wheels sets selectedRange to -1 and refreshes the quick
                    // buttons.
                    sheet.selectedRange = -1
                    sheet.updateQuickButtons()
                    val startSelected = sheet.startSelected
                    var shownCal = sheet.endCal
                    val startCal = sheet.startCal
                    // startSelected decides whether the start or the end calendar is edited.
                    val calendar = if (startSelected) startCal else shownCal
                    // Each picker index is looked up in its list. An index out of range gives null
                    // and leaves the calendar unchanged.
                    val year = sheet.years.getOrNull(sheet.pickerYear.currentItem) as Int?
                    if (year != null) {
                        val month = sheet.months.getOrNull(sheet.pickerMonth.currentItem) as Int?
                        if (month != null) {
                            val day = sheet.days.getOrNull(sheet.pickerDay.currentItem) as Int?
                            if (day != null) {
                                // The pickers count months from 1 and Calendar counts them from 0,
                                // so picker month 3 becomes index 2.
                                val monthIndex = month - 1
                                val probe = Calendar.getInstance()
                                probe.clear()
                                probe.set(year, monthIndex, 1)
                                // probe holds the first day of the chosen month, so its actual
                                // maximum is the month's length. Day 31 in a month whose maximum
                                // is 30 becomes 30.
                                val maxDay = probe.getActualMaximum(Calendar.DAY_OF_MONTH)
                                calendar.set(year, monthIndex, if (day > maxDay) maxDay else day)
                                val timeInMillis = calendar.timeInMillis
                                val maxCal = sheet.todayCal
                                // Never go past the latest allowed date
                                if (timeInMillis > maxCal.timeInMillis) {
                                    calendar.timeInMillis = maxCal.timeInMillis
                                }
                            }
                        }
                    }
                    // shownCal ends up as whichever calendar was edited, so the wheels redraw from
                    // the value that may have been clamped.
                    if (sheet.startSelected) {
                        shownCal = startCal
                    }
                    sheet.updateWheels(shownCal)
                    sheet.updateDateText()
                }
            }

            14 -> {
                val qrCodeView = target as QRCodeView
                val camera: Camera? = qrCodeView.camera
                // Kind 14 asks for one more preview frame, and only while a camera exists and
                // previewing is true. Exceptions from setOneShotPreviewCallback, such as on a
                // released camera, are printed and ignored.
                if (camera != null && qrCodeView.previewing) {
                    try {
                        camera.setOneShotPreviewCallback(qrCodeView)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

            15 -> {
                val carousel = target as Carousel
                carousel.mMotionLayout.setProgress(0.0f)
                val currentIndex = carousel.currentIndex
                throw NullPointerException()
            }

            16 -> (target as Api.Client).disconnect()
            17 -> {
                // Kind 17 reaches the client through the listener's target (zac) and disconnects
                // it with a message built from the client's class name.
                val holder = (target as FollowSettingChangeListener).target
                val client = holder.zac
                client.disconnect(client.javaClass.name + " disconnecting because it was signed out.")
            }

            18 -> throw NullPointerException()

            19 -> (target as WebFragmentClient).run {
                // Kind 19 shows the network error view and hides the web view.
                host.networkErrorView.visibility = View.VISIBLE
                webView.visibility = View.GONE
            }

            20 -> {
                val imageCache = target as com.bumptech.glide.load.engine.ActiveResources
                while (true) {
                    try {
                        while (true) {
                            // Kind 20 returns only when interrupted. It blocks on the reference queue and passes
                            // each cleared ResourceWeakReference to cleanupActiveReference.
                            imageCache.cleanupActiveReference((imageCache.resourceReferenceQueue as ReferenceQueue<*>).remove() as ResourceWeakReference)
                        }
                    } catch (e: InterruptedException) {
                        // Interruption re-sets the flag and ends the loop.
                        Thread.currentThread().interrupt()
                        return
                    }
                }
            }

            21 -> {
                val settleTracker = target as com.google.common.hash.StateSettlingTracker
                // Kind 21 clears the flag first so this task can be scheduled again. While the
                // drag helper reports continueSettling(), it repeats via continueSettlingToState().
                // Otherwise a sheet still in STATE_SETTLING is moved to the stored state.
                settleTracker.isContinueSettlingRunnablePosted = false
                val sheet = settleTracker.behavior as BottomSheetBehavior<*>
                val viewDragHelper = sheet.viewDragHelper
                if (viewDragHelper != null && viewDragHelper.continueSettling(true)) {
                    settleTracker.continueSettlingToState(settleTracker.targetState)
                } else if (sheet.state == BottomSheetBehavior.STATE_SETTLING) {
                    sheet.setStateInternal(settleTracker.targetState)
                }
            }

            22 -> (target as FingerActivity).run {
                // Kind 22 resets the fingerprint screen: an empty description with no drawables,
                // the hint text and the purple icon.
                descriptionView.text = ""
                descriptionView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                fingerButton.text = resources.getString(R.string.fingerprint_hint)
                iconView.setImageResource(R.mipmap.icon_finger_purple)
            }

            // Kind 23 injects a script that checks the page every 1000 ms for a
            // g-recaptcha-response textarea whose value is longer than 10 characters. When it
            // finds one, it stops checking and passes the value to window.app.recaptchaSuccess if
            // that bridge exists. Until then the check keeps running in the page.
            23 -> ((target as ChromeClient).listener as CaptchaDialogFragment).webView.loadUrl("javascript:var backupInterval = setInterval(function() {  var textarea = document.querySelector('textarea[name=\"g-recaptcha-response\"]');  if (textarea && textarea.value && textarea.value.length > 10) {    clearInterval(backupInterval);    if (window.app && window.app.recaptchaSuccess) {      window.app.recaptchaSuccess(textarea.value);    }  }}, 1000);")

            24 -> {
                val host = target as CaptchaWebViewClient
                // Kind 24 shows the fragment's network error view and hides the web view.
                host.fragment.networkErrorView.visibility = View.VISIBLE
                host.webView.visibility = View.GONE
            }

            25 -> {
                while (true) {
                    // Kind 25 is a worker loop: it keeps taking tasks from the runner, and the
                    // worker ends when awaitTaskToRun returns null.
                    val manager = target as TaskRunner
                    // awaitTaskToRun runs while holding the runner's monitor. The task itself runs
                    // after the lock is released, so other workers can take tasks in the meantime.
                    val record: Task? = synchronized(manager) {
                        manager.awaitTaskToRun()
                    }
                    if (record == null) {
                        return
                    }
                    val logTarget = record.queue!!
                    val runner = target as TaskRunner
                    // The start time is taken only when FINE logging is on; otherwise startNs
                    // stays -1 and no duration is logged.
                    val fineLoggable = TaskRunner.logger.isLoggable(Level.FINE)
                    val startNs: Long
                    if (fineLoggable) {
                        val backend = logTarget.taskRunner.backend
                        startNs = System.nanoTime()
                        com.bumptech.glide.AppGlobals.logTaskEvent(record, logTarget, "starting")
                    } else {
                        startNs = -1L
                    }
                    try {
                        runner.runTask(record)
                    } catch (e: Throwable) {
                        try {
                            // Keep the worker alive on another thread before rethrowing
                            ((runner.backend as TaskRunner.RealBackend).executor as ThreadPoolExecutor).execute(this)
                            throw e
                        } finally {
                            // This finally logs the failure and the elapsed time even though the
                            // exception propagates and ends this thread's loop.
                            if (fineLoggable) {
                                val backend = logTarget.taskRunner.backend
                                com.bumptech.glide.AppGlobals.logTaskEvent(
                                    record,
                                    logTarget,
                                    "failed a run in " + com.bumptech.glide.AppGlobals.formatDuration(System.nanoTime() - startNs)
                                )
                            }
                        }
                    }
                    // This is reached only after a run that did not throw; the loop then asks for
                    // the next task.
                    if (fineLoggable) {
                        val backend = logTarget.taskRunner.backend
                        com.bumptech.glide.AppGlobals.logTaskEvent(
                            record,
                            logTarget,
                            "finished run in " + com.bumptech.glide.AppGlobals.formatDuration(System.nanoTime() - startNs)
                        )
                    }
                }
            }

            // Kind 26 clears tabReady on the presenter.
            26 -> (target as MainPresenter).tabReady = false
            27 -> (target as XpBottomTabLayout).run {
                // Kind 27 clears layoutRefreshPending first, so the flag is reset even when the
                // early return follows.
                layoutRefreshPending = false
                if (capsuleView == null || !isAttachedToWindow) {
                    return
                }
                var maxWidth = 0
                for (entry in menu) {
                    if (entry.visibility == View.VISIBLE) {
                        maxWidth = Math.max(maxWidth, entry.width)
                    }
                }
                // If no entry is visible, or every visible entry still has width 0 (for example,
                // not yet measured), the capsule is left unchanged.
                if (maxWidth != 0) {
                    // The width is ceil(density * 3.8 + maxWidth). For example, density 3 and a
                    // widest entry of 100 px give ceil(111.4) = 112. Layout params are reassigned
                    // only when the width changes.
                    val widthPx = Math.ceil((density * 3.8f + maxWidth).toDouble()).toInt()
                    val params = capsuleView!!.layoutParams
                    if (params.width != widthPx) {
                        params.width = widthPx
                        capsuleView!!.layoutParams = params
                    }
                    if (isShown) {
                        capsuleView!!.visibility = View.VISIBLE
                    }
                    val capsule = capsuleView
                    // The vertical offset is capsuleTopDp converted with density, and it is
                    // applied only once capsuleReady is true.
                    if (capsule != null && capsuleReady) {
                        capsule.translationY = capsuleTopDp * density
                    }
                }
            }

            28 -> {
                val adapter = target as FuturesPositionAdapter
                val now = System.currentTimeMillis()
                val bindings = adapter.trialViews
                // Kind 28 walks from the last index down, so lower indices stay valid if an entry
                // is removed during the loop.
                for (i in bindings.size() - 1 downTo 0) {
                    val positionId = bindings.keyAt(i)
                    val reference = bindings.valueAt(i) as WeakReference<*>?
                    val view = reference?.get() as TextView?
                    val deadline = adapter.deadlines.get(positionId) as Long?
                    if (view != null && deadline != null) {
                        // The remaining time is deadline - now, so a deadline 65000 ms ahead
                        // passes 65000. A collected view or a position with no deadline is dropped
                        // instead.
                        adapter.updateCountdown(positionId, view, deadline - now)
                    } else {
                        adapter.removeCountdown(positionId)
                    }
                }
                // It reposts only while countdownScheduled is true, so clearing that flag stops
                // the ticks after the current one.
                if (adapter.countdownScheduled) {
                    adapter.handler.postDelayed(this, 1000L)
                }
            }

            else -> (target as RequestCallback).onStart()
        }
    }
}
