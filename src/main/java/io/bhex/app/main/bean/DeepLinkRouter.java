/*
 * Turns a banner's direct URL into in-app navigation. handleDeepLink either opens a plain URL in
 * WebActivity or parses a page-style query into a map with upper-cased keys. navigateToPage then
 * matches the PAGE value against a fixed list of page names and switches a MainActivity tab,
 * starts a screen, or hands an action object to AppGlobals.requestLogin. Trade pages also look up
 * a CoinPairBean and post it on the default EventBus after switching tabs, so the trade screens
 * receive the symbol and side. Several branches rely on the static MainActivity.instance and on
 * ActivityStack's top activity.
 */
package io.bhex.app.main.bean;

import android.content.Intent;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.ie.exchange.R;

import org.greenrobot.eventbus.EventBus;
import util.StringUtils;
import app.util5.ActivityStack;
import app.support.UserManager;
import app.network.ToastUtils;
import io.bhex.app.account.ui.SettingActivity;
import io.bhex.app.main.ui.MainActivity;
import io.bhex.app.market.ui.SearchActivity;
import io.bhex.app.trade.ui.ContractTradeFragment;
import io.bhex.app.trade.ui.HomeTradeFragment;
import io.bhex.app.utils.AppUtils;
import io.bhex.app.utils.NavigationUtils;
import io.bhex.app.web.ui.WebActivity;
import io.bhex.sdk.data_manager.DataManager;
import io.bhex.sdk.data_manager.GeneralHelper;
import io.bhex.sdk.quote.bean.CoinPairBean;
import io.bhex.sdk.trade.CurrentOtcSelection;
import io.bhex.sdk.utils.bean.PopBanner;

import java.util.HashMap;
import java.util.Locale;

public class DeepLinkRouter {

  /**
   * Entry point for a banner tap; a null banner or an empty direct URL does nothing.
   */
  public static void handleDeepLink(final FragmentActivity activity, PopBanner model) {
    if (model == null) {
      return;
    }

    try {
      HashMap<String, String> hashMap = new HashMap<>();
      String value = model.getDirectUrl();
      if (!TextUtils.isEmpty(value)) {
        // The prefix test ignores case, so "Page=..." and "PAGE=..." are both parsed as a query,
        // not as a web address.
        if (value.toLowerCase().startsWith("page")) {
          String[] tempArray = value.split("&");
          if (null != tempArray && tempArray.length > 0) {
            for (String element : tempArray) {
              String[] keyValue = element.split("=");
              if (null != keyValue && keyValue.length > 0) {
                // Keys are upper-cased with Locale.ROOT so lookups like "SYMBOL_ID" work for any
                // spelling, and a key without "=" maps to "". For example
                // "page=trade&symbol_id=X&order_dir=SELL" gives PAGE=trade, SYMBOL_ID=X,
                // ORDER_DIR=SELL. A repeated key keeps its last value, and in "a=b=c" only "b" is
                // kept.
                hashMap.put(keyValue[0].toUpperCase(Locale.ROOT), keyValue.length > 1 ? keyValue[1] : "");
              }
            }
          }
        } else {
          // A non-page URL opens in WebActivity only when the banner is marked direct; otherwise
          // the tap is ignored.
          if (model.isIsDirect()) {
            WebActivity.launch(activity, "", value);
            return;
          }
          return;
        }

        if (hashMap.size() > 0) {
          // If the query has no PAGE key, or only a longer key such as "PAGEX", nothing is opened.
          String pageName = hashMap.get("PAGE");
          if (!TextUtils.isEmpty(pageName)) {
            navigateToPage(pageName, activity, hashMap);
          }
        }
      }
    } catch (Exception e) {
      // Any runtime failure while parsing or navigating is printed and swallowed, so a malformed
      // banner cannot crash the caller.
      e.printStackTrace();
    }
  }

  /**
   * Defaults to buy: null, empty or any value other than "SELL" (in any case) gives true. For
   * example "sell" gives false, while "BUY_CLOSE" and "SELL_CLOSE" both give true.
   */
  public static boolean isBuySide(String value) {
    return TextUtils.isEmpty(value) || !value.equalsIgnoreCase("SELL");
  }

