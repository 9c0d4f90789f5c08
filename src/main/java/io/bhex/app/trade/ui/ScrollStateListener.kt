/*
 * Subclasses RecyclerView.OnScrollListener and takes a mode value at construction; the scroll
 * state and scroll callbacks it overrides, and its private dispatch helpers, all have empty
 * bodies.
 */
package io.bhex.app.trade.ui

import androidx.recyclerview.widget.RecyclerView

class ScrollStateListener(val mode: Int) : androidx.recyclerview.widget.RecyclerView.OnScrollListener() {

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        }

        private fun dispatchIdle(recyclerView: RecyclerView, newState: Int) {
        }

        private fun dispatchDragging(recyclerView: RecyclerView, newState: Int) {
        }

        private fun dispatchScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {

        }
    }
