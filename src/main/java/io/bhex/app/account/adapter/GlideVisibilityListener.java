/*
 * Glide listener that ties a text view to an image load. The text is hidden when the image arrives
 * and shown when the load fails, so it acts as a fallback label.
 */
package io.bhex.app.account.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.load.engine.GlideException;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public final class GlideVisibilityListener implements RequestListener<Drawable> {
  public final TextView view;

  public GlideVisibilityListener(TextView textView) {
    view = textView;
  }

  @Override
  public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
    // The text hides once the image loads but keeps its space.
    this.view.setVisibility(View.INVISIBLE);
    // Returning false lets Glide go on and put the drawable into its target as usual.
    return false;
  }

  @Override
  public boolean onLoadFailed(GlideException exception, Object model, Target<Drawable> target, boolean isFirstResource) {
    // The text stays shown when loading fails.
    this.view.setVisibility(View.VISIBLE);
    // Returning false keeps Glide's own failure handling, such as setting an error drawable on the
    // target.
    return false;
  }
}
