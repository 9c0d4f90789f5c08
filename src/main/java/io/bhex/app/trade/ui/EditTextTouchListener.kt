/*
 * Tells a drag from a tap on an edit field and shares the result with the fragment through its
 * dragHandled and isInputDragging flags. ACTION_DOWN records the start point and resets every
 * flag. Once movement passes touchSlop on either axis, the gesture counts as a drag and
 * onInputDragStarted runs at most once per gesture. A release without movement on the fragment's
 * price field shows the cursor and posts a TaskRunnable. onTouch always returns false, so the view
 * still handles every event itself.
 */
package io.bhex.app.trade.ui

import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import app.dispatch.TaskRunnable
import kotlin.jvm.internal.Ref
import kotlin.math.abs

class EditTextTouchListener(
        val startX: Ref.FloatRef,
        val startY: Ref.FloatRef,
        val moved: Ref.BooleanRef,
        val fragment: PerpetualContractTradeV2Fragment,
        val touchSlop: Int,
        val editText: EditText
) : View.OnTouchListener {

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when(event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                startX.element = event.rawX
                startY.element = event.rawY
                moved.element = false
                fragment.dragHandled = false
                fragment.isInputDragging = false
            }
            MotionEvent.ACTION_MOVE -> {
                // Only the first move past the slop matters; after moved is set, later moves skip
                // the distance check.
                if(!moved.element) {
                    val deltaX = abs(event.rawX - startX.element)
                    val deltaY = abs(event.rawY - startY.element)
                    // Example: with touchSlop 8, a move of 5px in x and 9px in y counts as a drag,
                    // since either axis alone is enough; a move of exactly 8 on both axes does
                    // not.
                    if(deltaX > touchSlop || deltaY > touchSlop) {
                        moved.element = true
                        fragment.isInputDragging = true
                        if(!fragment.dragHandled) {
                            fragment.onInputDragStarted()
                            fragment.dragHandled = true
                        }
                    }
                }
            }
            MotionEvent.ACTION_CANCEL -> {
                if(moved.element) {
                    fragment.isInputDragging = true
                }
            }

            MotionEvent.ACTION_UP -> {
                if(!moved.element) {
                    val currentFocused = fragment.amountEdit
                    // Identity check: the cursor handling runs only when this listener's field is
                    // the same instance as the fragment's price field.
                    if (editText === currentFocused.priceEt) {
                        editText.isCursorVisible = true
                        editText.post(TaskRunnable(6,fragment,editText))
                    }
                } else {
                    fragment.isInputDragging = true
                }
            }
        }

        return false
    }
}
