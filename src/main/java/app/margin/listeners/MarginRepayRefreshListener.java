/*
 * Pull-to-refresh handler for MarginRepayActivity. It fires up to three MarginApi requests whose
 * callbacks wrap the activity's RepayPresenter: loan records for the current loan, the account
 * asset of tokenId, and, for a logged-in user, the token config.
 */
package app.margin.listeners;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.margin.MarginApi;
import io.bhex.app.margin.ui.MarginRepayActivity;
import io.bhex.sdk.trade.margin.bean.QueryLoanRecordResponse;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import margin.presenter.MarginRepayAssetCallback;
import margin.presenter.MarginRepayCallback;
import margin.presenter.MarginRepayInfoCallback;
import margin.presenter.RepayPresenter;
import app.refresh.LoadListener;
import request.LoanRecordRequest;

public final class MarginRepayRefreshListener implements LoadListener {

  public final MarginRepayActivity activity;

  public MarginRepayRefreshListener(MarginRepayActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onRefresh(RefreshLayout refreshLayout) {
    MarginRepayActivity target = this.activity;
    QueryLoanRecordResponse.DataBean loanRecord = target.loanRecord;
    // Without a loanRecord only the asset and config requests run. The loan query asks for records
    // of that loan order with status 1, at most 20 of them, with an empty token_id.
    if (loanRecord != null) {
      RepayPresenter recordPresenter = target.presenter;
      String loanOrderId = loanRecord.getLoanOrderId();
      // getClass() dereferences the presenter, so a null presenter throws NullPointerException
      // here before the request is sent.
      recordPresenter.getClass();
      LoanRecordRequest request = new LoanRecordRequest();
      request.token_id = "";
      request.loan_id = loanOrderId;
      request.status = 1;
      request.limit = 20;
      MarginApi.queryLoanRecords(request, new MarginRepayCallback(recordPresenter));
    }
    RepayPresenter assetPresenter = target.presenter;
    String assetTokenId = target.tokenId;
    assetPresenter.getClass();
    MarginApi.queryAccountAsset(assetTokenId, new MarginRepayAssetCallback(assetPresenter));
    RepayPresenter configPresenter = target.presenter;
    String configTokenId = target.tokenId;
    configPresenter.getClass();
    // The config query runs only when AppGlobals reports a login. The refresh indicator is then
    // closed after 1000 ms and marked successful, whether or not any request has returned.
    if (com.bumptech.glide.AppGlobals.isLoggedIn()) {
      MarginApi.queryTokenConfig(configTokenId, new MarginRepayInfoCallback(configPresenter));
    }
    ((SmartRefreshLayout) refreshLayout).finishRefresh(1000, true);
  }
}
