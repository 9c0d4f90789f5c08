/*
 * Runs the page where a user picks a transfer receiver, either by email or phone or by UID, and
 * shows a list of recent receivers. onInitViews finds the required child views, builds the
 * binding, puts the page in email/phone mode and attaches the recent-receiver adapter.
 * onContentViewSet then wires one shared click-listener class to six controls and adds a text
 * watcher to the input. Presenter callbacks (setFrequentReceivers, showErrorFromCode,
 * updateSubmitState) update the views. They share the mode flag, the submitting flag and the
 * receiver list that the adapter also holds.
 */
package io.bhex.app.account.ui.transfer

import android.text.InputFilter
import android.text.InputType
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.TagTextWatcher
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.views.ActivityInnerTransferAccountBinding
import app.util.ViewLookup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ie.exchange.R
import io.bhex.app.account.bean.transfer.ReceiverView
import io.bhex.app.account.bean.transfer.RecentReceiverItem
import io.bhex.app.account.presenter.InnerTransferView
import io.bhex.app.account.presenter.InnerTransferPresenter
import io.bhex.app.base.BaseActivity
import io.bhex.app.utils.FontUtils
import io.bhex.app.utils.TextStyleUtils
import io.bhex.app.view.TopBar
import app.network.ToastUtils
import androidx.core.content.ContextCompat
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.res.ResourcesCompat

/**
 * Inner transfer account input page.
 */
