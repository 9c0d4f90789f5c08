/*
 * Runs one of many unrelated small actions on the thread that calls run, chosen by the integer
 * type it was built with. Each branch casts target and arg to the types it needs, so a pairing
 * that does not match the type fails with ClassCastException when the task runs, not when it is
 * built. The actions include a Firebase topic unsubscribe, chaining a serial executor, finishing a
 * job, adjusting views and showing dialogs or the keyboard, gating work on login state, and
 * completing futures or Firebase providers. The instance keeps no state besides its three
 * constructor values.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.dispatch

import android.app.Activity
import android.app.job.JobParameters
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Process
import android.os.StrictMode
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import app.async.SerialExecutor
import androidx.profileinstaller.ProfileInstallerInitializer
import androidx.viewpager.widget.ViewPager
import app.zalmevik.LeaderSummary
import app.callback2.ResponseCallback
import app.kline.glue.SharePosterDialog
import app.network.ToastUtils
import app.support.UserManager
import app.web.WebFragment
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.firebase.messaging.FirebaseMessaging
import com.ie.exchange.R
import io.bhex.app.kline.BaseKlineShareActivity
import io.bhex.app.trade.presenter.FollowTradeSignalsPresenter
import io.bhex.app.trade.ui.PerpetualContractTradeV2Fragment
import io.bhex.app.trade.ui.zalmevik.ZalmeVikSquareFragment
import io.bhex.app.trade.ui.zalmevik.UnclosedLeaderDialogFragment
import io.bhex.app.trade.ui.zalmevik.ProjectListListener
import io.bhex.app.trade.ui.ActionDispatcher
import io.bhex.app.utils.NavigationUtils
import io.bhex.sdk.account.bean.UserInfoBean
import io.bhex.sdk.quote.bean.DepthDataBean
import java.util.Random
import java.util.concurrent.Callable
import app.tls.TradeViewHelper
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.HandlerCompat

/**
 * Runnable that performs one of several small tasks, selected by [type],
 * on the [target] and [arg] it was created with.
 */
class TaskRunnable(val type: Int, val target: Any?, val arg: Any?) : Runnable {

