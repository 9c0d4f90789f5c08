/*
 * Lets the user edit the stored list of favourite coin pairs, which comes from DataManager and is
 * shown through EditOptionalAdapter with an ItemTouchHelper attached; the add button opens the
 * search screen. Finish writes the adapter's items back to storage. Delete works in one of two
 * ways: when logged out it saves the remaining pairs directly, and when logged in it walks the
 * selected pairs one request at a time through deleteFromIndex and RemoveCoinCallback. The
 * deleting flag blocks repeat deletes until resetSelection clears it, and updateDeleteState keeps
 * the delete label, color and icon in step with the selection count.
 */
package io.bhex.app.market.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ie.exchange.R;

import app.chars.AppHelper;
import app.callback.AccountTaskPresenter;

import app.ui.editoptional.EditOptionalAdapter;

import io.bhex.app.base.BaseActivity;
import io.bhex.app.utils.NavigationUtils;
import io.bhex.sdk.data_manager.DataManager;
import io.bhex.sdk.quote.bean.CoinPairBean;

import java.util.ArrayList;
import java.util.HashMap;

import market.CheckedChangeListener;
import market.RemoveCoinCallback;
import app.base.fragment.ActiveCheckable;
import app.base.fragment.BaseAppCompatActivity;
import app.swipe.SwipeCallback;
import util.StringUtils;

/**
 * 编辑自选
 */