class InnerTransferAccountActivity :
    BaseActivity<InnerTransferPresenter, InnerTransferView>(), InnerTransferView {

    companion object {
        const val INITIAL_STATE = 0
    }

    /**
     * Assigned only in onInitViews, so every method that reads it, onContentViewSet included,
     * needs onInitViews to have run first. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityInnerTransferAccountBinding

    /**
     * True while the input takes email or phone text and false in UID mode. switchInputMode
     * compares against it to decide whether to keep the typed text.
     */
    var isEmailPhoneMode: Boolean = true
    /**
     * Mirrors the last value passed to updateSubmitState.
     */
    var isSubmitting: Boolean = false
    /**
     * The adapter receives this same list instance in onInitViews. For that reason
     * setFrequentReceivers clears and refills it in place and then notifies the adapter, rather
     * than replacing it.
     */
    @JvmField
    val frequentReceivers = ArrayList<FrequentReceiver>()

    override fun createPresenter(): InnerTransferPresenter = InnerTransferPresenter()

    override fun createView(): InnerTransferView = this

    override fun isAddressListPage(): Boolean = true

    override fun getLayoutId(): Int = R.layout.activity_inner_transfer_account

    override fun onContentViewSet() {
        // Indices 0 through 5 tell the shared listener class which of the six controls fired.
        binding.tabEmailPhone.setOnClickListener(InnerTransferAccountClickListener(this, 0))
        binding.tabUid.setOnClickListener(InnerTransferAccountClickListener(this, 1))
        binding.etReceiver.addTextChangedListener(TagTextWatcher(29, this))
        binding.ivClear.setOnClickListener(InnerTransferAccountClickListener(this, 2))
        binding.tvPaste.setOnClickListener(InnerTransferAccountClickListener(this, 3))
        binding.btnContinue.setOnClickListener(InnerTransferAccountClickListener(this, 4))
        binding.topBar.setRightOnClickListener(InnerTransferAccountClickListener(this, 5))
    }

    override fun onInitViews() {
        // The first child of the content frame is the inflated layout root, and every lookup below
        // searches only within it.
        val childAt = findViewById<ViewGroup>(android.R.id.content).getChildAt(0)

        // Looks up a required child view and fails with its resource name when it is absent
        fun <T : View> findRequired(id: Int): T {
            // Type erasure means the cast to T cannot be checked here. The null check still turns
            // a missing ID into an exception that names the resource.
            @Suppress("UNCHECKED_CAST")
            return ViewLookup.findChildViewById(id, childAt) as T?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + childAt.resources.getResourceName(id)
                )
        }

        val btnContinue = findRequired<TextView>(R.id.btnContinue)
        val etReceiver = findRequired<EditText>(R.id.etReceiver)
        val ivClear = findRequired<ImageView>(R.id.ivClear)
        val llFrequent = findRequired<LinearLayout>(R.id.llFrequent)
        val rvFrequent = findRequired<RecyclerView>(R.id.rvFrequent)
        val tabEmailPhone = findRequired<TextView>(R.id.tabEmailPhone)
        val tabUid = findRequired<TextView>(R.id.tabUid)
        val topBar = findRequired<TopBar>(R.id.topBar)
        val tvError = findRequired<TextView>(R.id.tvError)
        val tvFrequentCount = findRequired<TextView>(R.id.tvFrequentCount)
        val tvInputSubTitle = findRequired<TextView>(R.id.tvInputSubTitle)
        val tvInputTitle = findRequired<TextView>(R.id.tvInputTitle)
        val tvPaste = findRequired<TextView>(R.id.tvPaste)
        // Arguments are positional, so their order must match the binding constructor.
        binding = ActivityInnerTransferAccountBinding(
            btnContinue, etReceiver, ivClear, llFrequent, rvFrequent, tabEmailPhone, tabUid,
            topBar, tvError, tvFrequentCount, tvInputSubTitle, tvInputTitle, tvPaste
        )
        // Strips padding from the top bar's right image, lets its height wrap, aligns the image to
        // the end and tints it with the primary text color.
        binding.topBar.rightImg.apply {
            setPaddingRelative(0, 0, 0, 0)
            val layoutParams = this.layoutParams
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            setLayoutParams(layoutParams)
            scaleType = ImageView.ScaleType.FIT_END
            imageTintList = AppCompatResources.getColorStateList(this@InnerTransferAccountActivity, R.color.xp_ds_text_primary)
        }
        // Passing force applies the tabs, hint, input type and length filter on first show,
        // whatever the field already holds.
        switchInputMode(true, force = true)
        val frequentAdapter: BaseQuickAdapter<FrequentReceiver, BaseViewHolder> =
            InnerFrequentReceiverAdapter(R.layout.item_inner_frequent_receiver, frequentReceivers)
        binding.rvFrequent.layoutManager = LinearLayoutManager(this)
        binding.rvFrequent.adapter = frequentAdapter
        frequentAdapter.setOnItemClickListener(TransferAccountClickListener(this))
        // Kept hidden until setFrequentReceivers supplies a non-empty list.
        setFrequentVisible(false)
    }

    /**
     * The selected state changes only the background and text color. The font depends on the tab:
     * the UID tab always loads Inter medium, while any other tab uses FontUtils' preferred medium
     * font.
     */
    fun setTabStyle(tab: TextView, selected: Boolean) {
        if (selected) {
            tab.setBackgroundResource(R.drawable.bg_inner_tab_selected)
            tab.setTextColor(ContextCompat.getColor(this, R.color.xp_ds_brand_text))
        } else {
            tab.setBackgroundResource(R.drawable.bg_inner_tab_normal)
            tab.setTextColor(ContextCompat.getColor(this, R.color.xp_ds_text_primary))
        }
        tab.typeface = when {
            tab.id == R.id.tabUid -> ResourcesCompat.getFont(this, R.font.inter_medium)
            else -> FontUtils.getPreferredMediumFont(this)
        }
    }

    /**
     * Returns early only when not forced, the mode is unchanged and the field holds text, so
     * tapping the already-selected tab keeps what was typed. For example, in email mode with "a@b"
     * typed, (true, false) returns at once, while (false, false) clears the field and switches to
     * UID. With an empty field the reset always reruns.
     */
    fun switchInputMode(emailPhone: Boolean, force: Boolean) {
        if (!force && isEmailPhoneMode == emailPhone &&
            (binding.etReceiver.text?.length ?: 0) > 0) return
        isEmailPhoneMode = emailPhone
        // Clearing the text also fires the attached text watcher.
        binding.etReceiver.setText("")
        binding.tvError.visibility = View.INVISIBLE
        setTabStyle(binding.tabEmailPhone, emailPhone)
        setTabStyle(binding.tabUid, !emailPhone)
        if (emailPhone) {
            binding.tvInputTitle.setText(R.string.inner_transfer_input_email_phone_title)
            binding.tvInputSubTitle.visibility = View.VISIBLE
            binding.etReceiver.setHint(R.string.inner_transfer_input_email_phone_hint)
            binding.etReceiver.setInputType(
                InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
            )
            // setFilters replaces any earlier filters, so switching modes changes the cap rather
            // than stacking caps: 250 characters here and 20 digits in UID mode.
            binding.etReceiver.setFilters(
                arrayOf<InputFilter>(InputFilter.LengthFilter(250))
            )
        } else {
            binding.tvInputTitle.setText(R.string.inner_transfer_input_uid_instruction)
            binding.tvInputSubTitle.visibility = View.GONE
            binding.etReceiver.setHint(R.string.inner_transfer_input_uid_title)
            binding.etReceiver.setInputType(InputType.TYPE_CLASS_NUMBER)
            binding.etReceiver.setFilters(
                arrayOf<InputFilter>(InputFilter.LengthFilter(20))
            )
        }
        binding.etReceiver.typeface = FontUtils.getPreferredMediumFont(this)
        // Despite its name, this holds the input's parent view. Its top margin is the 16 dip
        // resource in email/phone mode and the 20 dip resource in UID mode.
        val marginLayoutParams = binding.etReceiver.parent as View
        val layoutParams = marginLayoutParams.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.topMargin = resources.getDimensionPixelSize(if (emailPhone) R.dimen.dip_16 else R.dimen.dip_20)
        marginLayoutParams.layoutParams = layoutParams
    }

    fun showError(message: String) {
        binding.tvError.text = message
        binding.tvError.visibility = View.VISIBLE
    }

    fun setFrequentVisible(visible: Boolean) {
        binding.llFrequent.visibility = if (visible) View.VISIBLE else View.GONE
        binding.rvFrequent.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Turns each item into a display row. A null receiver or field becomes an empty string, and a
     * missing identifier type defaults to "EMAIL_OR_MOBILE".
     */
    fun setFrequentReceivers(receivers: List<RecentReceiverItem>) {
        frequentReceivers.clear()
        for (item in receivers) {
            val r: ReceiverView? = item.receiver
            frequentReceivers.add(
                FrequentReceiver(
                    name = r?.display_name ?: "",
                    identifier = item.identifier ?: "",
                    identifierType = item.identifier_type ?: "EMAIL_OR_MOBILE",
                    maskedUid = r?.displayUid() ?: ""
                )
            )
        }
        // Formats the current count with a fixed limit of 10. This line only displays the limit
        // and does not cap the list.
        val countText = getString(R.string.inner_transfer_frequent_count, frequentReceivers.size, 10)
        binding.tvFrequentCount.text = countText
        // Count before the slash and the limit after it are shown in different colors
        val shownText = binding.tvFrequentCount.text.toString()
        // Splits the displayed text at its first slash, so "3/10" styles "3" in the primary color
        // and "/10" in the tertiary color. Text without a slash stays plainly styled.
        val slashIndex = shownText.indexOf('/')
        if (slashIndex >= 0) {
            TextStyleUtils.applyTwoToneText(
                binding.tvFrequentCount,
                shownText.substring(0, slashIndex),
                shownText.substring(slashIndex),
                ContextCompat.getColor(this, R.color.xp_ds_text_primary),
                ContextCompat.getColor(this, R.color.xp_ds_text_tertiary)
            )
        }
        binding.rvFrequent.adapter?.notifyDataSetChanged()
        // An empty list hides both the header row and the recycler.
        setFrequentVisible(frequentReceivers.isNotEmpty())
    }

    /**
     * Known codes map to fixed localized strings. Any other code, null included, uses the server
     * message when it is non-empty and otherwise the generic network error. For example, code null
     * with message "" shows the network string.
     */
    fun showErrorFromCode(code: String?, message: String?, asToast: Boolean) {
        val text = when (code) {
            "USER_NOT_FOUND" -> getString(R.string.inner_transfer_error_user_not_found)
            "SELF_TRANSFER" -> getString(R.string.inner_transfer_error_self_transfer)
            "RECEIVER_BLOCKED" -> getString(R.string.inner_transfer_error_receiver_blocked)
            "RECEIVER_FORMAT_INVALID" -> getString(R.string.inner_transfer_error_format)
            else -> message?.takeIf { it.isNotEmpty() } ?: getString(R.string.inner_transfer_error_network)
        }
        // Toasts suit errors that are not tied to the input field. Otherwise the text goes to the
        // inline error line under the input.
        if (asToast) {
            ToastUtils.show(this, text)
        } else {
            showError(text)
        }
    }

    /**
     * While submitting, the button is disabled and loading is shown. Afterwards the button is
     * re-enabled only if the trimmed input is non-empty, so "   " keeps it disabled.
     */
    fun updateSubmitState(toApply: Boolean) {
        isSubmitting = toApply
        if (toApply) {
            binding.btnContinue.isEnabled = false
            showLoading()
        } else {
            hideLoading()
            binding.btnContinue.isEnabled = !binding.etReceiver.text?.toString()?.trim().isNullOrEmpty()
        }
    }
}
