/*
 * Shows each user label as text, with a thin outline drawn in the label's own colour code.
 */
package io.bhex.app.account.adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ie.exchange.R;

import app.di.DensityUtils;
import io.bhex.app.view.GlobalBaseQuickAdapter;
import io.bhex.sdk.account.bean.UserInfoBean;

import java.util.List;

public class TagAdapter extends GlobalBaseQuickAdapter<UserInfoBean.LabelBean, BaseViewHolder> {
    public TagAdapter(int layoutResId, List dataList) {
        super(layoutResId, dataList);
    }

    @Override
    public final void convert(BaseViewHolder helper, UserInfoBean.LabelBean item) {
        helper.setText(R.id.tagName,item.getLabelValue());
        // Color.parseColor throws IllegalArgumentException for a colour code it can't read, so
        // every label needs a valid code.
        helper.setTextColor(R.id.tagName,Color.parseColor(item.getColorCode()));
        View view = helper.getView(R.id.tagName);
        // A new drawable for each bind keeps recycled rows from sharing a border. Only a stroke is
        // set, so no fill is drawn.
        GradientDrawable drawable = new GradientDrawable();
        drawable.setStroke(DensityUtils.dpToPx(1.0F), Color.parseColor(item.getColorCode())); // 边框宽度和颜色
        view.setBackground(drawable);
    }
}
