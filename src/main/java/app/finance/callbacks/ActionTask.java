/*
 * Runs one of many click actions, picked by an int type, against a target object whose class
 * depends on that type. Most cases navigate: to a finance purchase, staking order lists, a staking
 * purchase, API keys, an asset or option transfer, login, register, or the main screen. Types 3
 * and 4 cancel or query orders through PlanOrderApi or MarginApi and hand the results to
 * callbacks. Types 11 to 13 reload a web host at its web view's current URL. Many cases do nothing
 * when a needed field is null or empty, or when a login check fails.
 */
package app.finance.callbacks;

import android.content.Intent;
import android.text.TextUtils;

import androidx.appcompat.app.BasePresenter;

import com.ie.exchange.R;

import util.StringUtils;

import app.main.BootPagePresenter;
import app.margin.MarginApi;
import app.request.PlanOrderApi;
import app.support.Listener;
import app.support.UserManager;
import app.web.BridgeHandler;
import app.web.WebFragmentClient;
import app.web.LoginBridgeHandler;

import io.bhex.app.account.presenter.OpenOrderPresenter;
import io.bhex.app.account.presenter.OrderPresenter;
import io.bhex.app.account.presenter.PlanOrderCallback;
import io.bhex.app.account.presenter.ResultCallback;
import io.bhex.app.account.presenter.RevokeOrderCallback;
import io.bhex.app.account.ui.ApiKeyListActivity;
import io.bhex.app.account.ui.EntrustOrdersFragment;
import io.bhex.app.account.ui.MarginEntrustOrdersFragment;
import io.bhex.app.account.ui.SettingActivity;
import io.bhex.app.finance.ui.AllStakingOrdersActivity;
import io.bhex.app.finance.ui.CoinPlusOrdersActivity;
import io.bhex.app.finance.ui.FinanceDetailActivity;
import io.bhex.app.finance.ui.FinanceListActivity;
import io.bhex.app.finance.ui.StakingProductDetailActivity;
import io.bhex.app.finance.ui.StakingPurchaseActivity;
import io.bhex.app.trade.ui.ActivityCallback;
import io.bhex.app.trade.ui.CoinTradeFragment;
import io.bhex.app.trade.ui.MarginTradeFragment;
import io.bhex.app.trade.ui.OptionTradeFragment;
import io.bhex.app.utils.NavigationUtils;
import io.bhex.baselib.mvp.BaseCoreActivity;
import io.bhex.sdk.enums.ACCOUNT_TYPE;
import io.bhex.sdk.enums.ORDER_TYPE;

public final class ActionTask extends Listener {
    private void reset2() {}

    // ~ Instance fields
    public final Object target;
    /**
     * Chooses the case in run. The target must be an instance of the class that case casts it to,
     * or run throws ClassCastException.
     */
    public final int type;

    public ActionTask(int type, Object target) {
        super();
        this.type = type;
        this.target = target;
    }

    @Override
    public void reset() {
        // Intentionally does nothing.
    }

