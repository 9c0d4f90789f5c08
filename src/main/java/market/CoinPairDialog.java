/*
 * Shows a full-screen, bottom-anchored dialog for picking a coin pair, grouped into tabs by token.
 * onCreateView sets up the window and views and starts the pair-list request through DataManager.
 * bindCoinPairs files each pair under its entry in the shared tokenMap and then calls refreshList.
 * refreshList reads the current ViewPager page's entry and passes its pairs, or any search
 * results, to displayCoinPairs, which regroups option pairs under category headers and feeds the
 * list adapter. setupTabs builds the tabs from tokenMap once and restores the tab index that
 * onPageSelected saves under the same "contractTab" key.
 */
package market;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.activity.PostedTask;
import androidx.appcompat.widget.TagTextWatcher;
import androidx.fragment.app.DialogFragment;
import androidx.media.MessageDispatcher;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.dispatch2.ViewDispatcher;
import app.finance.callbacks.ActionDismissListener;
import app.socket.MarketSubscriptions;
import com.google.android.material.tabs.TabLayout;
import util.StringUtils;
import callback.BooleanListener;

import com.ie.exchange.R;
import com.tencent.mmkv.MMKV;

import io.bhex.app.market.adapter.MarketListMultiAdapter;
import io.bhex.app.skin.view.SkinTabLayout;
import io.bhex.app.utils.AppUtils;
import io.bhex.app.view.TopBar;
import io.bhex.sdk.data_manager.DataManager;
import io.bhex.sdk.data_manager.SettingsManager;
import io.bhex.sdk.enums.COIN_TYPE;
import io.bhex.sdk.quote.bean.CoinPairBean;
import io.bhex.sdk.quote.bean.NewCoinPairListBean;
import io.bhex.sdk.quote.bean.OptionCategoryBean;
import io.bhex.sdk.quote.bean.QuoteTokensBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

@SuppressLint({"ValidFragment"})
public class CoinPairDialog extends DialogFragment implements ViewPager.OnPageChangeListener, View.OnClickListener, BooleanListener {
    public PairPagerAdapter tabAdapter;
    public SkinTabLayout tabLayout;
    public ViewPager tabViewPager;
    public RecyclerView listRecycler;
    public RelativeLayout rootLayout;
    public RelativeLayout searchLayout;
    public ImageView closeSearchView;
    public EditText searchEdit;
    public TopBar topBar;
    // The list last passed to bindCoinPairs; it is stored even when null or empty.
    public List coinPairs;
    // Holds (tab title, TokenItem) pairs built by setupTabs; while it is null or empty, the tabs
    // have not been built yet.
    public ArrayList tabItems;
    // Points at the very list object last given to displayCoinPairs, after any option regrouping,
    // which is the same object the adapter shows.
    public ArrayList filteredList;
    public MarketListMultiAdapter listAdapter;
    public MessageDispatcher handler;
    public View dividerView;
    public ActionDismissListener dismissListener;
    // When set before onCreateView, the top bar shows this pair's title and its call or put label
    // in place of the left image.
    public CoinPairBean selectedCoinPair;
    // Keyed by quote token id (marketType 1) or by first-level underlying id (marketType 0); each
    // TokenItem's coin pair map is keyed by base token id, so a later pair with the same base id
    // replaces the earlier one.
    public LinkedHashMap tokenMap;
    // A value of 1 files option pairs by quote token, 0 files pairs by first-level underlying id,
    // and any other value makes bindCoinPairs file nothing.
    public int marketType;
    public String keyword;
    // Set by onChanged(true); while it is true, displayCoinPairs updates filteredList but leaves
    // the adapter alone.
    public boolean pendingRefresh;
    // When non-empty, refreshList shows these results in place of the current tab's pairs.
    public ArrayList searchResults;
    public int savedTabIndex;
    public RelativeLayout bottomLayout;

    // Starts with marketType 0 and empty search results; tokenMap is a LinkedHashMap, so tab order
    // and subscription order follow insertion order.
    public CoinPairDialog() {
        marketType = 0;
        keyword = "";
        pendingRefresh = false;
        searchResults = new ArrayList<>();
        savedTabIndex = 0;
        handler = new MessageDispatcher(7, this);
        tokenMap = new LinkedHashMap<>();
    }

