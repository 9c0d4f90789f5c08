/*
 * Shows a single-choice quiz in a bottom sheet, one question at a time, with immediate
 * right-or-wrong feedback. onViewCreated binds the views, picks a question list from the app's
 * language setting and shows question 0. showQuestion rebuilds the title, option rows and Next
 * button for an index, and each option's tap records the pick in selectedIndex and calls
 * refreshOptionStates to restyle every row. currentIndex and selectedIndex are the state shared
 * with the Next button's listener. onStart, which runs after onViewCreated, sizes the sheet and
 * opens it fully expanded.
 */
package io.bhex.app.trade.ui

import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import bottomsheet.BaseBottomSheetDialogFragment
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.ie.exchange.R
import androidx.core.content.ContextCompat
import io.bhex.app.utils.DialogHelper
import io.bhex.sdk.data_manager.GeneralHelper
import io.bhex.sdk.data_manager.`RateAndLocalManager$LocalKind`

/**
 * 15 题单选 Quiz Bottom Sheet。
 */
class QuizBottomSheetFragment : BaseBottomSheetDialogFragment() {
    private lateinit var tvQuizTitle: TextView
    private lateinit var tvQuestion: TextView
    lateinit var layoutOptions: LinearLayout
    lateinit var tvAnswerStatus: TextView
    lateinit var btnNext: Button
    private lateinit var btnLater: TextView
    lateinit var quizLayout: LinearLayout
    lateinit var resultLayout: LinearLayout

