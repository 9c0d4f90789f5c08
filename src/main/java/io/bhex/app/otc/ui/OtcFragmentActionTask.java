package io.bhex.app.otc.ui;

import com.ie.exchange.R;

import util.StringUtils;
import app.callback.ResponseHandler;
import app.network.ToastUtils;
import app.support.Listener;
import app.tls.TradeViewHelper;
import io.bhex.app.utils.NavigationUtils;

/**
 * Click action delegate for OtcFragment, dispatched by mode.
 */
public final class OtcFragmentActionTask extends Listener {
    private final int mode;
    public final OtcFragment fragment;

    public OtcFragmentActionTask(OtcFragment fragment, int mode) {
        super();
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Modes 0 and 4 open the OTC settings. Modes 1, 5 and 6 open my OTC orders. Modes 2 and 7
        // share the checks before the payment methods. Mode 3 opens OtcAdsActivity only when whiteFlag is 1.
        switch (mode) {
            case 0:
                NavigationUtils.openTradeRecords(fragment.getHostActivity());
                break;
            case 1:
                NavigationUtils.openAdsPage(fragment.getHostActivity());
                break;
            case 2:
                // Checks, in order: without canTrade, user info is fetched and nothing
                // opens. Then a nickname is required, then verifyFlag. The payment methods open only
                // when all of these pass.
                if (!fragment.canTrade) {
                    TradeViewHelper.fetchOtcUserInfo(new ResponseHandler(18, this));
                } else if (!fragment.hasNickName) {
                    ToastUtils.showToast(fragment.getResString(R.string.string_input_nickname_please));
                } else if (fragment.verifyFlag) {
                    NavigationUtils.openPublishPage(fragment.getHostActivity());
                } else {
                    ToastUtils.showToast(fragment.getResString(R.string.string_auth_id_please));
                }
                break;
            case 3:
                if (fragment.whiteFlag == 1) {
                    StringUtils.launchActivity(fragment.getHostActivity(), OtcAdsActivity.class);
                }
                break;
            case 4:
                NavigationUtils.openTradeRecords(fragment.getHostActivity());
                break;
            case 5:
                NavigationUtils.openAdsPage(fragment.getHostActivity());
                break;
            case 6:
                NavigationUtils.openAdsPage(fragment.getHostActivity());
                break;
            case 7:
                // Same checks as mode 2, with a different handler code.
                if (!fragment.canTrade) {
                    TradeViewHelper.fetchOtcUserInfo(new ResponseHandler(19, this));
                } else if (!fragment.hasNickName) {
                    ToastUtils.showToast(fragment.getResString(R.string.string_input_nickname_please));
                } else if (fragment.verifyFlag) {
                    NavigationUtils.openPublishPage(fragment.getHostActivity());
                } else {
                    ToastUtils.showToast(fragment.getResString(R.string.string_auth_id_please));
                }
                break;
            default:
                // Opens OtcAdsActivity only when filtered and canTrade both hold and whiteFlag is
                // 1. If either flag is false, user info is fetched instead.
                if (fragment.filtered && fragment.canTrade) {
                    if (fragment.whiteFlag == 1) {
                        StringUtils.launchActivity(fragment.getHostActivity(), OtcAdsActivity.class);
                    }
                } else {
                    TradeViewHelper.fetchOtcUserInfo(new ResponseHandler(21, this));
                }
                break;
        }
    }
}
