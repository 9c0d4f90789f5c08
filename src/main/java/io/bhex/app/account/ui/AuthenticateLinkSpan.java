/*
 * Clickable text span on the KYC confirmation screen. A tap opens the authentication screen, and
 * the span draws in the brand text color with an underline.
 */
package io.bhex.app.account.ui;

import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.ie.exchange.R;

import androidx.core.content.ContextCompat;

public final class AuthenticateLinkSpan extends ClickableSpan {
    public final KycTwoComfirmInfoActivity activity;

    public AuthenticateLinkSpan(KycTwoComfirmInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View widget) {
        KycTwoComfirmInfoActivity sender = activity;
        Intent intent = new Intent();
        // The explicit intent targets AuthenticateActivity and carries no extras.
        intent.setClass(sender, AuthenticateActivity.class);
        sender.startActivity(intent);
    }

    @Override
    public final void updateDrawState(TextPaint ds) {
        // The parent's default link styling is applied first, so the color and underline set next
        // override it.
        super.updateDrawState(ds);
        ds.setColor(ContextCompat.getColor(activity, R.color.xp_ds_brand_text));
        ds.setUnderlineText(true);
    }
}
