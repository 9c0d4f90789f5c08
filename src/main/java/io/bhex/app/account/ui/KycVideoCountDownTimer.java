/*
 * Counts down 60 seconds on the KYC video screen in one of two modes. Mode 0 ticks every second
 * and writes the remaining whole seconds, such as "42s", into the duration text. Mode 1 ticks
 * every 100 ms, shows the progress bar and sets it to the share of time remaining, then hides the
 * bar when the countdown finishes.
 */
package io.bhex.app.account.ui;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import com.ie.exchange.R;

import io.bhex.app.utils.AppUtils;

public final class KycVideoCountDownTimer extends CountDownTimer {
   public final int mode;

   public final KycLevelVideoActivity activity;

   public KycVideoCountDownTimer(KycLevelVideoActivity activity, int mode) {
      // The total is always 60000 ms; only mode 1 ticks every 100 ms, and every other mode ticks
      // once a second.
      super(60000L, (long) (mode == 1?100:1000));
      this.mode = mode;
      this.activity = activity;
   }

   public void onTick(long millisUntilFinished) {
      switch (mode) {
         case 0:
            // Integer division rounds down, so 42900 ms left shows "42s"; Math.max keeps the value
            // from going below zero.
            long maxsecond = Math.max((long)0, millisUntilFinished / (long)1000);
            int DEFAULT_STATE = KycLevelVideoActivity.DEFAULT_STATE;
            final TextView countDownTimer = (TextView) (this.activity.dataManager
                    .findView(R.id.durationTime));
            final String maxText = String.valueOf(maxsecond);
            countDownTimer.setText(maxText + "s");
            return;
         default:
            this.activity.progressBar.setVisibility(View.VISIBLE);
            // Remaining fraction of the minute as a percent; for example, 30000 ms left gives 0.5
            // and a progress of 50, so the bar empties as time runs out.
            int progress = (int) (AppUtils.divide(millisUntilFinished, 60000.0, 10) * 100.0);
            this.activity.progressBar.setProgress(progress);
      }
   }

   public void onFinish() {
      switch (mode) {
         case 0:

            // Mode 0 leaves the text as the last tick set it.
            return;
         default:
           activity.progressBar.setVisibility(View.GONE);
      }
   }

   private final void reset() {

   }
}