    // Static. For each pair it sets the show type and, only if the pair's key already exists in
    // tokenMap, puts the pair into that TokenItem's map under its base token id, so tokenMap must
    // be populated first. For example, with marketType 1, an option with dataCategory 0 gets show
    // type 1 and is filed under its quote token id. With marketType 0, every pair gets show type 4
    // and is filed under its first-level underlying id.
    public static void bindCoinPairs(CoinPairDialog dlg, List coinPairs) {
        dlg.coinPairs = coinPairs;
        // A null or empty list returns before refreshList, so the list on screen keeps its
        // previous contents.
        if (coinPairs == null || coinPairs.isEmpty()) return;
        Iterator it = dlg.coinPairs.iterator();
        CoinPairBean coinPairBean;
        while (it.hasNext()) {
            coinPairBean = (CoinPairBean)it.next();
            QuoteTokensBean.TokenItem tokenItem = null;
            CoinPairBean.BaseTokenOption opt;
            // With marketType 1, a pair without baseTokenOption matches neither branch and is
            // skipped.
            if (dlg.marketType == 1 && coinPairBean.baseTokenOption != null) {
                opt = coinPairBean.baseTokenOption;
                if (opt.dataCategory == 0) {
                    coinPairBean.setItemShowType(1);
                } else {
                    coinPairBean.setItemShowType(2);
                }
                String quoteTokenId = coinPairBean.getQuoteTokenId();
                String exchangeId = coinPairBean.getExchangeId();
                if (dlg.tokenMap.containsKey(quoteTokenId)) {
                    tokenItem = (QuoteTokensBean.TokenItem)dlg.tokenMap.get(quoteTokenId);
                    if (tokenItem != null) {
                        tokenItem.getCoinPairMap().put(coinPairBean.getBaseTokenId(), coinPairBean);
                    }
                }
            } else if (dlg.marketType == 0) {
                coinPairBean.setItemShowType(4);
                String firstLevelUnderlyingId = coinPairBean.getFirstLevelUnderlyingId();
                String exchangeId = coinPairBean.getExchangeId();
                if (dlg.tokenMap.containsKey(firstLevelUnderlyingId)) {
                    tokenItem = (QuoteTokensBean.TokenItem)dlg.tokenMap.get(firstLevelUnderlyingId);
                    if (tokenItem != null) {
                        tokenItem.getCoinPairMap().put(coinPairBean.getBaseTokenId(), coinPairBean);
                    }
                }
            }
        }
        dlg.refreshList(dlg.tokenMap);
    }

    // Dereferences getDialog() directly, so it needs an attached dialog.
    public void dismissIfShowing() {
        if (getDialog().isShowing()) {
            dismiss();
        }
    }

    // 订阅所有币对实时行情
    public void subscribeAllSymbols() {
        // Joins "exchangeId.symbolId" for every pair in every tokenMap entry except KEY_FAVORITE
        // into one comma-separated string; two pairs E.A and E.B give "E.A,E.B".
        StringBuffer symbolBuilder = new StringBuffer();
        QuoteTokensBean.TokenItem tokenItem;
        for (String key : (Set<String>) tokenMap.keySet()) {
            if (!key.equals("KEY_FAVORITE")) {
                tokenItem = (QuoteTokensBean.TokenItem) tokenMap.get(key);
                if (tokenItem != null) {
                    HashMap coinPairMap = tokenItem.getCoinPairMap();
                    if (coinPairMap != null && !coinPairMap.isEmpty()) {
                        for (String symbolIdKey : (Set<String>) coinPairMap.keySet()) {
                            CoinPairBean coinPairBean = (CoinPairBean) coinPairMap.get(symbolIdKey);
                            if (coinPairBean != null) {
                                String symbolId = coinPairBean.getExchangeId() + "." + coinPairBean.getSymbolId();
                                // The comma is added only once the buffer already holds an entry,
                                // so the string never starts with a separator.
                                if (symbolBuilder.toString().length() > 0) {
                                    symbolBuilder.append("," + symbolId);
                                } else {
                                    symbolBuilder.append(symbolId);
                                }
                            }
                        }
                    }
                }
            }
        }
        // An empty tokenMap still subscribes, with an empty symbol string.
        MarketSubscriptions.subscribeRealtimes(symbolBuilder.toString(), new ViewDispatcher(22, this));
    }

