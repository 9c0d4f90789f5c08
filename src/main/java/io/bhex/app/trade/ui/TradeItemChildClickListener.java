/*
 * Handles clicks on child views of trade list items. The settings button hides the keyboard and
 * opens a two-wheel option picker, styled for day or night mode, whose choice goes to a
 * DigitsChangeListener for the fragment. The picker is kept on the fragment and opens at the
 * fragment's current page and digit indices. The net value view shows a one-button explanation
 * dialog instead.
 */
package io.bhex.app.trade.ui;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.contrarywind.view.WheelView;
import com.ie.exchange.R;

import io.bhex.app.utils.AppUtils;
import io.bhex.app.utils.DialogHelper;
import io.bhex.app.utils.FontUtils;
import app.media.MediaUtils;
import pickerbuilder.AlertDialogBuilder;
import pickerview.OptionPicker;

public final class TradeItemChildClickListener implements BaseQuickAdapter.OnItemChildClickListener {

    public final BaseTradeFragment fragment;

    public TradeItemChildClickListener(BaseTradeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.btn_setting) {
            AppUtils.hideKeyboard(fragment.activeInput, fragment.getContext());

            final AlertDialogBuilder builder = new AlertDialogBuilder(fragment.getActivity(), new DigitsChangeListener(fragment));
            builder.params.confirmText = fragment.getResources().getString(R.string.string_sure);
            builder.params.cancelText = fragment.getResources().getString(R.string.string_cancel);
            builder.params.buttonTextSize = 16;
            builder.params.titleColor = fragment.getResources().getColor(AppUtils.isNightMode() ? R.color.dark_night : R.color.dark);
            builder.params.confirmColor = fragment.getResources().getColor(R.color.blue);
            builder.params.cancelColor = fragment.getResources().getColor(AppUtils.isNightMode() ? R.color.dark_night : R.color.dark);
            builder.params.titleBackgroundColor = fragment.getResources().getColor(AppUtils.isNightMode() ? R.color.color_bg_2_night : R.color.color_bg_2);
            builder.params.backgroundColor = fragment.getResources().getColor(AppUtils.isNightMode() ? R.color.color_bg_2_night : R.color.color_bg_2);
            builder.params.dividerColor = fragment.getResources().getColor(AppUtils.isNightMode() ? R.color.divider_line_color_night : R.color.divider_line_color);
            builder.params.dividerType = WheelView.DividerType.FILL;
            builder.params.contentTextSize = 14;
            builder.params.centerTextColor = fragment.getResources().getColor(AppUtils.isNightMode() ? R.color.dark_night : R.color.dark);
            // The outer, unselected rows use grey2 in day mode and the same dark night color as
            // the center text at night.
            builder.params.outerTextColor = fragment.getResources().getColor(!AppUtils.isNightMode() ? R.color.grey2 : R.color.dark_night);
            builder.params.lineSpacing = 2.5f;
            builder.params.typeface = FontUtils.getPreferredMediumFont(this.fragment.requireContext());
            // The builder starts both wheels at 0; the fragment's saved positions are applied
            // after the lists are set.
            builder.params.option1 = 0;
            builder.params.option2 = 0;
            builder.params.restoreItem = true;
            // Stored on the fragment, so each click replaces the earlier picker with a newly built
            // one.
            fragment.quoteSubscriber = builder.build();

            // sortOptions fill the first wheel and digitNames the second.
            fragment.quoteSubscriber.setPicker(fragment.sortOptions, fragment.digitNames);
            final OptionPicker picker = fragment.quoteSubscriber;
            picker.params.option1 = fragment.pageIndex;
            picker.params.option2 = fragment.digitIndex;
            // resetCurrentItems is called after the indices are written, so the picker opens on
            // pageIndex and digitIndex rather than the builder's 0, 0.
            picker.resetCurrentItems();
            fragment.quoteSubscriber.show();

        } else if (view.getId() == R.id.netValue) {
            // 输出净值说明
            DialogHelper.showOneButtonDialog(fragment.getActivity(), fragment.getString(R.string.string_net_value),
                    fragment.getString(R.string.string_nav_tips), fragment.getString(R.string.string_i_know), true, new MediaUtils(12));
        }

    }

}