    /**
     * Assigned once in onViewCreated; showQuestion indexes it directly, so it must be set before
     * the first showQuestion call and must hold at least index + 1 entries.
     */
    private lateinit var questions: List<QuizQuestion>
    var currentIndex = 0
    /**
     * Position of the picked option in the current question, or -1 while nothing is picked; once
     * set, further option taps are ignored until showQuestion resets it.
     */
    var selectedIndex = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run here, before the dialog is created, for the BottomSheetDialog theme
        // to take effect.
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.bottom_sheet_quiz, container, false)
    }

    override fun onStart() {
        super.onStart()
        // Only a BottomSheetDialog gets the dim and height changes; any other dialog leaves onStart with
        // the default window.
        val dlg = dialog as? BottomSheetDialog ?: return
        dlg.window?.let { window ->
            DialogHelper.applyWindowDim(window, requireContext())
        }
        // design_bottom_sheet is the Material container that hosts the inflated layout; without it
        // the sheet keeps its default size and state.
        val bottomSheet = dlg.findViewById<View>(R.id.design_bottom_sheet) ?: return
        // sheet 高度取 xp_quiz_sheet_height 与屏幕高度中的较小值
        val sheetHeight = resources.getDimensionPixelSize(R.dimen.xp_quiz_sheet_height)
        // API 30 and up read the current window bounds; older versions fall back to the deprecated
        // real display metrics, which give the full screen height.
        val screenHeight = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
            requireActivity().windowManager.currentWindowMetrics.bounds.height()
        } else {
            val metrics = android.util.DisplayMetrics()
            @Suppress("DEPRECATION")
            requireActivity().windowManager.defaultDisplay.getRealMetrics(metrics)
            metrics.heightPixels
        }
        // For example, a 700 px dimension on a 640 px tall screen gives 640, so the sheet is never
        // taller than the screen.
        val finalHeight = minOf(sheetHeight, screenHeight)
        bottomSheet.layoutParams.height = finalHeight
        bottomSheet.requestLayout()
        // skipCollapsed makes a downward drag hide the sheet instead of stopping at a collapsed
        // height, and STATE_EXPANDED opens it at full height straight away.
        BottomSheetBehavior.from(bottomSheet).let {
            it.skipCollapsed = true
            it.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        tvQuizTitle = view.findViewById(R.id.tvQuizTitle)
        tvQuestion = view.findViewById(R.id.tvQuestion)
        layoutOptions = view.findViewById(R.id.layoutOptions)
        tvAnswerStatus = view.findViewById(R.id.tvAnswerStatus)
        btnNext = view.findViewById(R.id.btnNext)
        btnLater = view.findViewById(R.id.btnLater)
        quizLayout = view.findViewById(R.id.layoutQuiz)
        resultLayout = view.findViewById(R.id.layoutResult)

        // A null language setting falls back to "en", and any code other than zh_cn or zh_hk gets
        // the English list.
        val language = (GeneralHelper.getInstance(requireContext()).secondary as `RateAndLocalManager$LocalKind`?)?.code ?: "en"
        questions = when (language) {
            "zh_cn" -> QuizQuestionBank.simplifiedChineseQuestions
            "zh_hk" -> QuizQuestionBank.traditionalChineseQuestions
            else -> QuizQuestionBank.englishQuestions
        } as List<QuizQuestion>
        showQuestion(0)

        // The Later and close buttons only dismiss the sheet and record nothing.
        btnLater.setOnClickListener {
            dismiss()
        }

        // After the last question QuizClickListener saves the questionnaire and shows the result
        // panel; before it, it advances. No score is computed here.
        btnNext.setOnClickListener(QuizClickListener(this, 1))

        view.findViewById<Button>(R.id.btnClose).setOnClickListener {
            dismiss()
        }
    }

    private fun showResult() {
        quizLayout.visibility = View.GONE
        resultLayout.visibility = View.VISIBLE
    }

    /**
     * Rebuilds the whole question view for index, so calling it again for the same index starts
     * that question over.
     */
    fun showQuestion(index: Int) {
        currentIndex = index
        selectedIndex = -1
        val quizQuestion = questions[index]
        // The total in the title is fixed at 15, matching the index-14 check for the Submit label
        // below.
        val fullTitle = getString(R.string.string_quiz_title_format, index + 1, 15)
        val spannable = SpannableString(fullTitle)
        // Colours only the text between the first '(' and the next '/'; for a title such as
        // "Question (3/15)" the span covers "3". If either character is missing the title stays
        // plain.
        val startBracket = fullTitle.indexOf('(')
        val slash = fullTitle.indexOf('/', startBracket)
        if (startBracket >= 0 && slash > startBracket) {
            spannable.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.ui_primary_xp)),
                startBracket + 1,
                slash,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        tvQuizTitle.text = spannable
        tvQuestion.text = quizQuestion.question
        com.bumptech.glide.CommonHelper.setLineHeight(tvQuizTitle, 24.0f, false)
        com.bumptech.glide.CommonHelper.setLineHeight(tvQuestion, 24.0f, false)
        tvAnswerStatus.visibility = View.GONE
        // Index 14 is the fifteenth and last question, so its button reads Submit instead of Next.
        btnNext.text = if (index == 14) {
            getString(R.string.string_quiz_submit)
        } else {
            getString(R.string.string_quiz_next)
        }
        btnNext.isEnabled = false
        // Old rows are removed first; otherwise the previous question's options would stay above
        // the new ones.
        layoutOptions.removeAllViews()
        val inflater = LayoutInflater.from(requireContext())
        quizQuestion.options.forEachIndexed { optionIndex, optionText ->
            val optionView = inflater.inflate(R.layout.item_quiz_option, layoutOptions, false)
            val optionTextView = optionView.findViewById<TextView>(R.id.tvOption)
            optionTextView.text = optionText
            styleOption(optionView)
            optionView.setOnClickListener {
                // Only the first tap on a question counts, so the answer cannot be changed
                // afterwards.
                if (selectedIndex != -1) return@setOnClickListener
                selectedIndex = optionIndex
                refreshOptionStates(quizQuestion)
                btnNext.isEnabled = true
            }
            layoutOptions.addView(optionView)
        }
    }

    /**
     * The correct branch is tested before the selected one, so a right pick gets the correct
     * style. Example: with correctIndex 2 and a pick of 0, row 2 is marked correct, row 0 wrong,
     * and rows 1 and 3 are dimmed with the secondary text colour.
     */
    private fun refreshOptionStates(quizQuestion: QuizQuestion) {
        val isAnswered = selectedIndex != -1
        val isCorrect = selectedIndex == quizQuestion.correctIndex
        val correctColor = ContextCompat.getColor(requireContext(), R.color.green_primary_xp)
        val wrongColor = ContextCompat.getColor(requireContext(), R.color.red_primary_xp)
        repeat(layoutOptions.childCount) { i ->
            val child = layoutOptions.getChildAt(i)
            val tv = child.findViewById<TextView>(R.id.tvOption)
            val iv = child.findViewById<ImageView>(R.id.ivCheck)
            when {
                !isAnswered -> {
                    child.background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_quiz_option_default)
                    iv.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.xp_qa_radio_unselected))
                    tv.setTextColor(ContextCompat.getColor(requireContext(), R.color.xp_ds_text_primary))
                }
                i == quizQuestion.correctIndex -> {
                    child.background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_quiz_option_correct)
                    iv.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.xp_qa_radio_selected_correct))
                    tv.setTextColor(ContextCompat.getColor(requireContext(), R.color.xp_ds_text_primary))
                }
                i == selectedIndex -> {
                    child.background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_quiz_option_wrong)
                    iv.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.xp_qa_radio_selected_wrong))
                    tv.setTextColor(ContextCompat.getColor(requireContext(), R.color.xp_ds_text_primary))
                }
                else -> {
                    child.background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_quiz_option_default)
                    iv.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.xp_qa_radio_unselected))
                    tv.setTextColor(ContextCompat.getColor(requireContext(), R.color.xp_ds_text_secondary))
                }
            }
        }
        tvAnswerStatus.visibility = View.VISIBLE
        if (isCorrect) {
            tvAnswerStatus.text = getString(R.string.string_correct_answer)
            tvAnswerStatus.setTextColor(correctColor)
        } else {
            tvAnswerStatus.text = getString(R.string.string_wrong_answer)
            tvAnswerStatus.setTextColor(wrongColor)
        }
    }

    /**
     * Gives a new row the same unselected look as the unanswered branch of refreshOptionStates.
     */
    fun styleOption(optionView: View) {
        optionView.background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_quiz_option_default)
        val iv = optionView.findViewById<ImageView>(R.id.ivCheck)
        val tv = optionView.findViewById<TextView>(R.id.tvOption)
        iv.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.xp_qa_radio_unselected))
        tv.setTextColor(ContextCompat.getColor(requireContext(), R.color.xp_ds_text_primary))
    }

}
