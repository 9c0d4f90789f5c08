/*
 * Gives a BottomSheetBehavior a callback object to register. Because both overrides are empty,
 * slides and state changes leave behaviour entirely to the sheet itself.
 */
package io.bhex.app.account.ui;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior.BottomSheetCallback;

// Sheet callback that ignores all slide and state events.
public final class PageTransformerAdapter extends BottomSheetCallback {
   public final int type;

   public PageTransformerAdapter(int type) {
      super();
      this.type = type;
   }

   @Override
   public final void onSlide(View view, float offset) {
   }

   @Override
   public final void onStateChanged(View view, int state) {
   }
}
