/*
 * Shows contract coin pairs in a slide-in bottom sheet, one tab per quote token. onViewCreated
 * styles the tabs and requests the pair data through DataManager with a FuturesPairCallback. When
 * a page is selected, the index is stored in MMKV and refreshCoinPairs takes the current tab's
 * pairs from tokenItems. updateAdapter then groups any option pairs under category header rows and
 * either refills the shared adapter or builds it the first time. While the refreshing flag is set,
 * the list is stored but the adapter is left alone. Dismissing the sheet can cancel realtime
 * subscriptions and then forwards the event to the caller's listener.
 */
package market;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ie.exchange.R;
import com.tencent.mmkv.MMKV;

import app.ui.animation.SlideInBottomSheetDialog;
import callback.BooleanListener;
import androidx.core.content.ContextCompat;
import io.bhex.app.market.adapter.MarketListMultiAdapter;
import io.bhex.app.skin.view.SkinTabLayout;
import io.bhex.app.utils.AppUtils;
import io.bhex.sdk.data_manager.DataManager;
import io.bhex.sdk.data_manager.SettingsManager;
import io.bhex.sdk.enums.COIN_TYPE;
import io.bhex.sdk.quote.bean.CoinPairBean;
import io.bhex.sdk.quote.bean.OptionCategoryBean;
import io.bhex.sdk.quote.bean.QuoteTokensBean;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import bottomsheet.BaseBottomSheetDialogFragment;
import app.socket.MarketSubscriptions;
import util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Besides the pager callbacks, this instance handles clicks on the empty view and is passed to
 * MarketListMultiAdapter, so these callbacks all come back to this fragment.
 */
@SuppressLint("ValidFragment")
public class ContractCoinPairDialog extends BaseBottomSheetDialogFragment implements ViewPager.OnPageChangeListener, View.OnClickListener, BooleanListener {

    public LinearLayout rootView;
    public ViewPager viewPager;
    public RecyclerView recyclerView;
    public MarketListMultiAdapter adapter;
    public SkinTabLayout tabLayout;

    /**
     * Stays empty unless the constructor gets a non-null pair; it is passed to the adapter only
     * when the adapter is first built.
     */
    public String symbolId = "";
    /**
     * Holds the list most recently given to updateAdapter, after any option regrouping.
     */
    public ArrayList<CoinPairBean> coinPairList;
    public ContractPagerAdapter tabKeyProvider;
    public List<CoinPairBean> tokenList;
    /**
     * Set by onChanged(true); while true, updateAdapter records the list but neither creates nor
     * refills the adapter.
     */
    public boolean refreshing = false;
    public boolean showEmptyView = true;
    /**
     * When true, onDismiss cancels the market realtime subscriptions before calling
     * dismissListener.
     */
    public boolean shouldClearCache = true;
    /** Whether a picked pair also switches to the trade tab; false when picking inside the trade page. */
    public boolean needSwitchTradeTab;
    public ArrayList coinPairs;
    /**
     * If this list is non-empty, refreshCoinPairs shows it instead of the current tab's pairs;
     * updateAdapter can clear and refill it in place.
     */
    public final ArrayList searchResults = new ArrayList();
    public int pageIndex = 0;

    /**
     * Receives only the delayed messages 1 and 2 that onChanged posts.
     */
    public final androidx.media.MessageDispatcher handler = new androidx.media.MessageDispatcher(8, this);
    /**
     * Maps token ids to TokenItem; refreshCoinPairs looks up the entry for the page the pager
     * currently shows.
     */
    public final LinkedHashMap tokenItems = new LinkedHashMap();
    /**
     * Called after this fragment's own dismiss handling and only when it is non-null.
     */
    public DialogInterface.OnDismissListener dismissListener;

    public ContractCoinPairDialog() {
    }

    /**
     * A null pair leaves symbolId empty, so no pair is passed to the adapter as the current one.
     */
    public ContractCoinPairDialog(CoinPairBean coinPair, DialogInterface.OnDismissListener onDismissListener) {
        if (coinPair != null) {
            this.symbolId = coinPair.getSymbolId();
        }
        this.dismissListener = onDismissListener;
    }

