/*
 * Builds two AlertDialogs for chain selection: a bottom-anchored list of chains and a
 * non-cancelable tip box. showChainSelector fills a RecyclerView with the chains and hands taps to
 * a ChainSelectClickListener holding the same dialog, filter mode and callback. That listener
 * calls showLockCoinTips when a chain cannot be used for the chosen action. Both dialogs are shown
 * first, and then their size, layout and content view are set on the window.
 */
package app.account.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ie.exchange.R;

import io.bhex.app.account.adapter.ChainTypeSelectAdapterV2;
import io.bhex.app.base.BaseActivity;
import io.bhex.app.utils.DismissClickListener;

import java.util.List;

import app.di.DensityUtils;

public final class ChainSelectDialog {
    public static ChainSelectDialog instance;

    /**
     * Shows a modal tip with subTitle as its heading and one confirm button. Back-key presses and
     * outside touches do not close it, and the confirm button gets a DismissClickListener built
     * from this dialog.
     */
    public static void showLockCoinTips(ChainSelectDialog dialog, BaseActivity baseActivity, String subTitle) {
        String string = baseActivity.getString(R.string.string_i_know);
        AlertDialog alertDialog = new AlertDialog.Builder(baseActivity).create();
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.setCancelable(false);
        alertDialog.show();
        LayoutInflater layoutInflater = (LayoutInflater) baseActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View viewInflate = (LinearLayout) layoutInflater.inflate(R.layout.dialog_lock_coin_tips_layout, null);
        TextView title = viewInflate.findViewById(R.id.title);

        // TextUtils.isEmpty covers both null and an empty string, so the heading row is hidden in
        // either case.
        if (TextUtils.isEmpty(subTitle)) {
            title.setVisibility(View.GONE);
        } else {
            title.setVisibility(View.VISIBLE);
            title.setText(subTitle);
        }

        TextView msg = viewInflate.findViewById(R.id.msg);
        // The message line is always set to empty text; only the title carries the chain-specific
        // message.
        msg.setText("");
        TextView btnConfirm = viewInflate.findViewById(R.id.btnConfirm);
        btnConfirm.setText(string);
        btnConfirm.setOnClickListener(new DismissClickListener(alertDialog, 4));
        int outMetricsWidth = DensityUtils.getScreenWidth();
        // Width is the screen width less the dip_30 dimension; if that resolves to 90 px, a 1080
        // px screen gives a 990 px wide dialog, while height wraps the content.
        alertDialog.getWindow().setLayout((int) (outMetricsWidth - baseActivity.getResources().getDimension(R.dimen.dip_30)), WindowManager.LayoutParams.WRAP_CONTENT);
        alertDialog.getWindow().setContentView(viewInflate);
    }

    /**
     * cancelable controls both back-key and outside-touch dismissal. filterType goes to both the
     * adapter and the click listener, which checks deposit for 1 and withdrawal for 2. list must
     * hold ChainType items because the listener casts them.
     */
    public final void showChainSelector(BaseActivity baseActivity, List list, int filterType, boolean cancelable, ChainSelectCallback chainSelectCallback) {
        AlertDialog alertDialog = new AlertDialog.Builder(baseActivity).create();
        alertDialog.setCanceledOnTouchOutside(cancelable);
        alertDialog.setCancelable(cancelable);
        alertDialog.show();
        View viewInflate = (LinearLayout) ((LayoutInflater) baseActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.dialog_select_chain, null);
        RecyclerView recyclerView = viewInflate.findViewById(R.id.rvChain);
        recyclerView.setLayoutManager(new LinearLayoutManager(baseActivity));
        ChainTypeSelectAdapterV2 chainTypeSelectAdapter = new ChainTypeSelectAdapterV2(R.layout.item_chain_type_list_layout_v2, list);
        chainTypeSelectAdapter.filterType = filterType;
        // isFirstOnly(false) lets the adapter's item animation run each time a row appears, not
        // only on its first display.
        chainTypeSelectAdapter.isFirstOnly(false);
        recyclerView.setAdapter(chainTypeSelectAdapter);
        // The listener receives the AlertDialog so it can dismiss the picker after a tap.
        chainTypeSelectAdapter.setOnItemChildClickListener(new ChainSelectClickListener(this, filterType, baseActivity, chainSelectCallback, alertDialog));
        Window window = alertDialog.getWindow();
        // Removes the default dialog window background so only the inflated layout draws, and
        // bottom gravity anchors the list to the bottom edge.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.gravity = Gravity.BOTTOM;
        // Full width. Height is the screen minus 100 dp, for example 2340 − 300 =
        // 2040 px at 3x.
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = DensityUtils.getScreenHeight() - DensityUtils.dp2px(100.0f);
        window.setAttributes(attributes);
        window.setContentView(viewInflate);
    }
}
