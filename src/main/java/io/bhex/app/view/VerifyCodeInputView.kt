/*
 * Shows a six-character verification code in six separate text slots backed by one EditText that
 * holds the actual text. init inflates the layout, looks up each required child, then builds the
 * binding, the slot and cursor lists and a blinking animator. refreshCodeViews redraws every slot
 * and the cursor from the EditText's text and focus, and it runs on focus changes, on enable
 * changes and at the end of init. Clicking the view calls showKeyboard, which focuses the EditText
 * and asks for the soft keyboard.
 */
package io.bhex.app.view

import android.animation.ValueAnimator
import android.content.Context
import android.text.InputFilter
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.TagTextWatcher
import bindings.VerifyCodeInputBinding
import com.ie.exchange.R
import callback.Callback
import androidx.core.content.ContextCompat
import app.util.ViewLookup

class VerifyCodeInputView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    var onCodeChanged: Callback? = null
    var onCodeCompleted: Callback? = null

    val binding: VerifyCodeInputBinding

    private val codeViews: List<TextView>

    internal val cursorViews: List<View>

    private val cursorAnimator: ValueAnimator

    /**
     * Never null: a null Editable reads as an empty string.
     */
    val code: String
        get() = binding.etProxy.text?.toString() ?: ""

    init {
        LayoutInflater.from(context).inflate(R.layout.view_verify_code_input, this)

        // A required child view that is missing fails with its resource name
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

        // A found view of the wrong type fails the cast with ClassCastException, and a null result
        // throws the NullPointerException built above.
        val etProxy = ViewLookup.findChildViewById(R.id.etProxy, this) as EditText?
            ?: throw missingView(R.id.etProxy)
        val tvCode0 = ViewLookup.findChildViewById(R.id.tvCode0, this) as TextView?
            ?: throw missingView(R.id.tvCode0)
        val tvCode1 = ViewLookup.findChildViewById(R.id.tvCode1, this) as TextView?
            ?: throw missingView(R.id.tvCode1)
        val tvCode2 = ViewLookup.findChildViewById(R.id.tvCode2, this) as TextView?
            ?: throw missingView(R.id.tvCode2)
        val tvCode3 = ViewLookup.findChildViewById(R.id.tvCode3, this) as TextView?
            ?: throw missingView(R.id.tvCode3)
        val tvCode4 = ViewLookup.findChildViewById(R.id.tvCode4, this) as TextView?
            ?: throw missingView(R.id.tvCode4)
        val tvCode5 = ViewLookup.findChildViewById(R.id.tvCode5, this) as TextView?
            ?: throw missingView(R.id.tvCode5)
        val vCursor0 = ViewLookup.findChildViewById(R.id.vCursor0, this)
            ?: throw missingView(R.id.vCursor0)
        val vCursor1 = ViewLookup.findChildViewById(R.id.vCursor1, this)
            ?: throw missingView(R.id.vCursor1)
        val vCursor2 = ViewLookup.findChildViewById(R.id.vCursor2, this)
            ?: throw missingView(R.id.vCursor2)
        val vCursor3 = ViewLookup.findChildViewById(R.id.vCursor3, this)
            ?: throw missingView(R.id.vCursor3)
        val vCursor4 = ViewLookup.findChildViewById(R.id.vCursor4, this)
            ?: throw missingView(R.id.vCursor4)
        val vCursor5 = ViewLookup.findChildViewById(R.id.vCursor5, this)
            ?: throw missingView(R.id.vCursor5)

        binding = VerifyCodeInputBinding(
            etProxy,
            tvCode0, tvCode1, tvCode2, tvCode3, tvCode4, tvCode5,
            vCursor0, vCursor1, vCursor2, vCursor3, vCursor4, vCursor5,
        )

        // Slot i shows character i of code; cursorViews below follows the same order.
        codeViews = listOf(
            tvCode0,
            tvCode1,
            tvCode2,
            tvCode3,
            tvCode4,
            tvCode5,
        )

        cursorViews = listOf(
            vCursor0,
            vCursor1,
            vCursor2,
            vCursor3,
            vCursor4,
            vCursor5,
        )

        // Alpha runs from 1 to 0 in 500ms and back again without end, so one full blink takes 1s;
        // every cursor view gets the same value, though at most one is visible.
        cursorAnimator = ValueAnimator.ofFloat(1f, 0f).apply {
            duration = 500
            repeatMode = ValueAnimator.REVERSE
            repeatCount = ValueAnimator.INFINITE
            addUpdateListener {
                cursorViews.forEach { view ->
                    view.alpha = it.animatedValue as Float
                }
            }
        }

        // Caps the text at six characters, one per slot, so the length used in refreshCodeViews
        // never exceeds 6.
        binding.etProxy.filters = arrayOf(InputFilter.LengthFilter(6))
        binding.etProxy.addTextChangedListener(TagTextWatcher(11, this))
        binding.etProxy.setOnFocusChangeListener { _, _ ->
            refreshCodeViews()
        }
        setOnClickListener {
            showKeyboard()
        }
        refreshCodeViews()
    }

    fun clearCode() {
        binding.etProxy.setText("")
        showKeyboard()
    }

    /**
     * Disabling drops focus and hides the keyboard, and the refresh then hides the cursor because
     * hasFocus also requires isEnabled.
     */
    fun setInputEnabled(enabled: Boolean) {
        binding.etProxy.isEnabled = enabled
        if (!enabled) {
            binding.etProxy.clearFocus()
            ContextCompat.getSystemService(context, InputMethodManager::class.java)?.hideSoftInputFromWindow(
                binding.etProxy.windowToken, 0
            )
        }
        refreshCodeViews()
    }

    /**
     * Example: focused with text "123" shows 1, 2, 3 in slots 0 to 2, leaves slots 3 to 5 blank,
     * shows only cursor 3 and keeps it blinking. With six characters no cursor has index 6, so all
     * are hidden and the animator stops.
     */
    fun refreshCodeViews() {
        val code = code
        val hasFocus = binding.etProxy.hasFocus() && binding.etProxy.isEnabled
        val length = code.length

        codeViews.forEachIndexed { index, view ->
            view.text = if (index < code.length) code[index].toString() else ""
        }
        cursorViews.forEachIndexed { index, view ->
            view.visibility = if (hasFocus && index == length) VISIBLE else GONE
        }

        if (hasFocus && length < 6) {
            // Starting only when not already started keeps the blink phase from resetting on every
            // keystroke.
            if (!cursorAnimator.isStarted) {
                cursorAnimator.start()
            }
        } else {
            // Alpha goes back to 1 so a cursor shown later starts fully opaque instead of at the
            // value the canceled animation left.
            cursorAnimator.cancel()
            cursorViews.forEach {
                it.alpha = 1f
            }
        }
    }

    fun showKeyboard() {
        // Set before requestFocus, which in touch mode does not give focus to a view that is not
        // focusable in touch mode.
        binding.etProxy.isFocusableInTouchMode = true
        binding.etProxy.requestFocus()
        ContextCompat.getSystemService(context, InputMethodManager::class.java)?.showSoftInput(
            binding.etProxy, InputMethodManager.SHOW_IMPLICIT
        )
    }

    override fun onDetachedFromWindow() {
        // The animator repeats forever, so it is canceled here to stop it updating views that are
        // no longer attached.
        cursorAnimator.cancel()
        super.onDetachedFromWindow()
    }
}
