/*
 * Reacts to a tap on one answer option of the current quiz question, restyling the option rows and
 * reporting whether the answer was right. It shares selectedIndex with the fragment. A correct tap
 * stores correctIndex there, enables the next button and removes every row's click listener. A
 * wrong tap marks only the tapped row red, leaves the rows clickable and leaves selectedIndex
 * unchanged, so the user can try again.
 */
package io.bhex.app.trade.ui

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.ie.exchange.R
import androidx.core.content.ContextCompat

class QuizOptionClickListener(private val fragment: QuizBottomSheetFragment, private val optionIndex: Int, private val option: QuizQuestion) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Ignores taps once the question has been answered correctly, because selectedIndex then
        // equals correctIndex.
        if (fragment.selectedIndex == option.correctIndex) return
        val layout = fragment.layoutOptions
        // Every row goes through styleOption before the tapped row is restyled, so the tapped
        // row's right or wrong look is applied last.
        for (i in 0 until layout.childCount) {
            fragment.styleOption(layout.getChildAt(i))
        }
        val isCorrect = optionIndex == option.correctIndex
        // The optionIndex must be a valid child position in layoutOptions, because the row's views
        // are looked up on the returned child.
        val optionView = layout.getChildAt(optionIndex)
        if (isCorrect) {
            fragment.selectedIndex = option.correctIndex
            optionView.background = ContextCompat.getDrawable(fragment.requireContext(), R.drawable.bg_quiz_option_correct)
            optionView.findViewById<ImageView>(R.id.ivCheck)
                .setImageDrawable(ContextCompat.getDrawable(fragment.requireContext(), R.drawable.ic_kyc_radio_selected_xp))
            optionView.findViewById<TextView>(R.id.tvOption)
                .setTextColor(ContextCompat.getColor(fragment.requireContext(), R.color.xp_ds_brand_text))
            fragment.tvAnswerStatus.text = fragment.getString(R.string.string_quiz_answer_correct)
            fragment.tvAnswerStatus.setTextColor(ContextCompat.getColor(fragment.requireContext(), R.color.xp_ds_green))
            fragment.tvAnswerStatus.visibility = android.view.View.VISIBLE
            fragment.btnNext.isEnabled = true
            // Clearing the listeners stops further taps on any row after a correct answer.
            for (i in 0 until layout.childCount) {
                layout.getChildAt(i).setOnClickListener(null)
            }
        } else {
            optionView.background = ContextCompat.getDrawable(fragment.requireContext(), R.drawable.bg_quiz_option_wrong)
            optionView.findViewById<ImageView>(R.id.ivCheck)
                .setImageDrawable(ContextCompat.getDrawable(fragment.requireContext(), R.drawable.xp_qa_radio_wrong))
            optionView.findViewById<TextView>(R.id.tvOption)
                .setTextColor(ContextCompat.getColor(fragment.requireContext(), R.color.xp_ds_red))
            fragment.tvAnswerStatus.text = fragment.getString(R.string.string_quiz_answer_wrong)
            fragment.tvAnswerStatus.setTextColor(ContextCompat.getColor(fragment.requireContext(), R.color.xp_ds_red))
            fragment.tvAnswerStatus.visibility = android.view.View.VISIBLE
        }
        // Applied after either branch, so the status text gets the same line height whether the
        // answer was right or wrong.
        com.bumptech.glide.CommonHelper.setLineHeight(fragment.tvAnswerStatus, 16f, false)
    }
}
