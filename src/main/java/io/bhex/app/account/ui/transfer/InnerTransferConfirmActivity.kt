/*
 * Shows the confirmation page of an in-app transfer and routes the submit result. onInitViews
 * looks up the page's views, wraps them in binding, reads the transfer fields from the Intent and
 * renders amount, fee and received amount through formatAmount. The confirm and cancel buttons get
 * their listeners in onContentViewSet, and the submit outcome comes back through onSubmitResult. A
 * successful pre-apply opens InnerTransferVerifyActivity; every failure goes through
 * handleSubmitError. These paths share loginCallback, the fund-password sheet: each branch either
 * closes it and sets it to null, or shows the error inside it.
 */
package io.bhex.app.account.ui.transfer

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.base.fragment.ActiveCheckable
import androidx.core.content.res.ResourcesCompat
import support.ImageDecoder
import app.network.ToastUtils
import app.views.ImageLoaderState
import com.ie.exchange.R
import app.util.ViewLookup
import io.bhex.app.account.bean.transfer.AvailableMethod
import io.bhex.app.account.bean.transfer.PreApplyData
import io.bhex.app.account.presenter.FuturesDetailPresenter
import io.bhex.app.account.presenter.OrderListView
import io.bhex.app.base.BaseActivity
import io.bhex.app.utils.AppUtils
import io.bhex.app.view.TopBar
import java.math.BigDecimal

/**
 * 站内转账确认页 Activity
 *
 * 展示转账信息（收款人、币种、数量、手续费、实际到账、备注），
 * 支持取消和确认操作。
 */
