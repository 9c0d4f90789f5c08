package market

import android.app.Application
import android.content.Context
import android.content.ContextWrapper
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import callback.BooleanListener
import com.ie.exchange.R
import app.callback.ResponseHandler
import io.bhex.app.market.ui.SymbolPickerListAdapter
import io.bhex.sdk.data_manager.DataManager
import io.bhex.sdk.quote.bean.CoinPairBean
import app.finance.callbacks.ActionDismissListener
import app.socket.MarketSubscriptions
import util.StringUtils
import java.util.Objects
import androidx.lifecycle.ViewModelProvider

/**
 * Bottom sheet for picking a trading pair, with a search field, token tabs and a pair list.
 */
class SymbolPickerSheet : com.google.android.material.bottomsheet.BottomSheetDialogFragment(), BooleanListener {

    /** Tab and list state. */
    lateinit var viewModel: LedgerClickListener

    /** Search text input. */
    var searchInput: EditText? = null

    /** Clears the search text. */
    var clearButton: View? = null

    /** Clears the search text, drops the focus and hides the keyboard. */
    var cancelButton: View? = null

    /** Scroll container of the tab row. */
    var tabScroll: View? = null

    /** Divider below the search bar. */
    var headerDivider: View? = null

    /** Column header row of the list. */
    var tableHeader: View? = null

    /** Symbol list. */
    var symbolList: RecyclerView? = null

    /** Row of tab buttons. */
    var tabContainer: LinearLayout? = null

    /** List adapter, created on the first list update. */
    var listAdapter: SymbolPickerListAdapter? = null

    /** Set through [onChanged]; while true, [setItems] ignores list updates. */
    var dataLoaded = false

    /** Text passed to the list adapter. */
    @JvmField
    var query = ""

    /**
     * viewModel is lateinit and assigned only here, in onCreate, before onViewCreated reads it;
     * the style is set before the dialog is made.
     */
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialog)
        // The view model comes from this fragment's store and default factory
        viewModel = ViewModelProvider(this).get(LedgerClickListener::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(R.layout.bottom_sheet_symbol_picker, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Kind 0 of BottomSheetShowListener sizes this sheet when the dialog is shown.
        dialog?.setOnShowListener(BottomSheetShowListener(0, this@SymbolPickerSheet))
        searchInput = view.findViewById(R.id.edit_search)
        symbolList = view.findViewById(R.id.clRecyclerView)
        tabContainer = view.findViewById(R.id.llTabContainer)
        clearButton = view.findViewById(R.id.clear_search)
        cancelButton = view.findViewById(R.id.cancel_search)
        tabScroll = view.findViewById(R.id.symbol_tab_scroll)
        headerDivider = view.findViewById(R.id.symbol_header_divider)
        tableHeader = view.findViewById(R.id.symbol_table_header)
        symbolList?.let { StringUtils.setupRecyclerView(it, 1) }
        clearButton?.setOnClickListener(SearchClearListener(this@SymbolPickerSheet, 0))
        cancelButton?.setOnClickListener(SearchClearListener(this@SymbolPickerSheet, 1))
        searchInput?.addTextChangedListener(androidx.appcompat.widget.TagTextWatcher(5, this@SymbolPickerSheet))
        viewModel.state.observe(
            viewLifecycleOwner,
            SymbolTabListener(this@SymbolPickerSheet),
        )
        DataManager.getInstance().runRequest(ResponseHandler(1, viewModel), false)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Realtime subscriptions are cancelled on every dismiss, before the optional listener is
        // told.
        MarketSubscriptions.cancelRealtimes()
        dismissListener?.onDismiss(dialog)
    }

    @JvmField
    var dismissListener: ActionDismissListener? = null

    /**
     * Does nothing while dataLoaded is true. The first call builds the adapter with the current
     * query; later calls only replace its data, so later query changes don't reach it here.
     */
    fun setItems(items: List<CoinPairBean>) {
        if (dataLoaded) return
        if (listAdapter != null) {
            listAdapter?.setNewData(items)
            return
        }
        requireActivity()
        val listAdapter1 = SymbolPickerListAdapter(items, this@SymbolPickerSheet, query)
        listAdapter = listAdapter1
        symbolList?.adapter = listAdapter1
        val emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_layout, null, false)
        listAdapter?.let { l ->
            l.setEmptyView(emptyView)
            // Two separate listener instances; each holds only the sheet, so they behave the same.
            l.setOnItemClickListener(SymbolTabListener(this@SymbolPickerSheet))
            l.setOnItemChildClickListener(SymbolTabListener(this@SymbolPickerSheet))
        }
    }

    /**
     * Passing true freezes the list against further setItems calls until false arrives.
     */
    override fun onChanged(value: Boolean) {
        this.dataLoaded = value
    }
}
