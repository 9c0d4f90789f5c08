/*
 * One quiz question's text, its option texts and the zero-based index of the right option.
 */
package io.bhex.app.trade.ui

data class QuizQuestion(
    val question: String,
    val options: List<String>,
    val correctIndex: Int
)
