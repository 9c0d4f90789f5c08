/*
 * Renders one API key row: a title with the optional tag shown after it in a secondary color, the
 * creation time, an account label, a permission label, the key text and an on/off switch image.
 * The adapter only binds data. Taps on the switch, key, delete and setting views are registered as
 * child clicks, so the owning activity handles them.
 */
package io.bhex.app.account.ui;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ie.exchange.R;

import androidx.core.content.ContextCompat;
import io.bhex.app.view.GlobalBaseQuickAdapter;
import io.bhex.sdk.account.bean.ApiKeyListResponse;
import io.bhex.sdk.enums.ACCOUNT_TYPE;

import java.util.List;

public final class ApiKeyListAdapter extends GlobalBaseQuickAdapter<ApiKeyListResponse.ArrayBean, BaseViewHolder> {

    /**
     * The owning activity also serves as the Context for strings and colors.
     */
    public final ApiKeyListActivity activity;

    public ApiKeyListAdapter(ApiKeyListActivity sender, List<ApiKeyListResponse.ArrayBean> listData) {
        super(R.layout.item_api_key_list_layout, listData);
        activity = sender;
    }

    @Override
    public final void convert(BaseViewHolder helper, ApiKeyListResponse.ArrayBean mItem) {
        // A null item leaves the row as it was last bound.
        if (mItem == null) return;
        Context context = activity;
        String title = context.getString(R.string.string_api_key_title);
        CharSequence titleText = title;
        // A null or empty tag keeps the plain title; otherwise the tag is wrapped in full-width
        // parentheses.
        if (!TextUtils.isEmpty(mItem.getTag())) {
            String remarkSuffix = "（" + mItem.getTag() + "）";
            SpannableString spannable = new SpannableString(title + remarkSuffix);
            ForegroundColorSpan grayColorSpan = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.xp_ds_text_secondary));
            // The span starts at the title length, so only the suffix is grayed. For a 7-character
            // title and tag "bot", the suffix is 5 characters and the span covers 7 to 12.
            spannable.setSpan(grayColorSpan, title.length(), spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            titleText = spannable;
        }
        helper.setText(R.id.value_remark, titleText);
        String createTime = io.bhex.app.utils.AppUtils.formatDate(mItem.getCreated(), "yyyy/MM/dd HH:mm:ss");
        helper.setText(R.id.value_create_time, createTime);
        // The wallet label is used only for the asset-wallet type at index 0; every other account
        // shows its own name.
        helper.setText(R.id.value_account_type, mItem.getAccountType() == ACCOUNT_TYPE.ASSET_WALLET.getType() && mItem.getAccountIndex() == 0 ? context.getString(R.string.string_account_wallet) : mItem.getAccountName());
        // Type 1 shows the enabled label; any other value shows read-only.
        helper.setText(R.id.value_type, mItem.getType() == 1 ? context.getString(R.string.string_api_key_enable) : context.getString(R.string.string_api_key_readonly));
        helper.setText(R.id.value_api_key_text, mItem.getApiKey());
        helper.setImageResource(R.id.status_switch, mItem.getStatus() == 1 ? R.drawable.xp_ds_switch_on : R.drawable.xp_ds_switch_off);
        helper.addOnClickListener(R.id.status_switch);
        helper.addOnClickListener(R.id.value_api_key);
        helper.addOnClickListener(R.id.tv_delete);
        helper.addOnClickListener(R.id.tv_setting);
    }
}
