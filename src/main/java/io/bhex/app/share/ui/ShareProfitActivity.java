package io.bhex.app.share.ui;

import io.bhex.sdk.config.bean.ShareConfigBean;
import share.profit.ShareProfitView;

/**
 * The profit share screen as the profit share callbacks know it: the same poster pages as the
 * contract share screen, with the loaded share config applied through applyShareConfig.
 */
public class ShareProfitActivity extends ContractShareProfitActivity implements ShareProfitView {

  public final void applyShareConfig(ShareConfigBean config){
    bindShareConfig(config);
  }
}
