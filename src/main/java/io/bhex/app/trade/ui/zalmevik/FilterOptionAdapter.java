/*
 * Binds a list of FilterOption rows into a single-choice list layout. The row whose value equals
 * the selected value gets a check icon and a card background. Selection is held in a final field
 * set at construction. Two flags apply one-time styling when each view holder is created: a
 * regular font at 14sp with a 20 line height, and a 24dp check icon with 12dp vertical padding and
 * a 48dp minimum row height.
 */
package io.bhex.app.trade.ui.zalmevik;

import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ie.exchange.R;

import app.di.DensityUtils;

import androidx.core.content.res.ResourcesCompat;

import java.util.List;

public final class FilterOptionAdapter extends BaseQuickAdapter<FilterOption, BaseViewHolder> {
  public final boolean showCheckIcon;
  public final boolean styledLabels;
  public final String selectedValue;

  public FilterOptionAdapter(List<FilterOption> options, String selectedValue, boolean styledLabels,
      boolean showCheckIcon) {
    super(R.layout.item_copy_trade_filter_option, options);
    this.selectedValue = selectedValue;
    this.styledLabels = styledLabels;
    this.showCheckIcon = showCheckIcon;
  }

  @Override
  public final void convert(BaseViewHolder helper, FilterOption item) {
    helper.setText(R.id.tvLabel, item.label);
    ImageView checkView = helper.getView(R.id.ivCheck);
    // A null selectedValue selects no row; if several options share the selected value, each of
    // them shows as selected.
    boolean selected = selectedValue != null && selectedValue.equals(item.value);
    checkView.setVisibility(selected ? View.VISIBLE : View.GONE);
    // Resource 0 clears the background, which matters because a recycled view may still carry the
    // card from an earlier selected row.
    helper.itemView.setBackgroundResource(
        selected ? R.drawable.bg_copy_trade_card : 0);
  }

  @Override
  public final BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
    // Styling goes here rather than in convert because it is the same for every row, so it runs
    // once per created holder.
    BaseViewHolder holder = super.onCreateDefViewHolder(parent, viewType);
    if (styledLabels) {
      TextView label = holder.getView(R.id.tvLabel);
      label.setTypeface(ResourcesCompat.getFont(label.getContext(), R.font.xp_copy_regular), Typeface.NORMAL);
      label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
      label.setIncludeFontPadding(false);
      label.setLetterSpacing(0f);
      com.bumptech.glide.CommonHelper.keepLineHeight(20.0F, label);
    }
    if (showCheckIcon) {
      ImageView check = holder.getView(R.id.ivCheck);
      check.setImageResource(R.drawable.xp_copy_trade_leverage_check);
      ViewGroup.LayoutParams iconLayoutParams = check.getLayoutParams();
      iconLayoutParams.width = iconLayoutParams.height = DensityUtils.dpToPx(24f);
      check.setLayoutParams(iconLayoutParams);
      View item = holder.itemView;
      int verticalPadding = DensityUtils.dpToPx(12f);
      item.setPadding(
          item.getPaddingLeft(),
          verticalPadding,
          item.getPaddingRight(),
          verticalPadding);
      item.setMinimumHeight(DensityUtils.dpToPx(48f));
    }
    return holder;
  }
}
