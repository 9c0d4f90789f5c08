/*
 * Shows the details of one withdrawal, whose id comes from the launching intent, and keeps
 * requesting them every ten seconds while the status is "processing". onInitViews looks up every
 * view of the layout, builds the binding and reads the id. If the id is not positive it closes the
 * screen; otherwise it queues a task on the root view. After each detail request, onDetailLoaded
 * calls schedulePoll, which reposts pollTask only while the status is "processing" and the screen
 * is not stopped, and the lifecycle callbacks cancel or restart that timer. Taps copy values, open
 * the explorer page or hand the retry action to NavigationUtils.
 */
package io.bhex.app.account.ui

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.views.WithdrawalDetailBinding
import com.ie.exchange.R
import io.bhex.app.account.presenter.AccountMvpView
import io.bhex.app.account.presenter.WithdrawalDetailPresenter
import io.bhex.app.base.BaseActivity
import io.bhex.app.utils.AppUtils
import io.bhex.app.utils.NavigationUtils
import io.bhex.app.view.TopBar
import io.bhex.app.web.ui.WebActivity
import app.base.fragment.ActiveCheckable
import androidx.activity.UiTask
import app.util.ViewLookup
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class WithdrawalDetailActivity : BaseActivity<WithdrawalDetailPresenter, AccountMvpView>(),
    AccountMvpView,
    View.OnClickListener {
    /**
     * Assigned in onInitViews and read by onContentViewSet, so onInitViews has to run first; any
     * earlier read throws because the property is lateinit.
     */
    lateinit var binding: WithdrawalDetailBinding
    /**
     * Stays 0 when the intent has no id, and any value of 0 or below makes onInitViews finish the
     * screen.
     */
    var withdrawalId: Long = 0L
    /**
     * Compared by exact string: only "processing" keeps the poll timer alive, and any other value,
     * including the initial empty string, stops it.
     */
    var status: String = ""
    /**
     * A tap copies this value; when it is empty or "--", copyToClipboard does nothing.
     */
    var txHash: String = ""
    var address: String = ""
    /**
     * A tap on the explorer row opens this in WebActivity; when it is empty the tap is ignored.
     */
    var explorerUrl: String = ""
    /** Coin and network of the withdrawal, kept from the last response that carried them. */
    var coin: String = ""
    var network: String = ""
    /**
     * Passed unchanged to NavigationUtils.retry when the retry button is tapped; both stay empty
     * until something assigns them.
     */
    private var retryAction: String = ""
    private var retryParam: String = ""

    /**
     * Holds the elapsedRealtime at which polling began, or 0 when it is not polling; onResume
     * restarts the timer only when this is non-zero.
     */
    private var pollStartTime: Long = 0L
    /**
     * True from onStop until the next onResume; while it is set, schedulePoll clears the pending
     * task without posting a new one.
     */
    private var paused: Boolean = false
    /**
     * Bound to the main looper, so pollTask always runs on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Locale.US keeps month names and digits the same whatever the device language; inputFormat
     * parses raw times and displayFormat writes them out.
     */
    private val inputFormat = SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.US)
    private val displayFormat = SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.US)

    /**
     * A single instance is posted and removed everywhere, so each removeCallbacks call finds the
     * pending copy.
     */
    private val pollTask = UiTask(20, this)

    override fun createPresenter(): WithdrawalDetailPresenter = WithdrawalDetailPresenter()

    override fun createView(): ActiveCheckable = this

    override fun isAddressListPage(): Boolean = true

    override fun onContentViewSet() {
        binding.tvOrderId.setOnClickListener(this)
        binding.tvAddress.setOnClickListener(this)
        binding.tvTxHash.setOnClickListener(this)
        binding.tvBlockExplorer.setOnClickListener(this)
        binding.btnAgain.setOnClickListener(this)
    }


    override fun getLayoutId(): Int {
        return R.layout.activity_withdrawal_detail
    }

    override fun onInitViews() {
        val rootView = (findViewById<View>(android.R.id.content) as ViewGroup).getChildAt(0)

        // Every view of the layout is required; a missing one fails with its resource name
        fun requireView(id: Int): View =
            ViewLookup.findChildViewById(id, rootView)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + rootView.resources.getResourceName(id)
                )

        val btnAgain = requireView(R.id.btnAgain) as TextView
        val ivStatusIcon = requireView(R.id.ivStatusIcon) as ImageView
        requireView(R.id.llKernelId) as LinearLayout
        requireView(R.id.llRemark) as LinearLayout
        requireView(R.id.llTag) as LinearLayout
        requireView(R.id.statusCard) as LinearLayout
        val topBar = requireView(R.id.topBar) as TopBar
        val tvActualAmount = requireView(R.id.tvActualAmount) as TextView
        val tvAddress = requireView(R.id.tvAddress) as TextView
        val tvAmount = requireView(R.id.tvAmount) as TextView
        val tvArrivalTime = requireView(R.id.tvArrivalTime) as TextView
        val tvBlockExplorer = requireView(R.id.tvBlockExplorer) as LinearLayout
        val tvCreateTime = requireView(R.id.tvCreateTime) as TextView
        val tvFee = requireView(R.id.tvFee) as TextView
        requireView(R.id.tvKernelId) as TextView
        val tvNetwork = requireView(R.id.tvNetwork) as TextView
        val tvOrderId = requireView(R.id.tvOrderId) as TextView
        requireView(R.id.tvRemark) as TextView
        val tvStatus = requireView(R.id.tvStatus) as TextView
        val tvStatusDesc = requireView(R.id.tvStatusDesc) as TextView
        requireView(R.id.tvTag) as TextView
        val tvTxHash = requireView(R.id.tvTxHash) as TextView
        val txHashLayout = requireView(R.id.txHashRow) as LinearLayout


        binding = WithdrawalDetailBinding(
            rootView as LinearLayout,
            btnAgain,
            ivStatusIcon,
            topBar,
            tvActualAmount,
            tvAddress,
            tvAmount,
            tvArrivalTime,
            tvBlockExplorer,
            tvCreateTime,
            tvFee,
            tvNetwork,
            tvOrderId,
            tvStatus,
            tvStatusDesc,
            tvTxHash,
            txHashLayout
        )

        // 设置标题样式
        topBar.setTitleAppearance(R.style.XpDsHeading3Medium)
        // getLongExtra returns the default 0 when the extra is missing, and the elvis operator
        // covers a null intent.
        withdrawalId = intent?.getLongExtra(EXTRA_WITHDRAWAL_ID, 0L) ?: 0L

        binding.tvBlockExplorer.visibility = View.GONE

        // Returning before the post below means no poll or request starts for an invalid id.
        if (withdrawalId <= 0L) {
            finish()
            return
        }

        // View.post queues this on the UI thread, so it runs after onInitViews has returned and
        // the binding is in place.
        binding.root.post(androidx.activity.UiTask(20, this))
    }

    override fun onClick(v: View) {
        when (v.id) {
            // Copies the text shown in the view, not a stored field.
            R.id.tvOrderId -> copyToClipboard(binding.tvOrderId.text.toString())
            R.id.tvAddress -> copyToClipboard(address)
            R.id.tvTxHash -> copyToClipboard(txHash)
            R.id.tvBlockExplorer -> {
                if (!TextUtils.isEmpty(explorerUrl)) {
                    WebActivity.launch(
                        this,
                        getString(R.string.string_withdraw_detail),
                        explorerUrl
                    )
                }
            }
            R.id.btnAgain -> NavigationUtils.retry(this, retryAction, retryParam)
        }
    }

    override fun onDestroy() {
        // Drops any pending poll so that it cannot run after the activity is destroyed.
        handler.removeCallbacks(pollTask)
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        paused = false
        // Restarts only a poll that was already running; the next run comes 10 s later, not at
        // once.
        if (status == "processing" && pollStartTime > 0L) {
            // Clearing first means a resume never leaves two copies of the task pending.
            handler.removeCallbacks(pollTask)
            handler.postDelayed(pollTask, 10_000L)
        }
    }

    override fun onStop() {
        // Set before the task is removed so that a schedulePoll call arriving while stopped will
        // not post again.
        paused = true
        handler.removeCallbacks(pollTask)
        super.onStop()
    }

    private fun copyToClipboard(value: String) {
        // "--" is the placeholder that formatTime and formatAmount show for missing values, so it
        // is never copied.
        if (!TextUtils.isEmpty(value) && value != "--") {
            AppUtils.copyToClipboard(
                this,
                value,
                getString(R.string.string_copy_success)
            )
        }
    }

    /**
     * Prefers a numeric millisecond timestamp. For example, " 0 " trims to 0 and "abc" gives null,
     * so both fall through to rawTime. A null or empty rawTime gives "--". A rawTime in the input
     * pattern is parsed and reformatted, and one that fails to parse is returned unchanged.
     */
    fun formatTime(timestamp: String?, rawTime: String?): String {
        val millis = timestamp?.trim()?.toLongOrNull()
        if (millis != null && millis > 0L) {
            return displayFormat.format(Date(millis))
        }
        if (TextUtils.isEmpty(rawTime)) {
            return "--"
        }
        return try {
            // When parse yields null, the raw string is returned as it is instead of being
            // formatted.
            displayFormat.format(inputFormat.parse(rawTime ?: "") ?: return rawTime ?: "")
        } catch (e: Exception) {
            rawTime ?: ""
        }
    }

    /** Called after every detail request, answered or failed: polling goes on while processing. */
    fun onDetailLoaded() {
        schedulePoll()
    }

    /**
     * Example: with status "processing" and the screen not stopped, the first call stamps
     * pollStartTime and posts pollTask 10 s later, and each later call moves that deadline out
     * again. With any other status, pollStartTime returns to 0 and nothing is posted, so onResume
     * will not restart polling either.
     */
    fun schedulePoll() {
        handler.removeCallbacks(pollTask)
        if (status != "processing") {
            pollStartTime = 0L
            return
        }
        if (pollStartTime == 0L) {
            // elapsedRealtime is monotonic, so changes to the wall clock do not affect the stamp;
            // it is kept across reschedules and is not reset.
            pollStartTime = SystemClock.elapsedRealtime()
        }
        handler.removeCallbacks(pollTask)
        if (!paused && status == "processing") {
            handler.postDelayed(pollTask, 10_000L)
        }
    }

    companion object {
        private const val EXTRA_WITHDRAWAL_ID = "extra_withdrawal_id"

        /**
         * The id given here is the one onInitViews reads, and it must be positive or the screen
         * closes.
         */
        fun start(context: Context, withdrawalId: Long) {
            val intent = Intent(context, WithdrawalDetailActivity::class.java)
            intent.putExtra(EXTRA_WITHDRAWAL_ID, withdrawalId)
            context.startActivity(intent)
        }

        /**
         * A null or empty result from AppUtils.formatNumber is shown as "--". The sign comes
         * first, and the unit follows after one space only when it is non-empty. For example,
         * amount "5", unit "U" and negative true give "-" plus the formatted 5 plus " U".
         */
        fun formatAmount(amount: String?, unit: String?, negative: Boolean): String {
            val value = AppUtils.formatNumber(amount)?.takeIf { it.isNotEmpty() } ?: "--"
            val sign = if (negative) "-" else ""
            if (TextUtils.isEmpty(unit)) {
                return sign + value
            }
            return "$sign$value $unit"
        }
    }
}