public class EditOptionalActivity extends BaseActivity<AccountTaskPresenter, Object> implements View.OnClickListener {
    public RecyclerView recyclerView;
    public EditOptionalAdapter adapter;
    public CheckBox selectAllCheckBox;
    public TextView deleteText;
    public ImageView deleteIcon;
    /**
     * Set to true when the logged-in delete chain starts, and cleared only by resetSelection;
     * while it is true, further delete taps do nothing.
     */
    public boolean deleting;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_edit_optional_layout;
    }

    @Override
    public final BaseAppCompatActivity createPresenter() {
        return new AccountTaskPresenter(0);
    }

    @Override
    public final ActiveCheckable createView() {
        return this;
    }

    @Override
    public final void onInitViews() {
        recyclerView = (RecyclerView) dataManager.findView(R.id.recyclerView);
        selectAllCheckBox = (CheckBox) dataManager.findView(R.id.selectAllCB);
        deleteText = (TextView) dataManager.findView(R.id.deleteSelected);
        deleteIcon = (ImageView) dataManager.findView(R.id.ivDelete);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new EditOptionalAdapter(this, this);
        recyclerView.setAdapter(adapter);
        // attach touch handling to the list
        SwipeCallback callback = new SwipeCallback();
        // The swipe callback holds the adapter in its helper field before the ItemTouchHelper is
        // built on that callback and attached to the list.
        callback.helper = adapter;
        ItemTouchHelper simpleCallBack = new ItemTouchHelper(callback);
        simpleCallBack.attachToRecyclerView(recyclerView);
        // Clears the select flag on every stored pair so nothing appears marked when the screen
        // opens; the size check only skips the loop for an empty list.
        ArrayList<CoinPairBean> pairList = DataManager.getInstance().getOptionalPairs();
        if (pairList.size() > 0) {
            for (CoinPairBean bean : pairList) {
                bean.setSelect(false);
            }
        }
    }

    @Override
    public final void onContentViewSet() {
        dataManager.findView(R.id.btnAdd).setOnClickListener(this);
        dataManager.findView(R.id.btnFinish).setOnClickListener(this);
        dataManager.findView(R.id.deleteSelected).setOnClickListener(this);
        // The select-all box is handled by a CheckedChangeListener created with kind 0 and this
        // activity.
        selectAllCheckBox.setOnCheckedChangeListener(new CheckedChangeListener(0, this));
    }

    @Override
    public void onClick(View view) {
        final int vid = view.getId();
        if(vid == R.id.btnAdd) {
            NavigationUtils.goSearch(this);
        } else if(vid == R.id.deleteSelected) {
            // This is the adapter's own selection map, so its size is the number of pairs
            // currently ticked; an empty map makes the delete tap a no-op.
            HashMap<String, CoinPairBean> deleteMap =  adapter.selectedItems;
            if(deleteMap.size() > 0) {
                if(!deleting) { //防止多次点击,不能快速删除
                    // The copy lets the removal work on a separate list without touching
                    // adapter.items, and the logged-in path passes it to every RemoveCoinCallback.
                    ArrayList<CoinPairBean> backup = new ArrayList<>(adapter.items);
                    if(com.bumptech.glide.AppGlobals.isLoggedIn()) {
                        // The flag is raised before the first request goes out, and the selected
                        // values are copied into a new list so the chain walks a fixed snapshot
                        // even if the selection map changes meanwhile.
                        deleting = true;
                        // remove the selected pairs one after another
                        deleteFromIndex(new ArrayList<>(deleteMap.values()), backup, 0);
                    } else {
                        //删除
                        backup.removeAll(deleteMap.values());
                        // Example: with 5 pairs shown and 2 selected, removeAll leaves 3 in the
                        // backup, and those 3 are encoded and saved before the screen closes.
                        DataManager manager = DataManager.getInstance();
                        try {
                            // An exception from encoding or saving is only printed, and the screen
                            // still closes.
                            DataManager.saveOptionalPairs(manager.encodePairs(backup));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        finish();
                    }
                }
            }
        } else if(vid == R.id.btnFinish) {
            // Whatever adapter.items holds at this moment is saved, and a null list skips the
            // save; save errors are only printed before the screen closes.
            ArrayList<CoinPairBean> pairList = adapter.items;
            DataManager manager = DataManager.getInstance();
            if (pairList != null) {
                try {
                    DataManager.saveOptionalPairs(manager.encodePairs(pairList));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            adapter.notifyDataSetChanged();
            finish();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The list is reloaded from DataManager on every resume, so it reflects storage after
        // returning from another screen such as search, and passing an empty map resets the delete
        // label and icon.
        ArrayList<CoinPairBean> pairList = DataManager.getInstance().getOptionalPairs();
        adapter.items = pairList;
        adapter.notifyDataSetChanged();
        adapter.notifyDataSetChanged();
        updateDeleteState(new HashMap<>());
    }

    public static final int DEFAULT_POSITION = 0;

    /**
     * 删除币种,模拟循环调用删除接口
     */
    public final void deleteFromIndex(ArrayList<CoinPairBean> pairBeans, ArrayList<CoinPairBean> backUp, int index) {
        // Stop case: a call whose index equals the number of selected pairs closes the screen. For
        // example, with 3 selected pairs, indexes 0, 1 and 2 each send a request and index 3
        // finishes, and an empty selection finishes at once.
        if (index >= pairBeans.size()) {
            finish();
            return;
        }
        CoinPairBean bean = pairBeans.get(index);
        // Each call sends exactly one fetchSymbolConfig request for one pair and starts nothing
        // more itself. The callback receives the backup, the pair, the full selected list and the
        // current index.
        app.connectivity.AppHelper.fetchSymbolConfig(true, bean.getExchangeId(), bean.getSymbolId(), new RemoveCoinCallback(this, backUp, bean, pairBeans, index));
    }

    /**
     * Returns the screen to a fresh state after a delete run. It lowers deleting so delete works
     * again, clears every select flag and the selection map, unchecks select-all, reloads the list
     * from DataManager and resets the delete label.
     */
    public  static void resetSelection(EditOptionalActivity activity) {
        activity.deleting = false;
        ArrayList<CoinPairBean> pairBeans = activity.adapter.items;
        for (CoinPairBean bean : pairBeans) {
            bean.setSelect(false);
        }
        activity.adapter.selectedItems.clear();
        activity.selectAllCheckBox.setChecked(false);
        ArrayList<CoinPairBean> list = DataManager.getInstance().getOptionalPairs();
        activity.adapter.items = list;
        activity.adapter.notifyDataSetChanged();
        activity.adapter.notifyDataSetChanged();
        activity.updateDeleteState(new HashMap<>());
    }

    /**
     * With 0 selected, the label is the plain delete text in the tertiary color and the icon is
     * the unselected one. With 3 selected, the label becomes the delete text followed by "(3)" in
     * red and the selected icon is shown. The icon and adapter are null-checked before use.
     */
    public final void updateDeleteState(HashMap<String, CoinPairBean> selectMap) {
        int size = selectMap.size();
        boolean enabled = size > 0;
        if(size == 0) {
            deleteText.setText(getResources().getString(R.string.string_delete));
            deleteText.setTextColor(getResources().getColor(R.color.xp_market_edit_text_tertiary));
        } else {
            StringUtils.appendAndSetText(new StringBuilder().append(getResources().getString(R.string.string_delete)).append("(").append(size),
                    ")", deleteText);
            deleteText.setTextColor(getResources().getColor(R.color.xp_ds_red));
        }
        if(deleteIcon != null) {
            deleteIcon.setImageResource(enabled ? R.drawable.ic_delete_optional_selected : R.drawable.ic_delete_optional);
            deleteIcon.clearColorFilter();
        }

        if(adapter != null) {
            adapter.notifyDataSetChanged();
        }

    }
}
