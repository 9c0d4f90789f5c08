package io.bhex.app.account.adapter;

import android.view.View;

/** Click listener that ignores clicks. */
public final class NoOpClickListener implements View.OnClickListener {
  public NoOpClickListener() {}

  /**
   * Setting this still makes the view clickable; clicks stop here without effect.
   */
  @Override
  public final void onClick(View v) {}
}