    @Override
    public void onPageScrolled(int i, float f2, int i2) {
    }

    @Override
    public void onPageSelected(int i) {
        ContractPagerAdapter contractPagerAdapter = this.tabKeyProvider;
        java.lang.String tokenIdAt = contractPagerAdapter != null ? contractPagerAdapter.getTokenIdAt(this.viewPager.getCurrentItem()) : "";
        refreshCoinPairs(this.tokenItems);
        ((MMKV) SettingsManager.getInstance().storage).encode("contractTab", i);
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
        if (this.shouldClearCache) {
            MarketSubscriptions.cancelRealtimes();
            MarketSubscriptions.cancelRealtimes();
        }
        DialogInterface.OnDismissListener onDismissListener = this.dismissListener;
        if (onDismissListener != null) {
            onDismissListener.onDismiss(dialogInterface);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        final BottomSheetDialog slideInBottomSheetDialog = new SlideInBottomSheetDialog(requireContext(), getTheme());
        slideInBottomSheetDialog.setDismissWithAnimation(true);
        return slideInBottomSheetDialog;
    }

    @Override
    public void dismissDialog() {
        if (this.getDialog() instanceof SlideInBottomSheetDialog) {
            dismissAllowingStateLoss();
        } else {
            super.dismissDialog();
        }
    }

    /**
     * Returns without changes if the map has no item for the current page. Otherwise it copies the
     * item's pairs into a new list in key-set order. A non-empty searchResults list wins over that
     * list: for a tab holding A and B with searchResults [C], the adapter shows only C.
     */
    public void refreshCoinPairs(LinkedHashMap linkedHashMap) {
        ContractPagerAdapter contractPagerAdapter = this.tabKeyProvider;
        QuoteTokensBean.TokenItem tokenItem = (QuoteTokensBean.TokenItem) linkedHashMap.get(contractPagerAdapter != null ? contractPagerAdapter.getTokenIdAt(this.viewPager.getCurrentItem()) : "");
        if (tokenItem == null) {
            return;
        }
        HashMap coinPairMap = tokenItem.getCoinPairMap();
        ArrayList arrayList = new ArrayList();
        // Iterates over an array snapshot of the keys instead of the live key set.
        for (String str : (String[]) coinPairMap.keySet().toArray(new String[coinPairMap.keySet().size()])) {
            arrayList.add((CoinPairBean) coinPairMap.get(str));
        }
        if (this.searchResults == null || this.searchResults.size() <= 0) {
            updateAdapter(arrayList);
        } else {
            updateAdapter(this.searchResults);
        }
    }

    /**
     * Works on shared state. Every category list in DataManager.optionCategories is cleared first.
     * Then each pair that has baseTokenOption is added to the category of its first-level
     * underlying id; pairs whose category is missing are skipped. The argument list is changed in
     * place, and that list may be searchResults itself.
     */
    public final void updateAdapter(ArrayList coinPairList) {
        boolean hasOption = false;
        DataManager instance = DataManager.getInstance();
        HashMap optionCategories = instance.optionCategories;

        for (String baseOptionId : (String[]) optionCategories.keySet().toArray(new String[optionCategories.keySet().size()])) {
            ((OptionCategoryBean) optionCategories.get(baseOptionId)).getCoinPairList().clear();
        }
        if (coinPairList != null && coinPairList.size() > 0) {
            for (int i = 0; i < coinPairList.size(); i++) {
                CoinPairBean pairBean = (CoinPairBean) coinPairList.get(i);
                if (pairBean.baseTokenOption != null) {
                    hasOption = true;
                    String firstLevelUnderlyingId = pairBean.getFirstLevelUnderlyingId();
                    OptionCategoryBean categoryBean = DataManager.getInstance().optionCategories.get(firstLevelUnderlyingId);
                    if (categoryBean != null) {
                        List coinPairList1 = categoryBean.getCoinPairList();
                        if (coinPairList1 != null) {
                            coinPairList1.add(pairBean);
                        }
                    }
                }
            }
        }
        // Once any option pair is found, the list is rebuilt from the categories alone, so pairs
        // without an option are dropped from it. For example, P1 and P3 in X, P2 in Y and a plain
        // pair S become [header X, P1, P3, header Y, P2], in the key order of the categories map.
        if (hasOption) {
            coinPairList.clear();
            for (String baseOptionId : (String[]) optionCategories.keySet().toArray(new String[optionCategories.keySet().size()])) {
                OptionCategoryBean categoryBean = (OptionCategoryBean) optionCategories.get(baseOptionId);
                if (categoryBean != null) {
                    List coinPairList2 = categoryBean.getCoinPairList();
                    if (coinPairList2 != null && coinPairList2.size() > 0) {
                        // Header row: a synthetic bean that carries only the option coin type,
                        // show type 2, dataCategory 1 and the category name. It is placed just
                        // before that category's pairs, and empty categories get no header.
                        CoinPairBean categoryPairBean = new CoinPairBean();
                        categoryPairBean.setCoinType(COIN_TYPE.COIN_TYPE_OPTION.getCoinType());
                        categoryPairBean.setItemShowType(2);
                        CoinPairBean.BaseTokenOption underlying = new CoinPairBean.BaseTokenOption();
                        underlying.dataCategory = 1;
                        underlying.categoryName = categoryBean.getName();
                        categoryPairBean.baseTokenOption = underlying;
                        coinPairList.add(categoryPairBean);
                        coinPairList.addAll(coinPairList2);
                    }
                }
            }
        }
        this.coinPairList = coinPairList;
        // The list reference is stored even while refreshing, so coinPairList always matches the
        // latest call.
        if (!this.refreshing) {
            if (this.adapter != null) {
                this.adapter.setNewData(coinPairList);
                return;
            }
            // First build only: the empty view is inflated without attaching, and both its text
            // and its image send clicks to this fragment.
            View empty = LayoutInflater.from(this.getActivity()).inflate(R.layout.empty_layout, this.rootView, false);
            empty.findViewById(R.id.empty_txt).setOnClickListener(this);
            empty.findViewById(R.id.empty_img).setOnClickListener(this);
            this.adapter = new MarketListMultiAdapter(coinPairList, true, this.symbolId, this);
            this.adapter.setOnItemClickListener(new FuturesItemClickListener(this));
            this.adapter.setOnItemChildClickListener(new FuturesItemChildClickListener(this));
            StringUtils.setupLinearLayoutManager(this.recyclerView, 1);
            this.recyclerView.setAdapter(this.adapter);
            // The empty view is set after the adapter is attached to the RecyclerView.
            this.adapter.setEmptyView(empty);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Must run in onCreate, before onCreateDialog, so that getTheme() there returns the
        // bottom-sheet style.
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialog);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.pop_contract_coinpair_layout_v2, viewGroup, false);
        TextView contractPairHeader = (TextView) inflate.findViewById(R.id.contractPairHeader);
        TextView contractPriceHeader = (TextView) inflate.findViewById(R.id.contractPriceHeader);
        com.bumptech.glide.CommonHelper.setLineHeight(contractPairHeader, 16.0F, false);
        com.bumptech.glide.CommonHelper.setLineHeight(contractPriceHeader, 16.0F, false);
        return inflate;
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        this.getDialog().setOnShowListener(new GuideDialogShowListener(0, this));
        this.rootView = view.findViewById(R.id.rootView);
        this.viewPager = (ViewPager) view.findViewById(R.id.clViewPager);
        this.recyclerView = (RecyclerView) view.findViewById(R.id.clRecyclerView);
        this.tabLayout = view.findViewById(R.id.tabCoin);
        AppUtils.styleTabLayout(this.tabLayout, 16, 16);
        this.tabLayout.setTabTextColors(ContextCompat.getColor(this.requireContext(), R.color.xp_ds_text_secondary), ContextCompat.getColor(this.requireContext(), R.color.xp_ds_text_primary));
        DataManager.getInstance().runRequest(new FuturesPairCallback(this), false);
    }

    @Override
    public void onChanged(boolean z) {
        if (z) {
            this.refreshing = true;
            this.handler.sendEmptyMessageDelayed(1, 1000L);
        } else {
            this.handler.sendEmptyMessageDelayed(2, 200L);
        }
    }
}
