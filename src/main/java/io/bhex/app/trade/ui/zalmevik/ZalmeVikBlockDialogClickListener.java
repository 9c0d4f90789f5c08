package io.bhex.app.trade.ui.zalmevik;

import android.view.View;

import io.bhex.app.utils.NavigationUtils;

/**
 * ZalmeVikBlockDialogFragment 两个按钮点击：
 *   mode 0 = 关闭当前对话框
 *   mode 1 = 关闭当前对话框并跳转跟单页
 */
public final class ZalmeVikBlockDialogClickListener implements View.OnClickListener {

  public final int mode;
  public final ZalmeVikBlockDialogFragment dialog;

  public ZalmeVikBlockDialogClickListener(ZalmeVikBlockDialogFragment dialog, int mode) {
    this.mode = mode;
    this.dialog = dialog;
  }

  @Override
  public void onClick(View v) {
    // Only mode 0 skips the jump; every other mode also calls goZalmeVik with 1.
    switch (mode) {
      case 0:
        dialog.dismissAllowingStateLoss();
        break;
      default:
        ZalmeVikBlockDialogFragment self1 = dialog;
        self1.dismissAllowingStateLoss();
        NavigationUtils.goZalmeVik(self1.getContext(), 1);
        break;
    }
  }
}
