/*
 * Shows margin coin pairs in a DialogFragment whose window fills the screen, anchored at the
 * bottom, with a tab per quote token and a search bar. onCreateView sets up the window, binds the
 * views, titles the top bar from baseCoinPair, requests data with a MarginPairCallback and wires
 * the toggle and text-watcher listeners. When a page is selected, the favorites tab icon changes,
 * loadTokenItems reloads pairs from tokenItems and the index is saved in MMKV. loadTokenItems
 * rebuilds tokenResults for the current tab and passes either it or favoriteCoinPairs to
 * updateAdapter. updateAdapter creates the adapter once and refills it afterwards, unless
 * refreshing is set.
 */
package market;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.TagTextWatcher;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ie.exchange.R;
import com.tencent.mmkv.MMKV;

import callback.BooleanListener;
import app.finance.callbacks.ActionDismissListener;
import app.socket.MarketSubscriptions;
import io.bhex.app.market.adapter.MarketListMultiAdapter;
import io.bhex.app.skin.view.SkinTabLayout;
import io.bhex.app.utils.AppUtils;
import io.bhex.app.view.TopBar;
import io.bhex.sdk.data_manager.DataManager;
import io.bhex.sdk.data_manager.SettingsManager;
import io.bhex.sdk.quote.bean.CoinPairBean;
import io.bhex.sdk.quote.bean.QuoteTokensBean;
import util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

@SuppressLint("ValidFragment")
public class MarginCoinPairDialog extends DialogFragment implements View.OnClickListener, ViewPager.OnPageChangeListener, BooleanListener {

    public RelativeLayout rootView;
    public RelativeLayout searchBar;
    public ImageView closeSearchIcon;
    public EditText searchEdit;
    public RelativeLayout searchLayout;
    public ViewPager viewPager;
    public RecyclerView recyclerView;
    public MarketListMultiAdapter adapter;
    public SkinTabLayout tabLayout;
    public View divider;
    public TopBar topBar;

    /**
     * Read only in onCreateView, so it must be set before the view is created for the title to
     * show the base/quote names.
     */
    public CoinPairBean baseCoinPair;
    public MarginPagerAdapter tabKeyProvider;
    public List tokenList;
    /**
     * Passed to the adapter constructor when the adapter is first built.
     */
    public String searchText;
    /**
     * A single list reused on every load; it is cleared and refilled, so the adapter may keep
     * receiving the same instance.
     */
    public ArrayList tokenResults;
    /**
     * Set by onChanged(true); while true, updateAdapter records the list but leaves the adapter
     * alone.
     */
    public boolean refreshing;
    /**
     * When true, loadTokenItems shows favoriteCoinPairs even though it still rebuilds
     * tokenResults.
     */
    public boolean showFavoritesOnly;
    public ActionDismissListener onDismissCallback;
    /**
     * Holds the list most recently passed to updateAdapter.
     */
    public ArrayList filteredCoinPairs;
    public ArrayList favoriteCoinPairs;
    public int pageIndex;

    /**
     * Receives only the delayed messages 1 and 2 that onChanged posts.
     */
    public androidx.media.MessageDispatcher handler;
    /**
     * Maps token ids, or "KEY_FAVORITE" when there is no pager adapter, to TokenItem.
     */
    public LinkedHashMap tokenItems;
    public ArrayList unusedList;

    /**
     * Creates the lists, handler and map that loadTokenItems, onChanged and onPageSelected
     * dereference; the int constructor does none of this.
     */
    public MarginCoinPairDialog() {
        this.searchText = "";
        this.tokenResults = new ArrayList();
        this.refreshing = false;
        this.showFavoritesOnly = false;
        this.favoriteCoinPairs = new ArrayList();
        this.pageIndex = 0;
        this.handler = new androidx.media.MessageDispatcher(4, this);
        this.tokenItems = new LinkedHashMap();
    }

    // Leaves every field at its default value.
    public MarginCoinPairDialog(int ignored) {
    }

    @Override
    public void onPageScrolled(int i, float f2, int i2) {
    }

