/*
 * MarketListFragment registers this listener with position 0. Every attached row is searched for
 * item_price_gap, and rows without that view are skipped. Both switch branches do the same work,
 * and detaching does nothing.
 */
package market;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ie.exchange.R;

import app.di.DensityUtils;

/**
 * Decorator that forces the item_price_gap view of each row passed to
 * onChildViewAttachedToWindow() to a width of 12dp.
 */
public final class PriceGapDecorator implements RecyclerView.OnChildAttachStateChangeListener {
   public final int position;

   public PriceGapDecorator(int position) {
      this.position = position;
   }

   private void onAttached(View view) {}

   private void onDetached(View view) {}

   @Override
   public final void onChildViewAttachedToWindow(View view) {
      switch(position){
         case 0:
            {
               View label = view.findViewById(R.id.item_price_gap);
               if (label != null) {
                  ViewGroup.LayoutParams params = label.getLayoutParams();
                  int targetWidth = DensityUtils.dpToPx(12.0F);
                  // Layout params are written only when the width differs, so a recycled row that
                  // is already 12dp wide does not request another layout.
                  if (params.width != targetWidth) {
                     params.width = targetWidth;
                     label.setLayoutParams(params);
                  }
               }
               return;
            }
         default:
            {
               View label = view.findViewById(R.id.item_price_gap);
               if (label != null) {
                  ViewGroup.LayoutParams params = label.getLayoutParams();
                  int targetWidth = DensityUtils.dpToPx(12.0F);
                  if (params.width != targetWidth) {
                     params.width = targetWidth;
                     label.setLayoutParams(params);
                  }
               }
               return;
            }
      }
   }

   @Override
   public final void onChildViewDetachedFromWindow(View view) {
      int position = this.position;
   }
}