    // ~ Method
    @Override
    public final void run() {
        // The type selects which click target is handled.
        switch (type) {
            case 0:
                FinanceDetailActivity _FinanceDetailActivity = (FinanceDetailActivity) target;
                // A null financeBean makes the click a no-op.
                if (_FinanceDetailActivity.financeBean != null) {
                    NavigationUtils.goFinancePurchase(_FinanceDetailActivity, _FinanceDetailActivity.financeBean.getId());
                    return;
                }
                return;
            case 1:
                // Here the target is a ScreenClickListener that wraps the activity, not the
                // activity itself.
                FinanceListActivity _FinanceListActivity = (FinanceListActivity) ((androidx.appcompat.app.ScreenClickListener) target).target;
                int _index = _FinanceListActivity.viewPager.getCurrentItem();
                // The page index must be 0 or more and below tabTitles.size(). For example, index
                // 3 with two titles falls through and does nothing.
                if (_index > -1 && _FinanceListActivity.tabTitles.size() > _index) {
                    // Tabs are matched by their localized title text, so the tab titles and these
                    // string resources must stay identical. The regular and hold tabs both open
                    // AllStakingOrdersActivity, and any other title does nothing.
                    if (_FinanceListActivity.tabTitles.get(_index).equals(_FinanceListActivity.getString(R.string.string_staking_product_current))) {
                        Intent _Intent = new Intent();
                        _Intent.setClass(_FinanceListActivity, CoinPlusOrdersActivity.class);
                        _FinanceListActivity.startActivity(_Intent);
                        return;
                    } else if (_FinanceListActivity.tabTitles.get(_index).equals(_FinanceListActivity.getString(R.string.string_staking_product_regular))) {
                        Intent _Intent = new Intent();
                        _Intent.setClass(_FinanceListActivity, AllStakingOrdersActivity.class);
                        _FinanceListActivity.startActivity(_Intent);
                        return;
                    } else if (_FinanceListActivity.tabTitles.get(_index).equals(_FinanceListActivity.getString(R.string.string_staking_product_hold))) {
                        Intent _Intent = new Intent();
                        _Intent.setClass(_FinanceListActivity, AllStakingOrdersActivity.class);
                        _FinanceListActivity.startActivity(_Intent);
                        return;
                    } else {
                        return;
                    }
                } else {
                    return;
                }
            case 2:
                StakingProductDetailActivity _StakingProductDetailActivity = (StakingProductDetailActivity) target;
                if (_StakingProductDetailActivity.product != null) {
                    String _productId = _StakingProductDetailActivity.product.getProductId();
                    Intent _Intent2 = new Intent();
                    // The product id is passed to StakingPurchaseActivity under the "productId"
                    // extra.
                    _Intent2.putExtra("productId", _productId);
                    _Intent2.setClass(_StakingProductDetailActivity, StakingPurchaseActivity.class);
                    _StakingProductDetailActivity.startActivity(_Intent2);
                    return;
                }
                return;
            case 3:
                OpenOrderPresenter _OpenOrderPresenter = (OpenOrderPresenter) target;
                // General entrustment cancels all orders. Planning entrustment cancels only
                // wallet-account plan orders, and only when AppGlobals.isLoggedIn() is true. Any other order type
                // does nothing.
                if (((EntrustOrdersFragment) _OpenOrderPresenter.getUI()).orderType == ORDER_TYPE.ORDER_TYPE_GENERAL_ENTRUSTMENT.getOrderType()) {
                    // The ResultCallback gets type 8 and this task as its target, so the response
                    // is handled through that callback rather than here.
                    PlanOrderApi.cancelAllOrders("", new ResultCallback(8, this));
                    return;
                } else if (((EntrustOrdersFragment) _OpenOrderPresenter.getUI()).orderType == ORDER_TYPE.ORDER_TYPE_PLANNING_ENTRUSTMENT.getOrderType() && com.bumptech.glide.AppGlobals.isLoggedIn()) {
                    // Plan orders here pass the wallet account type. The outcome goes to a
                    // PlanOrderCallback of type 2 that is bound to the presenter.
                    PlanOrderApi.cancelOrdersByType(ACCOUNT_TYPE.ASSET_WALLET.getType(), "", new PlanOrderCallback(_OpenOrderPresenter, 2));
                    return;
                } else {
                    return;
                }
            case 4:
                // Nothing happens unless there is a loaded user and the margin account is opened.
                if (UserManager.getInstance().getUserInfo() != null && StringUtils.isMarginOpened()) {
                    OrderPresenter _OrderPresenter = (OrderPresenter) target;
                    if (((MarginEntrustOrdersFragment) _OrderPresenter.getUI()).orderType == ORDER_TYPE.ORDER_TYPE_GENERAL_ENTRUSTMENT.getOrderType()) {
                        // For general entrustment, this calls MarginApi.queryMarginOrders with a
                        // ResultCallback of type 9 bound to this task.
                        MarginApi.queryMarginOrders("", new ResultCallback(9, this));
                        return;
                    } else if (((MarginEntrustOrdersFragment) _OrderPresenter.getUI()).orderType == ORDER_TYPE.ORDER_TYPE_PLANNING_ENTRUSTMENT.getOrderType() && com.bumptech.glide.AppGlobals.isLoggedIn()) {
                        // Planning entrustment also requires a login and passes the margin account
                        // type. It reports to a RevokeOrderCallback of type 1.
                        PlanOrderApi.cancelOrdersByType(ACCOUNT_TYPE.ASSET_MARGIN.getType(), "", new RevokeOrderCallback(_OrderPresenter, 1));
                        return;
                    } else {
                        return;
                    }
                } else {
                    return;
                }
            case 5:
                Intent _Intent3 = new Intent();
                SettingActivity _SettingActivity3 = (SettingActivity) target;
                _Intent3.setClass(_SettingActivity3, ApiKeyListActivity.class);
                _SettingActivity3.startActivity(_Intent3);
                return;
            case 6:
                // The target is an ActivityCallback, and its fragment field holds the margin trade
                // screen.
                MarginTradeFragment _MarginTradeFragment2 = ((ActivityCallback) target).fragment;
                if (_MarginTradeFragment2.checkLoginState()) {
                    // Runs only when checkLoginState returns true. It opens a transfer of the
                    // quote token into the margin account, with -1 as the third argument.
                    NavigationUtils.goAssetTransfer(_MarginTradeFragment2.getActivity(), _MarginTradeFragment2.quoteTokenId, -1, ACCOUNT_TYPE.ASSET_MARGIN.getType());
                    return;
                }
                return;
            case 7:
                OptionTradeFragment _OptionTradeFragment = (OptionTradeFragment) target;
                // An empty quoteTokenId makes the click a no-op.
                if (!TextUtils.isEmpty(_OptionTradeFragment.quoteTokenId)) {
                    NavigationUtils.goOptionTransfer(_OptionTradeFragment.getActivity(), _OptionTradeFragment.quoteTokenId);
                    return;
                }
                return;
            case 8:
                CoinTradeFragment _CoinTradeFragment = (CoinTradeFragment) target;
                // Buy mode transfers the quote token and sell mode transfers the base token. For
                // example, buyMode true picks quoteTokenId, and the transfer passes the futures
                // type and then the wallet type.
                String _tokenId = _CoinTradeFragment.buyMode ? _CoinTradeFragment.quoteTokenId : _CoinTradeFragment.baseTokenId;
                if (!TextUtils.isEmpty(_tokenId)) {
                    NavigationUtils.goAssetTransfer(_CoinTradeFragment.getActivity(), _tokenId, ACCOUNT_TYPE.ASSET_FUTURES.getType(), ACCOUNT_TYPE.ASSET_WALLET.getType());
                    return;
                }
                return;
            case 9:
                BridgeHandler _BridgeHandler = (BridgeHandler) target;
                // The bridge owner must be a WebFragmentClient; login and register both open from its
                // host.
                NavigationUtils.goLogin(((WebFragmentClient) _BridgeHandler.owner).host.getActivity());
                return;
            case 10:
                BridgeHandler _BridgeHandler2 = (BridgeHandler) target;
                // Uses the same owner cast as type 9, but opens registration instead of login.
                NavigationUtils.goRegister(((WebFragmentClient) _BridgeHandler2.owner).host.getActivity());
                return;
            case 11:
                LoginBridgeHandler _LoginBridgeHandler = (LoginBridgeHandler) target;
                // Types 11 to 13 each reload the owner's host with the web view's current URL.
                _LoginBridgeHandler.owner.host.loadUrl(_LoginBridgeHandler.webView.getUrl());
                return;
            case 12:
                LoginBridgeHandler _LoginBridgeHandler2 = (LoginBridgeHandler) target;
                _LoginBridgeHandler2.owner.host.loadUrl(_LoginBridgeHandler2.webView.getUrl());
                return;
            case 13:
                LoginBridgeHandler _LoginBridgeHandler3 = (LoginBridgeHandler) target;
                _LoginBridgeHandler3.owner.host.loadUrl(_LoginBridgeHandler3.webView.getUrl());
                return;
            default:
                // Any type outside 0 to 13 lands here and expects a BootPagePresenter.
                BasePresenter _BootPagePresenter = (BootPagePresenter) target;
                NavigationUtils.goMain((BaseCoreActivity) _BootPagePresenter.activity);
                ((BaseCoreActivity) _BootPagePresenter.activity).finish();
                return;
        }
    }
}
