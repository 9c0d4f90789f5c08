/*
 * Builds and shows the bottom-anchored picker for choosing a deposit network. showNetworkDialog
 * inflates the popup, binds a RechargeNetworkAdapter to a copy of the networks, wires the item,
 * retry and close clicks, shows the dialog, installs the popup as the window content, and then
 * calls updateNetworkList. updateNetworkList is the shared refresh step: it swaps the adapter
 * data, shows either the list or the error layout, moves the warning, and sizes the list either
 * now or, if the popup still needs layout, through a NetworkListLayoutListener. The second
 * overload wraps the first for callers that must refuse disabled networks.
 */
package io.bhex.app.account.ui

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.clicks.ActionClickListener
import app.di.DensityUtils
import app.tasks.ItemClickListener
import app.network.ToastUtils
import com.ie.exchange.R
import io.bhex.sdk.quote.bean.ChainType

object RechargeNetworkDialogHelper {
    @JvmStatic
    fun showNetworkDialog(
        context: Context,
        networks: List<ChainType>,
        selectedChain: String?,
        coinSymbol: String?,
        onRetry: (() -> List<ChainType>?)?,
        onItemClick: ((ChainType) -> Unit)?
    ): AlertDialog {
        // Created but not shown yet, because the click listeners below need this instance.
        val dialog = AlertDialog.Builder(context).create()
        val popupView = LayoutInflater.from(context).inflate(R.layout.dialog_recharge_network_select, null)
        
        val recyclerView = popupView.findViewById<RecyclerView>(R.id.networkRecyclerView)
        val errorLayout = popupView.findViewById<View>(R.id.networkErrorLayout)
        
        // The adapter gets its own mutable copy, so changes it makes do not touch the caller's
        // list.
        val list = networks.toMutableList()
        val adapter = RechargeNetworkAdapter(selectedChain, coinSymbol, context, list)
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = adapter
        
        adapter.setOnItemClickListener(ItemClickListener(adapter, dialog, onItemClick))
        
        // The retry listener receives onRetry and every view that updateNetworkList needs, plus
        // the original networks and the selection.
        popupView.findViewById<View>(R.id.retryNetworks).setOnClickListener(AgentSubmitClickListener(onRetry, networks, adapter, recyclerView, errorLayout, popupView, dialog, context, selectedChain))
        popupView.findViewById<View>(R.id.closeNetwork).setOnClickListener(ActionClickListener(10, dialog))
        
        dialog.setCanceledOnTouchOutside(true)
        dialog.setCancelable(true)
        // This must come before the window setup: AlertDialog installs its own content when first
        // shown, which would replace a content view set earlier.
        dialog.show()
        
        val window = dialog.window
        if (window != null) {
            // The window background is transparent so that only the popup layout's own background
            // shows at the bottom edge.
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window.setContentView(popupView)
            window.setGravity(Gravity.BOTTOM)
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        
        // Runs after show, so dialog.isShowing is true when the list is sized here or in the
        // deferred listener.
        updateNetworkList(adapter, recyclerView, errorLayout, popupView, dialog, context, selectedChain, networks)
        return dialog
    }
    
    /**
     * The picker as the deposit flow opens it: tokens are the networks, defaultToken the one
     * highlighted. A network that isNetworkEnabled rejects is not handed on; the user is told that
     * deposits on it are suspended instead.
     */
    @JvmStatic
    fun showNetworkDialog(
        context: Context,
        tokens: List<ChainType>,
        tokenName: String?,
        defaultToken: ChainType?,
        isNetworkEnabled: (ChainType) -> Boolean,
        onNetworkSelected: (ChainType?) -> Unit
    ): AlertDialog {
        // The default token's chainType becomes the selection key, retry gets no callback, and the
        // trailing lambda is onItemClick.
        return showNetworkDialog(context, tokens, defaultToken?.chainType, tokenName, null) { chain ->
            if (isNetworkEnabled(chain)) {
                onNetworkSelected(chain)
            } else {
                ToastUtils.show(context, context.getString(R.string.string_suspeng_deposit))
            }
        }
    }

    @JvmStatic
    fun updateNetworkList(
        adapter: RechargeNetworkAdapter,
        recyclerView: RecyclerView,
        errorLayout: View,
        popupView: View,
        dialog: AlertDialog,
        context: Context,
        selectedChain: String?,
        networks: List<ChainType>
    ) {
        // Each call hands the adapter a fresh copy, so later changes to networks do not reach it.
        adapter.setNewData(networks.toMutableList())
        // An empty list shows the error layout in place of the list.
        recyclerView.visibility = if (networks.isEmpty()) View.GONE else View.VISIBLE
        errorLayout.visibility = if (networks.isEmpty()) View.VISIBLE else View.GONE
        
        val warningView = popupView.findViewById<View>(R.id.networkWarning)
        val params = warningView.layoutParams as ViewGroup.MarginLayoutParams
        // The warning sits 20dp down when the error layout shows and 58dp down when the list does.
        params.topMargin = DensityUtils.dpToPx(if (networks.isEmpty()) 20.0f else 58.0f)
        warningView.layoutParams = params
        
        // Measurements are only used on a settled layout; otherwise sizing waits for the next
        // layout pass, where NetworkListLayoutListener does it with the same inputs.
        if (!ViewCompat.isLaidOut(popupView) || popupView.isLayoutRequested) {
            popupView.addOnLayoutChangeListener(NetworkListLayoutListener(dialog, networks, context, popupView, recyclerView, adapter, selectedChain))
        } else {
            // Same sizing as NetworkListLayoutListener.onLayoutChange; keep the two in step when
            // changing either.
            if (dialog.isShowing && networks.isNotEmpty()) {
                // Cap the list height at 90% of the screen, then scroll to the selected network
                val screenHeight = context.resources.displayMetrics.heightPixels
                val maxHeight = (screenHeight * 0.9f).toInt()
                val headerHeight = popupView.measuredHeight - recyclerView.measuredHeight
                var maxListHeight = maxHeight - headerHeight
                // The floor of 1 keeps the height positive when the header alone is taller than
                // 90% of the screen.
                if (maxListHeight < 1) maxListHeight = 1
                
                val listWidthSpec = View.MeasureSpec.makeMeasureSpec(recyclerView.width, View.MeasureSpec.EXACTLY)
                val itemHeightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                val itemViewType = adapter.getItemViewType(0)
                val itemHolder = adapter.createViewHolder(recyclerView, itemViewType)
                var totalHeight = 0
                for (i in networks.indices) {
                    adapter.bindViewHolder(itemHolder, i)
                    itemHolder.itemView.measure(listWidthSpec, itemHeightSpec)
                    val lp = itemHolder.itemView.layoutParams as? ViewGroup.MarginLayoutParams
                    val margin = (lp?.topMargin ?: 0) + (lp?.bottomMargin ?: 0)
                    totalHeight += itemHolder.itemView.measuredHeight + margin
                    // Stops once the cap is reached, so a long list does not bind every row.
                    if (totalHeight >= maxListHeight) break
                }
                
                val listParams = recyclerView.layoutParams
                // For example, three rows of 136 px under a 1500 px cap give 408 px, so the list
                // fits them all without scrolling.
                listParams.height = if (totalHeight > maxListHeight) maxListHeight else totalHeight
                recyclerView.layoutParams = listParams
                
                // chainType is matched ignoring case; if nothing matches, the scroll position
                // stays as it is.
                val selectedIndex = networks.indexOfFirst { it.chainType.equals(selectedChain, ignoreCase = true) }
                if (selectedIndex >= 0) {
                    recyclerView.scrollToPosition(selectedIndex)
                }
            }
        }
    }
}
