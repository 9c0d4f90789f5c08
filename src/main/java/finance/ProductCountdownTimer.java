/*
 * Drives a once-a-second countdown in a finance product's status TextView until the product opens
 * for sale, then switches the view to the selling style. The adapter is kept only to reach a
 * Context for resources, and the label text is rebuilt on every tick.
 */
package finance;

import android.content.res.Resources;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import com.ie.exchange.R;

import io.bhex.app.finance.adapter.FinanceListAdapter;
import io.bhex.app.utils.AppUtils;

/**
 * 理财产品倒计时
 */

public final class ProductCountdownTimer extends CountDownTimer {

    public final FinanceListAdapter adapter;
    public final TextView timeView;

    public ProductCountdownTimer(FinanceListAdapter adapter, long millisInFuture, TextView timeView) {
        // Ticks every 1000 ms, so the label changes once per second.
        super(millisInFuture, 1000);
        this.adapter = adapter;
        this.timeView = timeView;
    }

    @Override
    public void onFinish() {
        //时间倒计时完成
        timeView.setBackgroundResource(R.drawable.bg_staking_product_status_normal);
        timeView.setText(FinanceListAdapter.getContext(adapter).getResources().getString(R.string.string_finance_status_selling));
        timeView.setVisibility(View.VISIBLE);
        timeView.setTextColor(FinanceListAdapter.getContext(adapter).getResources().getColor(R.color.color_white));
    }

    @Override
    public void onTick(long remain) {
        //倒计时更新
        String timeString;
        // The threshold and divisions below treat the scaled value as whole seconds.
        remain= (long) AppUtils.scaleValue(1000.0,remain,10);
        // 84600 seconds is 23.5 hours. For example, 90061 takes the day format with 1 day and ss =
        // 3661, which shows 1 h, 1 min, 1 s, while 3725 takes the else branch and shows 01:02:05.
        if (remain > 3600 * 23 + 3600 / 2) {
            //大于23.5小时，按天显示
            long ss = remain % (24 * 60 * 60);
            Resources resources = FinanceListAdapter.getContext(adapter).getResources();
            timeString = resources.getString(R.string.string_remain_time_format,
                    (int) remain / (24 * 60 * 60),
                    (int) ss / (60 * 60),
                    (int) (ss % (60 * 60)) / 60,
                    (int) ss % 60);
        } else {
            //不大于23.5小时，显示时，分，秒
            timeString = String.format("%02d:%02d:%02d"
                    , (int) remain / (60 * 60)
                    , (int) (remain % (60 * 60)) / 60
                    , (int) remain % 60);
        }

        timeView.setText(FinanceListAdapter.getContext(adapter).getResources().getString(R.string.string_product_remain_time_before_start, timeString));
    }
}
