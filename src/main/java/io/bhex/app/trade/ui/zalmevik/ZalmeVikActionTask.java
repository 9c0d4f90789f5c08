/*
 * Runs one of three UI actions chosen by type when run() is called: type 0 shows a leverage adjust
 * dialog inside a FollowTradeSignalsFragment, type 1 starts MarginActivity for a token, and any
 * other type handles a web-bridge request to open deposit or withdraw. Each constructor packs its
 * inputs into target and arg, and run() casts them back by type, so the objects passed in must
 * match the type or the casts throw ClassCastException.
 */
package io.bhex.app.trade.ui.zalmevik;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.fragment.app.FragmentManager;

import app.web.BridgeHandler;
import app.web.WebFragmentClient;
import bridgedata.BridgeRequest;
import app.network.ToastUtils;
import io.bhex.app.margin.ui.MarginActivity;
import io.bhex.app.trade.ui.ActionDispatcher;
import io.bhex.app.trade.ui.LeverageAdjustDialog;
import io.bhex.app.utils.NavigationUtils;
import io.bhex.sdk.quote.bean.CoinPairBean;
import app.support.Listener;

import java.io.Serializable;

/**
 * 三种任务：
 *   mode 0 = 在 FollowTradeSignalsFragment 上弹出 LeverageAdjustDialog；
 *   mode 1 = 打开该币种的 MarginActivity；
 *   mode 2 = 按 index_type 跳转充值 / 提现。
 */
public final class ZalmeVikActionTask extends Listener {

  /**
   * Holds the fragment for type 0, the activity for type 1, or the BridgeRequest for the bridge
   * constructor; run() casts it to the matching class.
   */
  public final Object target;
  /**
   * Holds the CoinPairBean for type 0, the token string for type 1, or the BridgeHandler for the
   * bridge constructor.
   */
  public final Object arg;
  public final int type;

  /** mode 0/1 使用。 */
  public ZalmeVikActionTask(Object target, Serializable arg, int type) {
    this.type = type;
    this.target = target;
    this.arg = arg;
  }

  /** mode 2 使用。 */
  public ZalmeVikActionTask(BridgeHandler handler, BridgeRequest request) {
    // Stores the handler in arg and the request in target; the default branch of run() reads them
    // back in exactly that arrangement.
    this.type = 2;
    this.arg = handler;
    this.target = request;
  }

    @Override
    public final void run() {
        switch (this.type) {
            case 0: {
                // 弹出杠杆调整对话框
                FollowTradeSignalsFragment f = (FollowTradeSignalsFragment) this.target;

                CoinPairBean bean = (CoinPairBean) this.arg;
                Context ctx = f.requireContext();
                LeverageAdjustDialog dialog = new LeverageAdjustDialog(
                        ctx,
                        bean,
                        new ActionDispatcher(6, f)
                );
                dialog.listener = new FollowTradeSignalsListener(f, 5);

                // The dialog is added through the fragment's child manager under the tag
                // "LeverAdjustDialog"; commitAllowingStateLoss lets the commit go through after
                // the host's state has been saved instead of throwing.
                FragmentManager fm = f.getChildFragmentManager();
                androidx.fragment.app.FragmentTransaction ft = fm.beginTransaction();
                ft.add(dialog, "LeverAdjustDialog");
                ft.commitAllowingStateLoss();
                break;
            }
            case 1: {
                    // 跳到该币种的杠杆页面
                    Intent marginIntent = new Intent();
                    Activity activity = (Activity) this.target;
                    marginIntent.setClass(activity, MarginActivity.class);
                    // MarginActivity receives the token under the "token" extra.
                    marginIntent.putExtra("token", (String) this.arg);
                    activity.startActivity(marginIntent);
                break;
            }
            default: {
                // 依 index_type 跳转到充值 / 提现
                BridgeRequest data = (BridgeRequest) this.target;
                String indexType = data.index_type;
                String tokenId = data.token_id;
                // An empty index_type ends the action silently; a set index_type with an empty
                // token_id only shows a toast.
                if (!TextUtils.isEmpty(indexType)) {
                    if (TextUtils.isEmpty(tokenId)) {
                        ToastUtils.show("token_id is not allow empty");
                        return;
                    }
                    BridgeHandler bh = (BridgeHandler) this.arg;
                    // Both targets start from the activity of the web fragment that owns the
                    // handler, so bh.owner must be a WebFragmentClient; the token id is passed
                    // with an empty third argument, and any other index_type, e.g. "transfer",
                    // shows "call illegal".
                    if (indexType.equals("deposit")) {
                        NavigationUtils.goDeposit(((WebFragmentClient) bh.owner).host.getActivity(), tokenId, "");
                    } else if (indexType.equals("withdraw")) {
                        NavigationUtils.goWithdraw(((WebFragmentClient) bh.owner).host.getActivity(), tokenId, "");
                    } else {
                        ToastUtils.show("call illegal");
                    }
                }
            }
        }
    }
}