    // Looks up the TokenItem for the current page's token id; before setupTabs has run, the tab
    // adapter is null and the id is empty. If no entry matches, nothing is redrawn. Otherwise the
    // pairs are copied into a fresh list in map iteration order, because displayCoinPairs may
    // clear and refill whatever list it receives.
    public void refreshList(LinkedHashMap tokenMap) {
        String tokenId = tabAdapter == null ? "" : tabAdapter.getTokenIdAt(tabViewPager.getCurrentItem());
        QuoteTokensBean.TokenItem tokenItem = (QuoteTokensBean.TokenItem) tokenMap.get(tokenId);
        if (tokenItem != null) {
            HashMap coinPairMap = tokenItem.getCoinPairMap();
            ArrayList tempList = new ArrayList();
            Iterator keys = coinPairMap.keySet().iterator();
            String key;
            while (keys.hasNext()) {
                key = (String)keys.next();
                tempList.add(coinPairMap.get(key));
            }
            // Non-empty search results take priority over the tab contents.
            if (searchResults != null && searchResults.size() > 0) {
                displayCoinPairs(searchResults);
            } else {
                displayCoinPairs(tempList);
            }
        }

    }

    // Empties every shared option category held by DataManager, then adds each option pair to the
    // category keyed by its first-level underlying id. If at least one option pair was seen, the
    // given list is rebuilt: for each non-empty category in map order, a header bean (option coin
    // type, show type 2, dataCategory 1, category name) comes first, followed by that category's
    // pairs. Non-option pairs, and options whose category is missing, drop out of the rebuilt
    // list. Example: A and B in X and C in Y become [X header, A, B, Y header, C].
    public void displayCoinPairs(ArrayList coinPairList) {
        HashMap optionCategoryMap = DataManager.getInstance().optionCategories;
        Iterator keyS = optionCategoryMap.keySet().iterator();

        String key;
        OptionCategoryBean optionCategoryBean;
        while(keyS.hasNext()) {
            key = (String)keyS.next();
            optionCategoryBean = (OptionCategoryBean)optionCategoryMap.get(key);
            // Clearing first stops categories from piling up pairs across calls; the map values
            // here are used without a null check.
            optionCategoryBean.getCoinPairList().clear();
        }

        boolean hasOption = false;
        CoinPairBean coinPairBean;
        if (coinPairList != null && coinPairList.size() > 0) {
            for(int i = 0; i < coinPairList.size(); ++i) {
                coinPairBean = (CoinPairBean)coinPairList.get(i);
                if (coinPairBean.baseTokenOption != null) {
                    hasOption = true;
                    String underlyingId = coinPairBean.getFirstLevelUnderlyingId();
                    OptionCategoryBean categoryBean = DataManager.getInstance().optionCategories.get(underlyingId);
                    if (categoryBean != null) {
                        List categoryCoinPairs = categoryBean.getCoinPairList();
                        if (categoryCoinPairs != null) {
                            categoryCoinPairs.add(coinPairBean);
                        }
                    }
                }
            }
        }

        // With no option pairs, the list passes through unchanged.
        if (hasOption) {
            coinPairList.clear();
            keyS = optionCategoryMap.keySet().iterator();

            while(keyS.hasNext()) {
                key = (String)keyS.next();
                optionCategoryBean = (OptionCategoryBean)optionCategoryMap.get(key);
                if (optionCategoryBean != null) {
                    List<CoinPairBean> categoryDataList = optionCategoryBean.getCoinPairList();
                    if (categoryDataList != null && categoryDataList.size() > 0) {
                        CoinPairBean optionCategory = new CoinPairBean();
                        optionCategory.setCoinType(COIN_TYPE.COIN_TYPE_OPTION.getCoinType());
                        optionCategory.setItemShowType(2);
                        CoinPairBean.BaseTokenOption opt = new CoinPairBean.BaseTokenOption();
                        opt.dataCategory = 1;
                        opt.categoryName = optionCategoryBean.getName();
                        optionCategory.baseTokenOption = opt;
                        coinPairList.add(optionCategory);
                        coinPairList.addAll(categoryDataList);
                    }
                }
            }
        }

        filteredList = coinPairList;
        // While a refresh is pending, only filteredList changes and the view is left as it is.
        if (!pendingRefresh) {
            View emptyView;
            if (listAdapter != null) {
                listAdapter.setNewData(coinPairList);
            } else {
                // On the first call this builds the empty view, with click handlers on its text
                // and image, plus the adapter, its item and child click listeners, and the
                // recycler setup; later calls only swap the data.
                emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_layout, rootLayout, false);
                emptyView.findViewById(R.id.empty_txt).setOnClickListener(this);
                emptyView.findViewById(R.id.empty_img).setOnClickListener(this);
                listAdapter = new MarketListMultiAdapter(coinPairList, true, keyword, this);
                listAdapter.setOnItemClickListener(new CoinPairItemClickListener(this));
                listAdapter.setOnItemChildClickListener(new MarketItemClickListener(this));
                StringUtils.setupRecycler(listRecycler, 1);
                listRecycler.setAdapter(listAdapter);
                listAdapter.setEmptyView(emptyView);
            }

        }
    }

    // Runs once and returns early while tabItems is non-empty. Each tokenMap entry, in insertion
    // order, becomes a tab; its values must be non-null because getTabName is called on them. A
    // title containing any name from latestBean's exploreToken list is replaced by the localized
    // explore-token string.
    public void setupTabs(LinkedHashMap tokenMap) {
        if (!(tabItems == null || tabItems.size() < 1)) {
            return;
        }
        tabItems = new ArrayList<>();
        Iterator tokenIds = tokenMap.keySet().iterator();
        while (tokenIds.hasNext()) {
            String tokenId = (String)tokenIds.next();
            QuoteTokensBean.TokenItem tokenInfo = (QuoteTokensBean.TokenItem)tokenMap.get(tokenId);
            String tokenName = tokenInfo.getTabName();
            NewCoinPairListBean listBean = DataManager.getInstance().latestBean;
            List<String> exploreTokens = null;
            if (listBean != null) {
                exploreTokens = listBean.exploreToken;
            }
            if (exploreTokens != null && exploreTokens.size() > 0) {
                for (String name : exploreTokens) {
                    if (!TextUtils.isEmpty(tokenName) && tokenName.contains(name)) {
                        tokenName = getString(R.string.string_exploretoken);
                    }
                }
            }
            tabItems.add(new Pair(tokenName, tokenInfo));
        }
        tabAdapter = new PairPagerAdapter(this, getChildFragmentManager());
        tabViewPager.setAdapter(tabAdapter);
        tabLayout.setupWithViewPager(tabViewPager);
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        tabLayout.setTabGravity(TabLayout.GRAVITY_CENTER);
        AppUtils.styleTabLayout(tabLayout, 15, 15);
        tabViewPager.addOnPageChangeListener(this);
        // Restores the index saved by onPageSelected; an index past the end falls back to 0, so a
        // saved 5 with 3 tabs opens tab 0.
        savedTabIndex = ((MMKV) SettingsManager.getInstance().storage).decodeInt("contractTab");
        // With a single tab, no restore or delayed task takes place.
        if (tabItems.size() > 1) {
            if (savedTabIndex >= tabItems.size()) {
                savedTabIndex = 0;
            }
            tabViewPager.setCurrentItem(savedTabIndex);
            tabLayout.postDelayed(new PostedTask(14, this), 200);
        }
    }

    @Override
    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        // setStyle has to run in onCreate, before the dialog is built, for the popDialogStyle
        // theme to apply.
        setStyle(STYLE_NORMAL, R.style.popDialogStyle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstance) {
        View itemView = inflater.inflate(R.layout.pop_coinpair_layout, container, false);
        Window window = getDialog().getWindow();
        // Transparent background, bottom gravity and full size, so the dialog fills
        // the screen anchored at the bottom.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // 设置窗口样式
        android.view.WindowManager.LayoutParams params = window.getAttributes();
        // Bottom gravity with MATCH_PARENT width and height makes the dialog fill the screen.
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        // 获取控件;
        rootLayout = itemView.findViewById(R.id.rootView);
        bottomLayout = itemView.findViewById(R.id.bottomRela);
        closeSearchView = itemView.findViewById(R.id.close_search);
        searchEdit = itemView.findViewById(R.id.edit_search);
        tabViewPager = itemView.findViewById(R.id.clViewPager);
        listRecycler = itemView.findViewById(R.id.clRecyclerView);
        tabLayout = itemView.findViewById(R.id.tabCoin);
        tabLayout.setTabTextColors(AppUtils.getNormalTextColor(getActivity()), getResources().getColor(R.color.blue));
        dividerView = itemView.findViewById(R.id.divider);
        topBar = itemView.findViewById(R.id.topBar);
        topBar.setTitleRightDrawable(R.mipmap.icon_drawer);
        AppUtils.rotateView(topBar.getTitleIcon(), 0.0f, 180.0f);
        // Whether the option is a call, as judged by AppUtils.isCallOption, picks either the green
        // call label or the red put label.
        if (selectedCoinPair != null) {
            topBar.setLeftImgVisible(View.GONE);
            CoinPairBean.BaseTokenOption tokenOption = selectedCoinPair.baseTokenOption;
            if (tokenOption != null) {
                boolean isCall = AppUtils.isCallOption(tokenOption.isCall);
                String callPutText;
                if (isCall) {
                    callPutText = getString(R.string.string_option_call);
                    topBar.setLeftTextAndBackGround(callPutText, R.style.Mini_Green, AppUtils.getGreenTextColor(getActivity()), AppUtils.getGreenBackground());
                } else {
                    callPutText = getString(R.string.string_option_put);
                    topBar.setLeftTextAndBackGround(callPutText, R.style.Mini_Red, AppUtils.getRedTextColor(getActivity()), AppUtils.getRedBackground());
                }
            }
            AppUtils.getSymbolTitle(selectedCoinPair);
            topBar.setTitle(AppUtils.getSymbolTitle(selectedCoinPair));
            topBar.setTitleAppearance(R.style.BodyL_Dark_Bold);
        }
        searchEdit = itemView.findViewById(R.id.edit_search);
        closeSearchView = itemView.findViewById(R.id.close_search);
        searchLayout = itemView.findViewById(R.id.rela_search);
        // 设置数据;
        DataManager.getInstance().runRequest(new CoinPairListCallback(this), false);

        // The three listeners differ only by action index: 0 for the bottom area, 1 for the title
        // and 2 for closing the search.
        bottomLayout.setOnClickListener(new TabActionClickListener(this, 0));
        topBar.setTitleOnClickListener(new TabActionClickListener(this, 1));
        closeSearchView.setOnClickListener(new TabActionClickListener(this, 2));
        searchEdit.addTextChangedListener(new TagTextWatcher(4, this));
        return itemView;
    }

    // For a DialogFragment, cancelling also leads to onDismiss, which does the cleanup.
    @Override
    public void onCancel(DialogInterface dialogInterface) {
    }

    @Override
    public void onClick(View view) {
        view.getId();
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        // The subscriptions are cancelled before the external listener is told about the dismiss.
        super.onDismiss(dialogInterface);
        // Unsubscribe
        MarketSubscriptions.cancelRealtimes();
        // 取消对币种列表行情的订阅
        MarketSubscriptions.cancelRealtimes();
        if (dismissListener != null) {
            dismissListener.onDismiss(dialogInterface);
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {
    }

    // Refreshes the list for the newly shown tab and saves its index under "contractTab", the key
    // setupTabs reads, so reopening the dialog returns to the same tab.
    @Override
    public void onPageSelected(int i) {
        String tokenId = tabAdapter == null ? "" : tabAdapter.getTokenIdAt(tabViewPager.getCurrentItem());
        refreshList(tokenMap);
        ((MMKV) SettingsManager.getInstance().storage).encode("contractTab", i);
    }

    @Override
    public void onChanged(boolean flag) {
        // A true flag blocks adapter updates through pendingRefresh and posts message 1 after 1000
        // ms; a false flag posts message 2 after 200 ms.
        if (flag) {
            pendingRefresh = true;
            handler.sendEmptyMessageDelayed(1, 1000);
        } else {
            handler.sendEmptyMessageDelayed(2, 200);
        }
    }

    // Leaves all fields at their defaults
    public CoinPairDialog(int i) {}

}
