/*
 * Binds each IndicatorParameter to a row with its name, colour tag, check icon and an editable
 * value flanked by minus and plus buttons. Rows are recycled, so the text watcher of the previous
 * binding is kept in the EditText's tag and removed before the new value is set; otherwise setText
 * would fire that watcher for the wrong parameter. A fresh watcher tied to the current item is
 * then stored and attached.
 */
package io.bhex.app.kline.adapter;

import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatEditText;

import com.ralvevio.kline.indicator.IndicatorParameter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ie.exchange.R;

import app.ui.clicks.ClickHandler;

import app.stepper.StepClickListener;

import io.bhex.app.utils.IndicatorInputWatcher;
import io.bhex.app.view.GlobalBaseQuickAdapter;
import io.bhex.app.view.RoundCornerView;

import java.util.List;

public class IndicatorSettingAdapter extends GlobalBaseQuickAdapter<IndicatorParameter, BaseViewHolder> {

    public IndicatorSettingAdapter(int layoutResId, List<IndicatorParameter> data) {
        super(layoutResId, data);
    }

    @Override
    public final void convert(BaseViewHolder helper, IndicatorParameter item) {

        ImageView ivCheck = helper.getView(R.id.iv_check);
        AppCompatEditText appCompatEditText = helper.getView(R.id.et_value);
        RoundCornerView tagView = helper.getView(R.id.tagView);
        ImageView ivMinue = helper.getView(R.id.ivMinus);
        ImageView ivPlus = helper.getView(R.id.ivPlus);

        // Whether the check icon and colour tag are shown follows isCanHide.
        helper.setGone(R.id.iv_check, item.isCanHide);
        helper.setGone(R.id.tagRoot, item.isCanHide);

        helper.setText(R.id.tvName, item.name);
        tagView.setBgColor(item.borderColor);
        ivCheck.setImageResource(item.isChecked ? R.drawable.ic_kline_indicator_selected : R.drawable.ic_kline_indicator_unselected);

        Object oldWatcher = appCompatEditText.getTag();
        if (oldWatcher instanceof IndicatorInputWatcher) {
            appCompatEditText.removeTextChangedListener((IndicatorInputWatcher) oldWatcher);
        }
        appCompatEditText.setText(item.curValue + "");

        IndicatorInputWatcher watcher = new IndicatorInputWatcher(appCompatEditText, ivMinue, item, ivPlus, 1);
        appCompatEditText.setTag(watcher);
        appCompatEditText.addTextChangedListener(watcher);

        ivCheck.setOnClickListener(new ClickHandler(item, ivCheck, 9, false));

        // Both steppers act on the same EditText, with mode 0 on the minus button and 1 on the
        // plus button.
        ivMinue.setOnClickListener(new StepClickListener(appCompatEditText, 0));
        ivPlus.setOnClickListener(new StepClickListener(appCompatEditText, 1));
    }

}
