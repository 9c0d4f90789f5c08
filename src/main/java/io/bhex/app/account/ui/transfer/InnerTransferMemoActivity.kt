/*
 * Edits the memo of an in-app transfer with a limit of 100 characters. onInitViews builds binding
 * from four views, gives the hint a 20sp span, pre-fills the memo passed in the Intent with a 22sp
 * span and puts the cursor at its end. onContentViewSet attaches a text watcher and a click
 * listener to the memo field and the confirm button. updateCounter draws the "count/max" counter
 * and trims the text once it goes past the limit.
 */
package io.bhex.app.account.ui.transfer

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.widget.LinearLayout
import android.widget.TextView
import app.base.fragment.ActiveCheckable
import androidx.core.content.ContextCompat
import app.network.ToastUtils
import app.di.DensityUtils
import com.ie.exchange.R
import app.callback.AccountTaskPresenter
import app.util.ViewLookup
import io.bhex.app.base.BaseActivity
import io.bhex.app.view.TopBar
import io.bhex.sdk.data_manager.MemoViewBinding

/**
 * 站内转账备注编辑页
 *
 * 允许用户输入最多 100 字符的转账备注，通过 EditText 实时
 * 统计字数并显示 "当前字数 / 最大字数" 的计数提示。
 * 输入超过 100 字时截断并通过 Toast 提醒用户。
 */
class InnerTransferMemoActivity : BaseActivity<AccountTaskPresenter, Any>() {

    lateinit var binding: MemoViewBinding
    /**
     * This one limit drives both the counter's denominator and the truncation point in
     * updateCounter.
     */
    val maxLength = 100

    override fun createPresenter() = AccountTaskPresenter(15)
    override fun createView(): ActiveCheckable = this

    override fun onContentViewSet() {
        // 监听输入框文本变化
        binding.etMemo.addTextChangedListener(TransferTextWatcher(1, this))
        // 确认按钮
        binding.btnConfirm.setOnClickListener(ActionClickListener(1, this))
    }

    override fun getLayoutId() = R.layout.activity_inner_transfer_memo

    override fun onInitViews() {
        // Views are looked up under the first child of the content frame. A missing id throws a
        // NullPointerException with the resource name.
        val _rootView = (findViewById<android.view.ViewGroup>(android.R.id.content)).getChildAt(0)
        val _taskExecutor = ViewLookup.findViewInGroup(R.id.btnConfirm, _rootView) as TextView?
            ?: throw NullPointerException("Missing required view with ID: ${_rootView.resources.getResourceName(R.id.btnConfirm)}")
        val _threadPoolForCachedImages = ViewLookup.findViewInGroup(R.id.etMemo, _rootView) as android.widget.EditText?
            ?: throw NullPointerException("Missing required view with ID: ${_rootView.resources.getResourceName(R.id.etMemo)}")
        val _taskExecutorForCachedImages = ViewLookup.findViewInGroup(R.id.topBar, _rootView) as TopBar?
            ?: throw NullPointerException("Missing required view with ID: ${_rootView.resources.getResourceName(R.id.topBar)}")
        val _threadPool = ViewLookup.findViewInGroup(R.id.tvCounter, _rootView) as TextView?
            ?: throw NullPointerException("Missing required view with ID: ${_rootView.resources.getResourceName(R.id.tvCounter)}")
        // 根布局必须为 LinearLayout
        _rootView as LinearLayout
        binding = MemoViewBinding(_taskExecutor, _threadPoolForCachedImages, _taskExecutorForCachedImages, _threadPool, 2)

        com.bumptech.glide.CommonHelper.setLineHeight(_taskExecutorForCachedImages.titleView, 26.0f, false)
        com.bumptech.glide.CommonHelper.setLineHeight(binding.btnConfirm, 20.0f, false)
        // Extra spacing 0 and multiplier 1.0 reset both views to the font's natural line height.
        binding.etMemo.setLineSpacing(0f, 1.0f)
        binding.tvCounter.setLineSpacing(0f, 1.0f)

        val s = SpannableString(binding.etMemo.hint)
        // EXCLUSIVE_EXCLUSIVE is used because the hint is never edited, so its span has no need to
        // grow.
        s.setSpan(createSizeSpan(20.0f), 0, s.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.etMemo.hint = s

        // 从 Intent 获取已有备注内容并设置到输入框
        val existingMemo = intent.getStringExtra("key_memo") ?: ""
        val richMemo = SpannableString(existingMemo)
        // INCLUSIVE_INCLUSIVE lets characters typed at either edge of the pre-filled memo take on
        // the 22sp size.
        richMemo.setSpan(createSizeSpan(22.0f), 0, richMemo.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        binding.etMemo.setText(richMemo)
        // 将光标移到文本末尾便于继续编辑
        binding.etMemo.setSelection(existingMemo.length)
        // Starting the counter from the pre-filled memo means a memo passed in with more than 100
        // characters is trimmed right away.
        updateCounter(existingMemo.length)
    }

    /**
     * 创建指定字号（sp 转换为像素）的文本大小 Span
     * @param sp 字号（单位 sp）
     */
    fun createSizeSpan(sp: Float): CenteredTextHeightSpan {
        // The sp size is converted to pixels with the display's scaled density and then rounded.
        // For example, 22sp at a scaled density of 3.0 gives 66px.
        return CenteredTextHeightSpan(DensityUtils.roundToPixels(
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, resources.displayMetrics)
        ))
    }

    /**
     * 更新字数计数器并校验长度限制
     * 当输入字数超过最大值 100 时，截断文本并 Toast 警告。
     * @param charCount 当前已输入的字符数
     */
    fun updateCounter(charCount: Int) {
        val counterText = getString(R.string.inner_transfer_frequent_count, charCount, maxLength)
        val richCounter = SpannableString(counterText)
        richCounter.setSpan(createSizeSpan(16.0f), 0, richCounter.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // 将分隔符 '/' 及之后部分设为辅助色
        val slashIndex = richCounter.indexOf('/')
        if (slashIndex >= 0) {
            val tertiaryColor = ContextCompat.getColor(this, R.color.xp_ds_text_tertiary)
            richCounter.setSpan(ForegroundColorSpan(tertiaryColor), slashIndex, richCounter.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        binding.tvCounter.text = richCounter

        // 字数超过上限时截断并提示
        if (charCount > maxLength) {
            ToastUtils.show(this, getString(R.string.inner_transfer_memo_max, maxLength.toString()))
            val input = binding.etMemo
            val text = input.text.toString()
            // When index 99 holds the first half of a surrogate pair, the cut moves to 99 so the
            // pair is not split. For example, 99 letters followed by one emoji make 101 chars;
            // index 99 is a high surrogate, so 99 chars remain.
            val end = if (Character.isHighSurrogate(text[maxLength - 1])) maxLength - 1 else maxLength
            val truncated = text.substring(0, end)
            val richTruncated = SpannableString(truncated)
            richTruncated.setSpan(createSizeSpan(22.0f), 0, richTruncated.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            // The 22sp span is reapplied because setText replaces both the text and its spans. If
            // the text watcher calls back into updateCounter, the count is now at most 100, which is
            // not over the limit, so it stops there.
            input.setText(richTruncated)
            // 将光标重置到截断后的末尾
            binding.etMemo.setSelection(truncated.length)
        }
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
