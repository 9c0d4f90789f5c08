/*
 * Holds the project id, leader name, avatar URL and follow settings for the follow-setting screen,
 * and pushes any stored settings into that screen once its UI is ready.
 */
package io.bhex.app.trade.presenter;

import app.base.fragment.ActiveCheckable;
import app.base.fragment.BaseAppCompatActivity;
import app.zalmevik.FollowSettings;
import io.bhex.app.trade.ui.zalmevik.ZalmeVikFollowSettingActivity;
import io.bhex.baselib.mvp.BaseCoreActivity;

import java.math.BigDecimal;

/**
 * 跟单设置 Activity 的 Presenter
 */
public final class ZalmeVikFollowPresenter extends BaseAppCompatActivity {

  public long projectId;
  public String leaderName;
  public String leaderAvatarUrl;
  public FollowSettings settings;

  /**
   * The checkable must be the follow-setting activity, since it is cast to both types; super runs
   * first, and nothing is bound when settings is null.
   */
  @Override
  public final void onUIReady(BaseCoreActivity activity, ActiveCheckable checkable) {
    FollowSettingView view = (FollowSettingView) checkable;
    super.onUIReady(activity, view);
    if (settings != null) {
      ((ZalmeVikFollowSettingActivity) view).bindSettings(settings);
    }
  }

  /**
   * Null, empty or unparseable text gives null, e.g. "12.50" gives 12.50 and "abc" gives null.
   */
  public static BigDecimal parseDecimal(String s) {
    if (s == null || s.isEmpty()) return null;
    try {
      return new BigDecimal(s);
    } catch (NumberFormatException e) { return null; }
  }
}