  /**
   * Types 0 through 18 each have their own branch. Every other value, including negative ones,
   * falls into the delayed main-thread post at the end.
   */
  override fun run() {
    when (type) {
      // The listener gets the topic name and a LocaleSyncTask built from the context with 1, so it
      // can act once the unsubscribe finishes.
      0 -> {
        val syncTask = LocaleSyncTask(arg as Context, 1)
        val topic = target as String
        FirebaseMessaging.getInstance().unsubscribeFromTopic(topic)
          .addOnCompleteListener(TopicResultListener(topic, syncTask))
      }
      1 -> {
        val runnable = arg as Runnable
        val context = target as SerialExecutor
        // Because scheduleNext sits in finally, it runs whether the runnable returns or throws.
        // Any exception still propagates after it.
        try {
          runnable.run()
        } finally {
          context.scheduleNext()
        }
      }
      2 -> {
        val service: JobInfoSchedulerService = target as JobInfoSchedulerService
        // Passing false to jobFinished tells the job scheduler the job is done and must not be
        // rescheduled.
        service.jobFinished(arg as JobParameters, false)
      }
      3 -> {
        val efaultSource = arg as EditText
        // The clear icon shows only while the field is
        // focused and has text.
        val clearTextIsShow =
          if (efaultSource.hasFocus() && !TextUtils.isEmpty(efaultSource.text)) View.VISIBLE else View.GONE
        (target as ImageView).visibility = clearTextIsShow
      }
      4 -> {
        val followTradeSignalsPresenter = target as FollowTradeSignalsPresenter
        val depthDataBean: DepthDataBean = arg as DepthDataBean
        // The depth data is handed over on whatever thread runs this task.
        followTradeSignalsPresenter.onDepthUpdate(depthDataBean)
      }
      5 -> {
        val viewPager = target as ViewPager
        val measuredWidth = viewPager.width
        // A width of 0 means the pager has not been laid out yet, so nothing is measured until a
        // later pass.
        if (measuredWidth > 0) {
          val widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(
            measuredWidth,
            View.MeasureSpec.EXACTLY
          )
          // The exact width with an unspecified height makes the child report its natural height
          // for that width.
          val heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
          val child = arg as View
          child.measure(widthMeasureSpec, heightMeasureSpec)
          val layoutParams = viewPager.layoutParams
          // Layout params are reassigned only when the height really changes, which avoids a
          // relayout when nothing moved. For example, a child measuring 480 against a stored
          // height of 300 sets the pager to 480.
          if (layoutParams.height != child.measuredHeight) {
            layoutParams.height = child.measuredHeight
            viewPager.layoutParams = layoutParams
          }
        }
      }
      6 -> {
        val fragment = target as PerpetualContractTradeV2Fragment
        val src = arg as EditText
        // The keyboard is requested with SHOW_IMPLICIT for the given field, using the fragment's
        // context, which requireContext needs to be attached.
        val im = fragment.requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        im.showSoftInput(src, InputMethodManager.SHOW_IMPLICIT)
      }
      7 -> {
        // A logged-out user runs success at once. A logged-in user does so only when cached info
        // shows the questionnaire is completed.
        val isLogin: Boolean = UserManager.getInstance().isLogin()
        val success = target as Runnable
        if (!isLogin) {
          success.run()
        } else {
          val userInfoBean: UserInfoBean? = UserManager.getInstance().getUserInfo()
          if (userInfoBean != null && userInfoBean.isQuestionnaireCompleted) {
            success.run()
          } else {
            // With no cached info, or the questionnaire not completed, user info is fetched. The
            // ResponseCallback carries success, the activity (which may be null) and 14.
            com.bumptech.glide.CommonHelper.requestUserInfo(
              ResponseCallback(
                success,
                arg as Activity?,
                14
              )
            )
          }
        }
      }
      8 -> {
        val square = target as ZalmeVikSquareFragment
        val leaderSummary = arg as LeaderSummary?
        if (leaderSummary != null) {
          if (square.getContext() != null) {
            // When TradeViewHelper.isLeader is true, the unclosed-leader dialog appears instead of
            // the leader detail page, and only if a fragment manager exists.
            if (TradeViewHelper.isLeader) {
              if (square.fragmentManager != null) {
                val dialog = UnclosedLeaderDialogFragment()
                dialog.listener = ProjectListListener(square)
                dialog.show(square.fragmentManager!!, "copy_trade_unclosed_leader")
              }
            } else {
              NavigationUtils.goToLeaderDetail(
                square.getContext(),
                leaderSummary.projectId,
                leaderSummary.namePublic,
                leaderSummary.leaderAvatarUrl
              )
            }
          }
        }
      }
      9 -> {
        @Suppress("UNCHECKED_CAST")
        val taskCompletionSource = arg as com.google.android.gms.tasks.TaskCompletionSource<Any?>
        val firebaseMessaging: FirebaseMessaging = target as FirebaseMessaging
        // Any Exception thrown while fetching the token goes to setException, so whoever waits on
        // the completion source's task sees a failure instead of this runnable throwing.
        try {
          val str = firebaseMessaging.blockingGetToken()
          taskCompletionSource.setResult(str)
        } catch (e: Exception) {
          taskCompletionSource.setException(e)
        }
      }
      10 -> {
        @Suppress("UNCHECKED_CAST")
        val taskCompletionSource = arg as com.google.android.gms.tasks.TaskCompletionSource<Any?>
        val installationIdResult = target as com.google.firebase.messaging.ImageDownload
        try {
          // The same pattern as type 9: the download's return value becomes the result, and any
          // Exception becomes the task's failure.
          val str = installationIdResult.blockingDownload()
          taskCompletionSource.setResult(str)
        } catch (e: Exception) {
          taskCompletionSource.setException(e)
        }
      }
      11 -> {
        val bitmap = arg as Bitmap
        val baseKlineShareActivity = target as BaseKlineShareActivity<*, *>
        val klineShareBottomSheet = SharePosterDialog()
        val bundle = Bundle()
        // The bitmap reaches the dialog only through its arguments bundle, under the key "bitmap".
        bundle.putParcelable("bitmap", bitmap)
        klineShareBottomSheet.setArguments(bundle)
        klineShareBottomSheet.show(
          baseKlineShareActivity.getSupportFragmentManager(),
          "KlineShareBottomSheet"
        )
      }
      12 -> {
        val webFragment = target as WebFragment
        val os = StringBuilder()
        os.append("share_")
        // The file name is "share_" followed by the current time in milliseconds, so repeated
        // saves get distinct names.
        os.append(System.currentTimeMillis())
        ToastUtils.saveBitmap(webFragment.getActivity(), os.toString(), arg as Bitmap)
        // The success toast follows the save call directly.
        ToastUtils.showToast(webFragment.getString(R.string.string_save_success))
      }
      13 -> {
        val transition = target as androidx.constraintlayout.motion.widget.ViewTransition
        @Suppress("UNCHECKED_CAST")
        val views = arg as Array<View>
        // A tag id of -1 means the transition sets or clears no tag.
        if (transition.mSetsTag != -1) {
          for (v in views) {
            // Each view gets a fresh System.nanoTime value under the set tag.
            v.setTag(transition.mSetsTag, System.nanoTime())
          }
        }
        // Clearing runs after setting, so if both ids are equal, each view ends with a null tag.
        if (transition.mClearsTag != -1) {
          for (i in views.indices) {
            val view = views[i]
            view.setTag(transition.mClearsTag, null)
          }
        }
      }
      14 -> {
        @Suppress("UNCHECKED_CAST")
        val provider = target as com.google.firebase.components.OptionalProvider<Any?>
        @Suppress("UNCHECKED_CAST")
        val deferred = arg as com.google.firebase.inject.Provider<Any?>
        // A second call fails here because delegate no longer holds the sentinel EMPTY_PROVIDER after the first
        // call replaces it.
        if (provider.delegate !== com.google.firebase.components.OptionalProvider.EMPTY_PROVIDER) {
          throw IllegalStateException("provide() can be called only once.")
        }
        // The handler is taken and the delegate replaced while holding the provider's lock. The
        // old handler is then called outside the lock with the new provider.
        val localHandler = synchronized(provider) {
          val current = provider.handler
          provider.handler = null
          provider.delegate = deferred
          current
        }
        localHandler.handle(deferred)
      }
      15 -> {
        @Suppress("UNCHECKED_CAST")
        val lazySet = target as com.google.firebase.components.LazySet<Any?>
        @Suppress("UNCHECKED_CAST")
        val deferred = arg as com.google.firebase.inject.Provider<Any?>
        // Until actualSet exists, deferred values are queued in providers. Afterwards each one is resolved with
        // get() and added straight to actualSet, under the same lock as the check.
        synchronized(lazySet) {
          if (lazySet.actualSet == null) {
            lazySet.providers.add(deferred)
          } else {
            // deferred.get() runs while the lazySet lock is still held.
            lazySet.actualSet.add(deferred.get())
          }
        }
      }
      16 -> {
        val factory = target as com.google.firebase.concurrent.CustomThreadFactory
        // Process.setThreadPriority and StrictMode.setThreadPolicy both act on the calling thread,
        // so the runnable below runs with the factory's priority and, if set, its policy.
        Process.setThreadPriority(factory.priority)
        val threadPolicy: StrictMode.ThreadPolicy? = factory.policy
        if (threadPolicy != null) {
          StrictMode.setThreadPolicy(threadPolicy)
        }
        (arg as Runnable).run()
      }
      17 -> {
        @Suppress("UNCHECKED_CAST")
        val callable = target as Callable<Any?>
        val dispatcher = arg as ActionDispatcher
        try {
          val result: Any? = callable.call()
          val obj = dispatcher.target as androidx.concurrent.futures.AbstractResolvableFuture<*>
          // A null result is replaced by NULL before casValue is tried. complete runs only when
          // casValue returns true. Any exception, including one from call(), goes to
          // dispatcher.error instead.
          val effectiveResult = result ?: androidx.concurrent.futures.AbstractResolvableFuture.NULL
          // Because the expected value is null, only a future with no value yet accepts the
          // result. Otherwise the result is dropped.
          if (androidx.concurrent.futures.AbstractResolvableFuture.ATOMIC_HELPER.casValue(obj, null, effectiveResult)) {
            androidx.concurrent.futures.AbstractResolvableFuture.complete(obj)
          }
        } catch (cause: Exception) {
          dispatcher.error(cause)
        }
      }
      // The typeface is passed to the font callback on the calling thread.
      18 -> (target as ResourcesCompat.FontCallback).onFontRetrieved(arg as Typeface)
      else -> {
        // From API 28, HandlerCompat.createAsync gives a main-looper handler whose messages are
        // asynchronous. Older versions use a plain main-looper handler.
        val mainHandler: Handler = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
          HandlerCompat.createAsync(Looper.getMainLooper())
        } else {
          Handler(Looper.getMainLooper())
        }
        // nextInt(max(1000, 1)) is nextInt(1000), which returns 0 to 999, so the sync task runs
        // 5000 to 5999 ms later.
        mainHandler.postDelayed(
          LocaleSyncTask(arg as Context, 3),
          5000L + (Random().nextInt(Math.max(1000, 1))))
      }
    }
  }
}