    @Override
    public void onPageSelected(int i) {
        java.lang.String tokenIdAt = null;
        if (this.tabKeyProvider != null) {
            tokenIdAt = this.tabKeyProvider.getTokenIdAt(this.viewPager.getCurrentItem());
        }
        if (i == 0) {
            this.tabLayout.getTabAt(0).setIcon(R.mipmap.icon_favorite_checked);
        } else {
            this.tabLayout.getTabAt(0).setIcon(AppUtils.isNightMode() ? R.mipmap.icon_favorite_tab_night : R.mipmap.icon_favorite_tab);
        }
        loadTokenItems(this.tokenItems);
        ((MMKV) SettingsManager.getInstance().storage).encode("margintab", i);
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);
        MarketSubscriptions.cancelRealtimes();
        if (this.onDismissCallback != null) {
            this.onDismissCallback.onDismiss(dialogInterface);
        }
    }

    /**
     * Does nothing unless the dialog is showing. It hides the keyboard from the search field
     * before dismissing, while the window is still attached.
     */
    public void dismissWithKeyboard() {
        if (this.getDialog().isShowing()) {
            AppUtils.hideKeyboard(this.searchEdit, this.getActivity());
            dismiss();
        }
    }

    /**
     * Without a pager adapter it reads the "KEY_FAVORITE" entry. If no item is found it returns
     * before clearing tokenResults, so the previous results stay in place.
     */
    public void loadTokenItems(LinkedHashMap linkedHashMap) {
        java.lang.String str;
        if (this.tabKeyProvider != null) {
            str = this.tabKeyProvider.getTokenIdAt(this.viewPager.getCurrentItem());
        } else {
            str = "KEY_FAVORITE";
        }
        QuoteTokensBean.TokenItem tokenItem = (QuoteTokensBean.TokenItem) linkedHashMap.get(str);
        if (tokenItem == null) {
            return;
        }
        HashMap coinPairMap = tokenItem.getCoinPairMap();
        this.tokenResults.clear();
        // Adds the pairs in the map's key-set order, from an array snapshot of the keys.
        for (String str2 : (String[]) coinPairMap.keySet().toArray(new String[coinPairMap.keySet().size()])) {
            this.tokenResults.add((CoinPairBean) coinPairMap.get(str2));
        }
        if (this.showFavoritesOnly) {
            updateAdapter(this.favoriteCoinPairs);
        } else {
            updateAdapter(this.tokenResults);
        }
    }

    /**
     * Unlike a regrouping step, this passes the given list to the adapter as it is.
     */
    public final void updateAdapter(ArrayList coinPairList) {
        this.filteredCoinPairs = coinPairList;
        if (!this.refreshing) {
            if (this.adapter != null) {
                this.adapter.setNewData(coinPairList);
                return;
            }
            // First build only: the empty view is inflated without attaching, and clicks on its
            // text and image go to onClick.
            View empty = LayoutInflater.from(this.getActivity()).inflate(R.layout.empty_layout, this.rootView, false);
            empty.findViewById(R.id.empty_txt).setOnClickListener(this);
            empty.findViewById(R.id.empty_img).setOnClickListener(this);
            this.adapter = new MarketListMultiAdapter(coinPairList, true, this.searchText, this);
            this.adapter.isFirstOnly(false);
            StringUtils.setupLinearLayoutManager(this.recyclerView, 1);
            StringUtils.configureRecyclerView(this.recyclerView);
            this.recyclerView.setAdapter(this.adapter);
            this.adapter.setEmptyView(empty);
            this.adapter.setOnItemClickListener(new OptionalItemClickListener(this));
            this.adapter.setOnItemChildClickListener(new BuyClickListener(this));
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Must run before the dialog is created so that popDialogStyle applies to it.
        setStyle(STYLE_NORMAL, R.style.popDialogStyle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = inflater.inflate(R.layout.pop_coinpair_layout, viewGroup, false);
        // Relies on getDialog() being non-null, which holds when the fragment is shown as a
        // dialog, since the dialog is created before onCreateView.
        Window window = getDialog().getWindow();
        // A transparent background, bottom gravity and full width and height make the dialog
        // cover the screen, anchored at the bottom.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.gravity = Gravity.BOTTOM;
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(attributes);
        this.rootView = inflate.findViewById(R.id.rootView);
        this.searchBar = inflate.findViewById(R.id.bottomRela);
        this.closeSearchIcon = inflate.findViewById(R.id.close_search);
        this.searchEdit = inflate.findViewById(R.id.edit_search);
        this.searchEdit.setHintTextColor(AppUtils.getHintColor(this.getActivity()));
        this.searchLayout = inflate.findViewById(R.id.rela_search);
        this.viewPager = (ViewPager) inflate.findViewById(R.id.clViewPager);
        this.recyclerView = (RecyclerView) inflate.findViewById(R.id.clRecyclerView);
        this.tabLayout = inflate.findViewById(R.id.tabCoin);
        // The first color is for unselected tabs and the second, blue, for the selected tab.
        this.tabLayout.setTabTextColors(AppUtils.getTextSecondaryColor(this.getActivity()), this.getResources().getColor(R.color.blue));
        this.divider = inflate.findViewById(R.id.divider);
        this.topBar = inflate.findViewById(R.id.topBar);
        this.topBar.setTitleRightDrawable(R.mipmap.icon_drawer);
        AppUtils.rotateView(this.topBar.getTitleIcon(), 0.0F, 180.0F);
        if (this.baseCoinPair != null) {
            this.topBar.setTitle(this.baseCoinPair.getBaseTokenName() + "/" + this.baseCoinPair.getQuoteTokenName());
        }
        // The data request is sent after every view field is bound, so the callback can use them.
        DataManager.getInstance().runRequest(new MarginPairCallback(this), false);
        // One listener class covers four controls, each with its own action code: search bar 0,
        // title 1, close icon 2 and search button 3.
        this.searchBar.setOnClickListener(new ToggleClickListener(this, 0));
        this.topBar.setTitleOnClickListener(new ToggleClickListener(this, 1));
        this.closeSearchIcon.setOnClickListener(new ToggleClickListener(this, 2));
        this.topBar.setRightImg(R.mipmap.icon_search);
        this.topBar.setRightOnClickListener(new ToggleClickListener(this, 3));
        this.searchEdit.addTextChangedListener(new TagTextWatcher(3, this));
        return inflate;
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    @Override
    public void onChanged(boolean z) {
        if (z) {
            this.refreshing = true;
            this.handler.sendEmptyMessageDelayed(1, 1000L);
            return;
        }
        this.handler.sendEmptyMessageDelayed(2, 200L);
    }
}
