package io.bhex.app.safe.recaptcha;

import app.compat.ActionRunnable;

import io.bhex.app.web.ui.WebActivity;
import io.bhex.baselib.core.CApplication;

public class CaptchaActivity extends WebActivity {

  public static final int DEFAULT_STATE = 0;
  /** The same starting state, under the name the captcha handlers read. */
  public static final int INITIAL_VALUE = DEFAULT_STATE;

  @Override
  public final void onContentViewSet() {
    // Runs the action on the main thread 500 ms after the content view is set.
    CApplication.mainHandler.postDelayed(new ActionRunnable(5, this), 500L);
  }
}
