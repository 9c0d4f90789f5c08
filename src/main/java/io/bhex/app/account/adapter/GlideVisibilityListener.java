package io.bhex.app.account.adapter;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.bumptech.glide.load.engine.GlideException;

import imageload.ImageLoadListener;

public final class GlideVisibilityListener implements ImageLoadListener {
  public final TextView view;

  public GlideVisibilityListener(TextView textView) {
    view = textView;
  }

  @Override
  public boolean onLoadSuccess(Object resource) {
    Drawable drawable = (Drawable)resource;
    // 4 is View.INVISIBLE: the text hides once the image loads but keeps its space.
    this.view.setVisibility(4);
    return false;
  }

  @Override
  public boolean onLoadError(GlideException exception) {
    // 0 is View.VISIBLE: the text stays shown when loading fails.
    this.view.setVisibility(0);
    return false;
  }
}
