/*
 * Dropdown popup that lists strings and reports the tapped one. The constructor inflates the list
 * layout and wraps it in a wrap-content popup helper. showList fills the RecyclerView with an
 * adapter whose owner is this popup, so a row tap, handled by ActionClickListener2 action 0, can
 * set selectedValue, call the listener and dismiss. toggle opens the popup under an anchor view or
 * closes it if already showing.
 */
package app.clicks;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ie.exchange.R;

import app.di.DensityUtils;

import market.ListItemAdapter;

import io.bhex.app.base.BaseActivity;

import app.dispatch3.DispatchListener;

import java.util.List;

public final class SelectPopup implements View.OnClickListener {
    public ListItemAdapter adapter;
    /**
     * The last value picked from the list; it is written by the row click handler, not by this
     * class.
     */
    public String selectedValue = "";
    public final SelectPopupListener listener;
    public final View contentView;
    public final RecyclerView recyclerView;
    public DispatchListener popupHelper;

    public SelectPopup(BaseActivity activity, SelectPopupListener listener) {
        this.listener = listener;
        contentView = LayoutInflater.from(activity).inflate(R.layout.list_popwindow, null);
        recyclerView = contentView.findViewById(R.id.recyclerView);
        if (popupHelper == null) {
            popupHelper = new DispatchListener(activity, contentView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        }
    }
    public final void showList(List<String> data) {
        // A new adapter is built on every call, so the previous list is replaced rather than added
        // to.
        adapter = new ListItemAdapter(this, data);
        adapter.openLoadAnimation(2);
        adapter.isFirstOnly(false);

        final LinearLayoutManager manager = new LinearLayoutManager(recyclerView.getContext(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);

        contentView.getHeight();
    }
    public final void dismiss() {
        PopupWindow popupWindow = (PopupWindow) popupHelper.popupWindow;
        // Dismissing only when showing makes repeated dismiss calls harmless.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupHelper.dismissPopup();
        }
    }
    public final void setBackground(int backgroundResId) {
        if (contentView != null) {
            int paddingLeft = 0; // 左内边距
            // The top and bottom padding are converted from dp so the spacing looks the same on
            // any screen density.
            int paddingTop = DensityUtils.dpToPx(10f);  // 上内边距
            int paddingRight = 0;  // 右内边距
            int paddingBottom = DensityUtils.dpToPx(5f); // 下内边距
            contentView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
            contentView.setBackgroundResource(backgroundResId);
        }
    }

    public final void toggle(int yOffset, View view) {
        PopupWindow popupWindow = (PopupWindow) popupHelper.popupWindow;
        // Shows the popup below the anchor, shifted down by yOffset pixels, when it is hidden;
        // otherwise it closes.
        if (popupWindow == null || !popupWindow.isShowing()) {
            ((PopupWindow) popupHelper.popupWindow).showAsDropDown(view, 0, yOffset);
        } else {
            dismiss();
        }
    }

    @Override
    public final void onClick(View view) {
        dismiss();
    }
}
