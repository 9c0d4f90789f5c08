/*
 * Handles clicks on the quiz sheet by type: type 1 advances to the next question, and type 0 or
 * any other value closes the sheet. Once the next index would reach 15, it posts the questionnaire
 * save request and swaps the question layout for the result layout.
 */
package io.bhex.app.trade.ui

import android.view.View
import io.bhex.baselib.network.params.PostParams
import io.bhex.baselib.network.response.ResultResponse
import app.network.NetworkClient

class QuizClickListener(private val fragment: QuizBottomSheetFragment, private val type: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> fragment.dismiss()
            1 -> {
                val nextIndex = fragment.currentIndex + 1
                // For example, from index 14 the next index is 15, so the save path runs and no
                // further question is shown.
                if (nextIndex >= 15) {
                    val builder = com.bumptech.glide.CommonHelper.newPostParams()
                    builder.url = app.common.AppUtils.saveQuestionnaire
                    val params: PostParams = builder.build()
                    // The callback does nothing, so the result view shows whether or not the save
                    // succeeds.
                    NetworkClient.getInstance().enqueue(params, ResultResponse::class.java, object : request.JsonParseCallback() {})
                    fragment.quizLayout.visibility = android.view.View.GONE
                    fragment.resultLayout.visibility = android.view.View.VISIBLE
                    // Returning here keeps showQuestion from being called with an index past the
                    // save threshold.
                    return
                }
                fragment.showQuestion(nextIndex)
            }
            else -> fragment.dismiss()
        }
    }
}