  /**
   * Checks pageName against each known name in turn, ignoring case; the first match handles the
   * link and returns, and an unknown name does nothing. The map is the key set built by
   * handleDeepLink.
   */
  public static void navigateToPage(
      String pageName,
      FragmentActivity activity,
      HashMap<String, String> hashMap) {
    if (pageName.equalsIgnoreCase("TABHOME")) {
      NavigationUtils.toHomeTab(activity);
      return;
    }

    if (pageName.equalsIgnoreCase("TABQUOTE")) {
      // Tab switching works on the live MainActivity instance, so with no main screen alive this
      // link is dropped.
      if (MainActivity.instance == null) {
          return;
      }

      Object activityA = ActivityStack
              .getInstance()
              .getTopActivity();
      // If another screen is on top, the main screen is brought forward first so the selected tab
      // becomes visible.
      if (!(activityA instanceof MainActivity)) {
          NavigationUtils.toHome(activity);
      }

      MainActivity mainActivity = MainActivity.instance;
      mainActivity.selectTabSilently(R.id.main_market_tab);
      return;
    }

    if (pageName.equalsIgnoreCase("TABTRADE")) {
      if (MainActivity.instance == null) {
          return;
      }

      Object activityA = ActivityStack
              .getInstance()
              .getTopActivity();
      if (!(activityA instanceof MainActivity)) {
          NavigationUtils.toHome(activity);
      }

      MainActivity mainActivity = MainActivity.instance;
      mainActivity.selectTabSilently(R.id.main_trade_tab);
      HomeTradeFragment fragment = mainActivity.tradeFragment;
      if (null != fragment) {
        // Index 0 is the trade tab used for spot trading; the margin branch below selects 1 on the
        // same fragment.
        fragment.setCurrentTab(0);
      }
      return;
    }

    if (pageName.equalsIgnoreCase("TABFUTURES")) {
        NavigationUtils.toFutures(activity);
        return;
    }

    if (pageName.equalsIgnoreCase("TABASSETS")) {
        // Pages that need an account are not opened directly: the target is wrapped in an action
        // object and passed to AppGlobals.requestLogin, which is given both the activity and the
        // action.
        com.bumptech.glide.AppGlobals.requestLogin(activity, new TabRouteAction(hashMap, activity));
        return;
    }

    if (pageName.equalsIgnoreCase("ME")) {
      NavigationUtils.toProfile(activity);
      return;
    }

    if (pageName.equalsIgnoreCase("BDD")) {
      NavigationUtils.toBdd(activity);
      return;
    }

    if (pageName.equalsIgnoreCase("LOGIN")) {
      // Already signed-in users are left where they are instead of being sent to the login screen
      // again.
      if (!UserManager.getInstance().isLogin()) {
        NavigationUtils.toLogin(activity, null);
      }
      return;
    }

    if (pageName.equalsIgnoreCase("SIGNUP")) {
      if (!UserManager.getInstance().isLogin()) {
        NavigationUtils.toSignup(activity, null);
      }
      return;
    }

    if (pageName.equalsIgnoreCase("SETTING")) {
      StringUtils.startActivity(activity, SettingActivity.class);
      return;
    }

    if (pageName.equalsIgnoreCase("SAFE")) {
        com.bumptech.glide.AppGlobals.requestLogin(activity, new SecurityAction(activity));
        return;
    }

    if (pageName.equalsIgnoreCase("kyc")) {
        com.bumptech.glide.AppGlobals.requestLogin(activity, new AccountOpenAction(activity));
        return;
    }

    if (pageName.equalsIgnoreCase("HELP")) {
      String url = GeneralHelper
              .getInstance(activity)
              .localizeUrl(app.common.AppUtils.depositGuideUrl);
      // The theme query matches the app's current dark or light theme so the web page can match
      // it.
      url = StringUtils.appendQuery(url, AppUtils.isDarkTheme() ? "?theme=dark" : "?theme=light");
      WebActivity.launch(activity, activity.getString(R.string.string_access_novice), url);
      return;
    }

    if (pageName.equalsIgnoreCase("TICKETS")) {
      WebActivity.launch(activity, activity.getString(R.string.string_help_center), app.common.AppUtils.helpUrl);
      return;
    }

    if (pageName.equalsIgnoreCase("ONLINESERVICE")) {
      NavigationUtils.toOnlineService(activity);
      return;
    }

    if (pageName.equalsIgnoreCase("INVITE")) {
        com.bumptech.glide.AppGlobals.requestLogin(activity, new TradeOpenAction(activity));
        return;
    }

    if (pageName.equalsIgnoreCase("ANNOUNCEMENT")) {
        com.bumptech.glide.AppGlobals.requestLogin(activity, new SiteMessageAction(activity));
        return;
    }

    if (pageName.equalsIgnoreCase("GUILD")) {
      WebActivity.launch(activity, activity.getString(R.string.string_guild), app.common.AppUtils.guildUrl);
      return;
    }

    if (pageName.equalsIgnoreCase("DEPOSIT")) {
        com.bumptech.glide.AppGlobals.requestLogin(activity, new TokenChainAction(hashMap, activity));
        return;
    }

    if (pageName.equalsIgnoreCase("WITHDRAW")) {
        com.bumptech.glide.AppGlobals.requestLogin(activity, new TokenChainAltAction(hashMap, activity));
        return;
    }

    if (pageName.equalsIgnoreCase("TRANSFER")) {
        com.bumptech.glide.AppGlobals.requestLogin(activity, new AccountTransferAction(hashMap, activity));
        return;
    }

    if (pageName.equalsIgnoreCase("symboldetail")) {
      // The spot pair is looked up first and replaced by the margin pair only when INDEX_TYPE is
      // "margin"; a missing SYMBOL_ID is passed to the lookup as null.
      final String indexType = hashMap.get("INDEX_TYPE");
      final String symbolId = hashMap.get("SYMBOL_ID");
      CoinPairBean bean = DataManager
              .getInstance()
              .getCoinPair(symbolId);
      if (!TextUtils.isEmpty(indexType) && indexType.equalsIgnoreCase("margin")) {
        bean = DataManager
                .getInstance()
                .getMarginCoinPair(symbolId);
      }

        // A pair that is not found or has no symbol id shows a data error toast instead of opening
        // an empty detail page.
        if ( null == bean || TextUtils.isEmpty(bean.getSymbolId())) {
          ToastUtils.show(activity.getResources().getString(R.string.string_data_exception));
          return;
        }

      NavigationUtils.toCoinPairDetail(activity, bean);
      return;
    }

    // INDEX_TYPE picks the market: empty or "COIN" for spot, then futures, option, margin and otc.
    // Any other value does nothing.
    if (pageName.equalsIgnoreCase("trade")) {
      final String indexType = hashMap.get("INDEX_TYPE");
      final String symbolId = hashMap.get("SYMBOL_ID");
      final String token = hashMap.get("TOKEN");
      final String orderDir = hashMap.get("ORDER_DIR");
      CoinPairBean bean = DataManager
              .getInstance()
              .getCoinPair(symbolId);
      // For spot, the tab switch happens before the symbol check, so an unknown symbol still lands
      // the user on the trade tab without posting anything.
      if (TextUtils.isEmpty(indexType) || indexType.equalsIgnoreCase("COIN")) {
        if (MainActivity.instance != null) {
          Object activityA = ActivityStack
                  .getInstance()
                  .getTopActivity();
          if (!(activityA instanceof MainActivity)) {
              NavigationUtils.toHome(activity);
          }

          MainActivity mainActivity = MainActivity.instance;
          mainActivity.selectTabSilently(R.id.main_trade_tab);
          HomeTradeFragment fragment = mainActivity.tradeFragment;
          if (null != fragment) {
            fragment.setCurrentTab(0);
          }
        }

        if ( null == bean || TextUtils.isEmpty(bean.getSymbolId())) {
            return;
        }

        // The bean carries the side and a tab-switch flag, and the trade screen receives it
        // through the default EventBus.
        bean.setBuyMode(isBuySide(orderDir));
        bean.setNeedSwitchTradeTab(true);
        EventBus
                .getDefault()
                .post(bean);
        return;
      }

      if (indexType.equalsIgnoreCase("futures")) {
        NavigationUtils.toFutures(activity);
          if (null == bean || TextUtils.isEmpty(bean.getSymbolId())) {
              return;
          }
          bean.setBuyMode(isBuySide(orderDir));
          // Positions count as opening unless ORDER_DIR is exactly "BUY_CLOSE" or "SELL_CLOSE";
          // this test is case-sensitive, unlike isBuySide. For example "SELL_CLOSE" gives buy mode
          // true and opening false.
          bean.setOpenStatus(TextUtils.isEmpty(orderDir) || (!orderDir.equals("BUY_CLOSE") && !orderDir.equals("SELL_CLOSE")));
          bean.setNeedSwitchTradeTab(true);
          EventBus
                  .getDefault()
                  .post(bean);
          return;
      }

      if (indexType.equalsIgnoreCase("option")) {
        if (MainActivity.instance != null) {
          Object activityA = ActivityStack
                  .getInstance()
                  .getTopActivity();
          if (!(activityA instanceof MainActivity)) {
              NavigationUtils.toHome(activity);
          }

          MainActivity mainActivity = MainActivity.instance;
          mainActivity.selectTabSilently(R.id.main_contract_trade_tab);
          ContractTradeFragment contractTradeFragment = mainActivity.contractTradeFragment;
          if (null != contractTradeFragment) {
              // Selects the second tab of the contract trade screen before the pair is posted.
              contractTradeFragment.selectTab(1);
          }
        }

          if (null == bean || TextUtils.isEmpty(bean.getSymbolId())) {
              return;
          }

          bean.setBuyMode(isBuySide(orderDir));
          bean.setNeedSwitchTradeTab(true);
          EventBus
                  .getDefault()
                  .post(bean);
          return;
      }

      if (indexType.equalsIgnoreCase("margin")) {
        if (MainActivity.instance != null) {
          Object activityA = ActivityStack
                  .getInstance()
                  .getTopActivity();
          if (!(activityA instanceof MainActivity)) {
            NavigationUtils.toHome(activity);
          }

          MainActivity mainActivity = MainActivity.instance;
          mainActivity.selectTabSilently(R.id.main_trade_tab);
          HomeTradeFragment fragment = mainActivity.tradeFragment;
          if (null != fragment) {
              fragment.setCurrentTab(1);
          }
        }

        // The margin pair replaces the spot lookup done above, so a symbol that exists only in the
        // margin list still resolves here.
        bean = DataManager
                .getInstance()
                .getMarginCoinPair(symbolId);
          if ( null == bean || TextUtils.isEmpty(bean.getSymbolId())) {
              return;
          }

          bean.setBuyMode(isBuySide(orderDir));
          bean.setNeedSwitchTradeTab(true);
        EventBus
                .getDefault()
                .post(bean);
        return;
      }

      if (indexType.equalsIgnoreCase("otc")) {
        CurrentOtcSelection otcSelection = new CurrentOtcSelection();
        otcSelection.token = token;
        otcSelection.isBuy = isBuySide(orderDir);
        // The selection is posted before the OTC screen is opened, carrying the TOKEN value as
        // given and the side from ORDER_DIR.
        EventBus
                .getDefault()
                .post(otcSelection);
        NavigationUtils.toOtc(activity);
        return;
      }

      return;
    }

    if (pageName.equalsIgnoreCase("order")) {
      final String orderType = hashMap.get("ORDER_TYPE");
      // ORDER_TYPE may be null when the link omits it; the whole map is also passed so the order
      // screen can read further keys.
      com.bumptech.glide.AppGlobals.requestLogin(activity, new OrderListAction(orderType, activity, hashMap));
      return;
    }

    if (pageName.equalsIgnoreCase("level")) {
      com.bumptech.glide.AppGlobals.requestLogin(activity, new GradeWebAction(activity));
      return;
    }

    if (pageName.equalsIgnoreCase("search_symbol")) {
      final String key = hashMap.get("KEY");
      Intent i = new Intent();
      // The search screen receives KEY under "search_key"; when the link has no KEY the extra is
      // null.
      i.putExtra("search_key", key);
      i.setClass(activity, SearchActivity.class);
      activity.startActivity(i);
    }
  }
}