class InnerTransferConfirmActivity : BaseActivity<FuturesDetailPresenter, OrderListView>(),
    OrderListView {

    // ==================== 外部输入字段 ====================

    /** 收款人姓名 */
    var receiverName = ""
    /** 收款人 */
    var receiver = ""
    /** 收款人身份类型 */
    var identifierType = ""
    /** 币种名称 */
    var coin = "USDT"
    /** 转账数量 */
    var amount = BigDecimal.ZERO
    /** 备注信息 */
    var memo = ""
    /** 转出账户 */
    var fromAccount = ""
    /** 手续费 */
    var fee = BigDecimal.ZERO
    /** 转账规则配置版本 */
    var configVersion: Long = 0
    /** 转账规则指纹 */
    var ruleFingerprint = ""
    /** 币种数字精度，负值时按 6 位处理 */
    var tokenPrecision = 0

    var clientOrderNo = ""

    // ==================== 状态字段 ====================

    /** 资金密码验证 Sheet */
    var loginCallback: FundPasswordSheet? = null

    // ==================== ViewBinding 绑定 ====================

    lateinit var binding: ImageLoaderState

    // ==================== Activity 生命周期与配置 ====================

    override fun createPresenter(): FuturesDetailPresenter = FuturesDetailPresenter()
    /**
     * The activity serves as its own view for the presenter.
     */
    override fun createView(): ActiveCheckable = this

    /**
     * Both buttons use the same listener class and differ only in the second argument: 0 for
     * confirm, 1 for cancel.
     */
    override fun onContentViewSet() {
        // 确认按钮
        (binding.taskExecutor as TextView).setOnClickListener(InnerTransferConfirmClickListener(this, 0))
        // 取消按钮
        (binding.config as TextView).setOnClickListener(InnerTransferConfirmClickListener(this, 1))
    }

    override fun getLayoutId(): Int = R.layout.activity_inner_transfer_confirm

    /**
     * 初始化视图：绑定 UI 组件、设置字体大小、
     * 从 Intent 获取转账参数并回显到页面，备注为空时隐藏备注栏。
     */
    override fun onInitViews() {
        // The first child of the window's content frame is the root searched by every lookup
        // below. Each lookup throws a NullPointerException that names the missing id, so a layout
        // without any one of these views fails here instead of later.
        val _rootView = (findViewById<ViewGroup>(android.R.id.content)).getChildAt(0)
        // 绑定取消按钮
        val _config = ViewLookup.findViewInGroup(R.id.btnCancel, _rootView) as TextView?
            ?: throw NullPointerException("Missing required view with ID: ${_rootView.resources.getResourceName(R.id.btnCancel)}")
        // 绑定确认按钮
        val _taskExecutor = ViewLookup.findViewInGroup(R.id.btnConfirm, _rootView) as TextView?
            ?: throw NullPointerException("Missing required view with ID: ${_rootView.resources.getResourceName(R.id.btnConfirm)}")
        // 绑定备注容器（memo 为空时隐藏）
        val llMemo = ViewLookup.findViewInGroup(R.id.llMemo, _rootView) as LinearLayout?
            ?: throw NullPointerException("Missing required view with ID: ${_rootView.resources.getResourceName(R.id.llMemo)}")
        // 绑定顶部栏
        val _scheduler = ViewLookup.findViewInGroup(R.id.topBar, _rootView) as TopBar?
            ?: throw NullPointerException("Missing required view with ID: ${_rootView.resources.getResourceName(R.id.topBar)}")
        // 绑定金额相关控件
        val _threadPoolForCachedImages = ViewLookup.findViewInGroup(R.id.tvAmount, _rootView) as TextView?
            ?: throw NullPointerException("Missing required view with ID: ${_rootView.resources.getResourceName(R.id.tvAmount)}")
        val _taskExecutorForCachedImages = ViewLookup.findViewInGroup(R.id.tvCoin, _rootView) as TextView?
            ?: throw NullPointerException("Missing required view with ID: ${_rootView.resources.getResourceName(R.id.tvCoin)}")
        val _threadPool = ViewLookup.findViewInGroup(R.id.tvFee, _rootView) as TextView?
            ?: throw NullPointerException("Missing required view with ID: ${_rootView.resources.getResourceName(R.id.tvFee)}")
        val _cache = ViewLookup.findViewInGroup(R.id.tvMemo, _rootView) as TextView?
            ?: throw NullPointerException("Missing required view with ID: ${_rootView.resources.getResourceName(R.id.tvMemo)}")
        val _weakCache = ViewLookup.findViewInGroup(R.id.tvReceiveAmount, _rootView) as TextView?
            ?: throw NullPointerException("Missing required view with ID: ${_rootView.resources.getResourceName(R.id.tvReceiveAmount)}")
        // 绑定收款人信息控件
        val _paused = ViewLookup.findViewInGroup(R.id.tvReceiver, _rootView) as TextView?
            ?: throw NullPointerException("Missing required view with ID: ${_rootView.resources.getResourceName(R.id.tvReceiver)}")
        val _loading = ViewLookup.findViewInGroup(R.id.tvReceiverName, _rootView) as TextView?
            ?: throw NullPointerException("Missing required view with ID: ${_rootView.resources.getResourceName(R.id.tvReceiverName)}")

        // 根布局必须为 LinearLayout
        _rootView as LinearLayout
        // binding takes the eleven views in this fixed order, and every later read of binding.*
        // goes through it, so binding must be assigned before any of them.
        binding = ImageLoaderState(
            _config, _taskExecutor, llMemo, _scheduler, _threadPoolForCachedImages,
            _taskExecutorForCachedImages, _threadPool, _cache, _weakCache, _paused, _loading
        )

        // 设置标题字体大小
        com.bumptech.glide.CommonHelper.setLineHeight(_scheduler.titleView, 26.0f, false)
        // 设置底部按钮字体大小
        com.bumptech.glide.CommonHelper.setLineHeight(binding.taskExecutor as TextView, 20.0f, false)
        com.bumptech.glide.CommonHelper.setLineHeight(binding.config as TextView, 20.0f, false)

        // 从 Intent 提取转账参数
        receiverName = intent.getStringExtra("key_receiver_name") ?: ""
        receiver = intent.getStringExtra("key_receiver") ?: ""
        identifierType = intent.getStringExtra("key_identifier_type") ?: ""
        coin = intent.getStringExtra("key_coin") ?: "USDT"
        // A missing or non-numeric amount becomes zero instead of throwing, so the page still
        // renders and shows 0.
        amount = intent.getStringExtra("key_amount")?.toBigDecimalOrNull() ?: BigDecimal.ZERO
        memo = intent.getStringExtra("key_memo") ?: ""
        fromAccount = intent.getStringExtra("key_from_account") ?: ""
        // The fee is parsed the same way; a missing or malformed fee counts as zero and leaves the
        // received amount equal to the amount.
        fee = intent.getStringExtra("key_fee")?.toBigDecimalOrNull() ?: BigDecimal.ZERO
        configVersion = intent.getLongExtra("key_config_version", 0L)
        ruleFingerprint = intent.getStringExtra("key_rule_fingerprint") ?: ""
        // Defaults to 0 when absent, which makes formatAmount format with zero decimal places;
        // only a negative value switches to 6.
        tokenPrecision = intent.getIntExtra("key_token_precision", 0)

        // 回显收款人信息
        binding.tvReceiver.text = receiver
        binding.tvReceiverName.text = receiverName
        // 回显币种
        binding.tvCoin.text = coin
        // 回显数量（按 token_precision 精度格式化）
        binding.tvAmount.text = "${formatAmount(amount)} $coin"
        // 回显手续费（按 token_precision 精度格式化）
        binding.tvFee.text = "${formatAmount(fee)} $coin"
        // 回显实际到账（按 token_precision 精度格式化）
        binding.tvReceiveAmount.text = "${formatAmount(amount.subtract(fee))} $coin"
        // 备注为空时隐藏备注栏
        if (memo.isBlank()) {
            binding.llMemo.visibility = View.GONE
        } else {
            // 备注有内容时显示备注栏并设置备注样式
            binding.llMemo.visibility = View.VISIBLE
            // The font and line height are applied only on the visible branch, because a hidden
            // row needs no styling.
            binding.tvMemo.typeface = ResourcesCompat.getFont(this, R.font.inter_regular)
            binding.tvMemo.text = memo
            com.bumptech.glide.CommonHelper.setLineHeight(binding.tvMemo, 20.0f, false)
        }
    }

    override fun isAddressListPage(): Boolean = true
    override fun onSaveInstanceState(outState: Bundle) = super.onSaveInstanceState(outState)

    // ==================== 通用工具方法 ====================

    /**
     * 按币种精度格式化金额字符串（精度为负时使用 6 位），并去除末尾多余的 0 和小数点
     */
    fun formatAmount(value: BigDecimal): String {
        // The precision is chosen before formatting. With tokenPrecision = -1, takeIf yields null
        // and 6 is passed; with 0 or 8, that value is passed unchanged. toPlainString keeps values
        // such as 1E+3 out of exponent form, so the formatter receives "1000".
        return AppUtils.subZeroAndDot(
            AppUtils.formatDecimal(tokenPrecision.takeIf { it >= 0 } ?: 6, value.toPlainString())
        )
    }

    /**
     * Result of the transfer submit. A pre-apply without an error code opens the security-code
     * step with its request and the transfer fields the result page needs; anything else goes to
     * handleSubmitError, with the order number as the bill id.
     */
    fun onSubmitResult(data: PreApplyData?, code: String?, message: String?) {
        // A null data or any non-null code counts as failure. order_no is forwarded only when data
        // exists; with null data and null code, handleSubmitError falls into its else branch.
        if (data == null || code != null) {
            handleSubmitError(code, message, data?.order_no)
            return
        }
        // The sheet is closed and the reference cleared before navigating, so any later error
        // callback's safe calls on loginCallback do nothing.
        loginCallback?.dismissSheet()
        loginCallback = null
        // A null method list becomes empty. Both masked-target lookups then return null, and the
        // available-methods extra is an empty list.
        val methods = data.available_methods.orEmpty()
        val intent = Intent(this, InnerTransferVerifyActivity::class.java)
        intent.putExtra("key_request_id", data.request_id)
        intent.putExtra("key_code_order_id", data.code_order_id)
        // The masked email and phone are picked out of the method list by the literal method names
        // "EMAIL" and "PHONE"; either one is null when that method is absent.
        intent.putExtra("key_email", findMaskedTarget("EMAIL", methods))
        intent.putExtra("key_phone", findMaskedTarget("PHONE", methods))
        // When the server omits these values, -1 stands for an unknown remaining send count and 0L
        // for the resend time.
        intent.putExtra("key_remaining_send", data.remaining_send_times ?: -1)
        intent.putExtra("key_method", data.verify_method)
        // Entries with a null method are dropped, so the list can be shorter than methods.
        intent.putStringArrayListExtra("key_available_methods", ArrayList(methods.mapNotNull { it.method }))
        intent.putExtra("key_masked_target", data.masked_target)
        intent.putExtra("key_send_status", data.code_send_status)
        intent.putExtra("key_resend_at", data.resend_available_at ?: 0L)
        intent.putExtra("key_receiver", receiver)
        intent.putExtra("key_coin", coin)
        // Amount and fee travel as plain decimal strings, not BigDecimal objects, so the next page
        // can parse them back without exponent notation.
        intent.putExtra("key_amount", amount.toPlainString())
        intent.putExtra("key_fee", fee.toPlainString())
        intent.putExtra("key_token_precision", tokenPrecision)
        // Unlike the error paths that call finish, this one leaves the confirm page on the back
        // stack.
        startActivity(intent)
    }

    // ==================== 提交错误处理 ====================

    /**
     * 统一处理转账提交错误。
     *
     * - IDEMPOTENCY_CONFLICT：关闭密码弹窗，提示后退回上页。
     * - PRE_APPLY_ALREADY_CONSUMED：关闭密码弹窗，有 billId 时跳转结果页，否则提示。
     * - SECURITY_METHOD_UNAVAILABLE：关闭密码弹窗并提示。
     * - CONFIG_VERSION_CHANGED / DAILY_TIMES_EXCEEDED / AMOUNT_OUT_OF_RANGE /
     *   INSUFFICIENT_BALANCE / AMOUNT_RULE_CHANGED：关闭密码弹窗，提示后退回上页。
     * - FUND_PASSWORD_INVALID / FUND_PASSWORD_LOCKED：在密码弹窗内展示错误。
     * - 其他：在密码弹窗内展示错误文案。
     *
     * @param code 后端返回的 ResultCode，无返回时为 null
     * @param message 后端返回的错误文案
     * @param billId 跳转结果页所用的 billId（PRE_APPLY_ALREADY_CONSUMED）
     */
    fun handleSubmitError(code: String?, message: String?, billId: String?) {
        // A null code matches none of the named cases and goes to else.
        when (code) {
            "PRE_APPLY_ALREADY_CONSUMED" -> {
                // 关闭密码弹窗并跳转结果页
                loginCallback?.dismissSheet()
                loginCallback = null
                // isNullOrEmpty treats an empty billId the same as a missing one, so only a
                // non-empty id opens the result page.
                if (!billId.isNullOrEmpty()) {
                    // 直接用接口返回的 billId 跳转结果页
                    ImageDecoder.startTransferResult(
                        this,
                        billId,
                        receiver,
                        coin,
                        amount.toPlainString(),
                        fee.toPlainString(),
                        tokenPrecision
                    )
                    // Finishing after starting the result page keeps back navigation from
                    // returning to a transfer that was already consumed.
                    finish()
                } else {
                    // 未携带 billId，兜底提示
                    showErrorToast(message)
                }
            }
            "IDEMPOTENCY_CONFLICT" -> {
                // 关闭密码弹窗后退回上页
                loginCallback?.dismissSheet()
                loginCallback = null
                showErrorToast(message)
                // The toast is shown before finish, and finish returns the user to the page that
                // opened this one.
                finish()
            }
            "FUND_PASSWORD_INVALID" -> {
                // 资金密码错误：密码 Sheet 内展示错误提示
                loginCallback?.showError(getString(R.string.inner_transfer_fund_pwd_error))
            }
            "FUND_PASSWORD_LOCKED" -> {
                // 资金密码被锁：展示错误提示
                loginCallback?.showError(getString(R.string.inner_transfer_fund_pwd_locked))
            }
            "CONFIG_VERSION_CHANGED",
            "DAILY_TIMES_EXCEEDED",
            "AMOUNT_OUT_OF_RANGE",
            "INSUFFICIENT_BALANCE",
            "AMOUNT_RULE_CHANGED" -> {
                // 版本变更 / 次数超限 / 金额超范围 / 余额不足 / 规则变更：关弹窗退回上页
                loginCallback?.dismissSheet()
                loginCallback = null
                showErrorToast(message)
                // All five codes share one path: close the sheet, show a toast and leave the page,
                // so the user re-enters the transfer with fresh data.
                finish()
            }
            "SECURITY_METHOD_UNAVAILABLE" -> {
                // 安全验证方式不可用：关闭弹窗，展示报错
                loginCallback?.dismissSheet()
                loginCallback = null
                // The page stays open here, unlike the branch above.
                showErrorToast(message)
            }
            else -> {
                // 其他错误：在密码 Sheet 内展示，文案为空时使用默认提示
                val fallback = if (message.isNullOrEmpty()) {
                    // The fallback string is the same one showErrorToast uses. If loginCallback is
                    // already null, nothing is shown at all.
                    getString(R.string.inner_transfer_submit_failed)
                } else message
                loginCallback?.showError(fallback)
            }
        }
    }

    /**
     * A null or empty message is replaced by the generic submit-failed string, so the toast is
     * never blank.
     */
    fun showErrorToast(msg: String?) {
        ToastUtils.show(
            this,
            if (msg.isNullOrEmpty()) getString(R.string.inner_transfer_submit_failed) else msg
        )
    }

    companion object {
        const val DEFAULT_FLAG = 0

        /** 在可用验证方式列表中查找指定方式的脱敏目标 */
        @JvmStatic
        fun findMaskedTarget(target: String?, list: List<AvailableMethod>?): String? {
            // The first matching entry wins when a method appears twice. A null list, or no match,
            // gives null; comparison uses ==, so a null target matches an entry whose method is
            // null.
            return list?.firstOrNull { it.method == target }?.masked_target
        }
    }
}
