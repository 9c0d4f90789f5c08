/*
 * Writes a one-based "page/total" counter each time the watched pager selects a page. The total is
 * fixed when the listener is built. The mode chooses whether the text goes into the fragment
 * binding's summary view as plain text or into the callback's page indicator as two-coloured text.
 */
package io.bhex.app.main.ui;

import androidx.viewpager.widget.ViewPager;

import com.ie.exchange.R;

import app.views.ScreenViewHolder;
import io.bhex.app.trade.ui.zalmevik.ZalmeVikBannerListCallback;
import io.bhex.app.utils.AppUtils;

/**
 * Shows a "current/total" page counter. Mode 0 needs a HomeTabFragment target, and any other mode a
 * ZalmeVikBannerListCallback. A mismatch throws ClassCastException.
 */
public final class BannerPageListener extends ViewPager.SimpleOnPageChangeListener {

    public final int mode;
    public final Object target;
    public final int total;

    /**
     * numberText becomes the final total, so the counter keeps that value even if the pager later
     * gains or loses pages.
     */
    public BannerPageListener(int numberText, int mode, Object target) {
        super();
        this.mode = mode;
        this.target = target;
        this.total = numberText;
    }


    @Override
    public final void onPageSelected(int num) {

        switch (this.mode) {

            case 0: {

                ScreenViewHolder screenViewHolder = ((HomeTabFragment) this.target).getBinding();

                // num is zero-based, so selecting the third of five pages shows "3/5".
                String pageText = (num + 1) + "/" + this.total;
                screenViewHolder.summaryText.setText(pageText);
                break;
            }

            default: {

                ZalmeVikBannerListCallback callback = (ZalmeVikBannerListCallback) this.target;

                // With no indicator view, nothing is written for this page change.
                if (callback.pageIndicator != null) {

                    // The current number is drawn in the primary text colour and the "/total" part
                    // in the secondary banner colour.
                    AppUtils.setTwoColorText(callback.pageIndicator, String.valueOf(num + 1),
                            "/" + this.total, callback.pageIndicator.getContext().getColor(R.color.xp_ds_text_primary),
                            callback.pageIndicator.getContext().getColor(R.color.xp_copy_trade_banner_page_secondary));
                }

                break;
            }
        }
    }
}
