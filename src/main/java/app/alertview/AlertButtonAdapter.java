/*
 * Binds a list of token strings to the rows of a list dialog, one row per entry in items. getView
 * reuses or inflates a row and keeps its views in an AlertItemHolder stored as the row's tag. It
 * then styles the row from the adapter's public flags. large adds a logo loaded through Glide.
 * showIcons, tall and the bold/multiSelect/multiLine group pick the text size and row height.
 * selectedItems decides the highlighted background and the check icon. The flags and lists are
 * plain public fields read on every getView call, so changing them affects only rows bound
 * afterwards.
 */
package app.alertview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.ie.exchange.R;

import app.util5.CrashReportHolder;
import app.di.DensityUtils;

import io.bhex.sdk.data_manager.DataManager;
import io.bhex.sdk.quote.bean.QuoteTokensBean;

import java.util.ArrayList;
import java.util.List;

public final class AlertButtonAdapter extends BaseAdapter {
    /**
     * Each entry is cast to String in getView, so every element must be a String; getItemId
     * returns the position itself as the id.
     */
    public ArrayList items;
    /**
     * Each row's token is matched against this list with contains; null means no row is
     * highlighted.
     */
    public List selectedItems;
    public boolean multiSelect;
    /**
     * When true each row shows a token logo; together with showIcons it also selects the larger
     * text style and the 16sp size.
     */
    public boolean large;
    /**
     * Extra Gravity bits that are ORed onto the title's centred gravity.
     */
    public int gravity;
    public DataManager dataManager;
    public boolean showIcons;
    public boolean multiLine;
    public boolean tall;
    public boolean bold;

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public final long getItemId(int i) {
        return i;
    }

    @Override
    public final View getView(int i, View convertView, ViewGroup parent) {
        String token = (String) items.get(i);
        AlertItemHolder holder;
        if (convertView == null) {
            // The holder is created only for a freshly inflated row and kept as its tag, so
            // recycled rows skip the view lookups.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_alertbutton, null);
            holder = new AlertItemHolder(this, convertView);
            convertView.setTag(holder);
        } else
            holder = (AlertItemHolder) convertView.getTag();

        Context context = parent.getContext();
        // The holder was built with this adapter, so these reads see this instance's current
        // flags.
        AlertButtonAdapter adapter = holder.adapter;
        boolean includeIcon = adapter.large;
        ImageView tokenLogo = holder.logoView;
        if (includeIcon) {
            tokenLogo.setVisibility(View.VISIBLE);
            QuoteTokensBean.TokenItem tokenItem = adapter.dataManager.getTokenItem(token);
            boolean includeIcon2 = adapter.showIcons;
            // Example: with showIcons set, token "btc" matches case-insensitively and gets the BTC
            // circle, while "XYZ" keeps the generic placeholder; with showIcons false every token
            // uses the generic one.
            int placeholderRes = R.drawable.circle_xp_token_placeholder;
            if (includeIcon2 && !TextUtils.isEmpty(token)) {
                if ("BTC".equalsIgnoreCase(token)) {
                    placeholderRes = R.drawable.circle_btc_bg;
                } else if ("ETH".equalsIgnoreCase(token)) {
                    placeholderRes = R.drawable.circle_eth_bg;
                } else if ("USDT".equalsIgnoreCase(token)) {
                    placeholderRes = R.drawable.circle_usdt_bg;
                }
            }

            // With no token item or an empty icon URL, the placeholder resource itself is loaded
            // into the view. Otherwise the URL is loaded circle-cropped, with the placeholder
            // shown while loading and on error. Either way Glide loads into the same ImageView, so
            // a recycled row drops the previous token's logo.
            if (tokenItem == null || TextUtils.isEmpty(tokenItem.getIconUrl())) {
                RequestManager requestManager = Glide.with(context);
                Integer resId = placeholderRes;
                RequestBuilder drawableRequest = requestManager.as(Drawable.class);
                drawableRequest.load(resId).into(tokenLogo);
            } else {
                ((RequestBuilder) ((RequestBuilder) Glide.with(context).load(tokenItem.getIconUrl())
                        .apply(com.bumptech.glide.request.RequestOptions.bitmapTransform(new com.bumptech.glide.load.resource.bitmap.CircleCrop()))
                        .placeholder(placeholderRes)).error(placeholderRes)).into(tokenLogo);
            }
        } else
            tokenLogo.setVisibility(View.GONE);

        // The title is always centred and adapter.gravity can only add bits; for example, gravity 0
        // gives Gravity.CENTER.
        int gravity = adapter.gravity | Gravity.CENTER;
        TextView titleView = holder.titleView;
        titleView.setGravity(gravity);
        titleView.setText(token);
        titleView.setTextColor(context.getResources().getColor(R.color.xp_ds_text_primary));
        boolean isLarge = adapter.large;
        // The large style is used only when both large and showIcons are set; every other row gets
        // the regular medium style.
        int textAppearance = R.style.XpDsBodyRegularMedium;
        if (isLarge && adapter.showIcons)
            textAppearance = R.style.XpDsBodyLargeMedium;
        // The appearance is applied before the explicit sizes below, so those setTextSize calls
        // replace its size; rows that fall in none of those branches keep the appearance's size.
        titleView.setTextAppearance(textAppearance);

        View root = holder.rootView;
        // showIcons takes precedence over tall, which takes precedence over the
        // bold/multiSelect/multiLine group. The first two also fix the row and title height (44dp
        // or 48dp) and 12dp side padding; the last only sets 14sp text with a 20dp line height.
        if (adapter.showIcons) {
            if (isLarge) {
                titleView.setTextSize(16.0f);
                CrashReportHolder.setLineHeight(titleView, DensityUtils.dpToPx(24.0f));
            } else {
                titleView.setTextSize(14.0f);
                CrashReportHolder.setLineHeight(titleView, DensityUtils.dpToPx(20.0f));
            }
            ViewGroup.LayoutParams params = root.getLayoutParams();
            params.height = DensityUtils.dpToPx(44.0f);
            root.setLayoutParams(params);
            root.setPadding(DensityUtils.dpToPx(12.0f), root.getPaddingTop(), DensityUtils.dpToPx(12.0f), root.getPaddingBottom());
            ViewGroup.LayoutParams titleParams = titleView.getLayoutParams();
            titleParams.height = DensityUtils.dpToPx(44.0f);
            titleView.setLayoutParams(titleParams);
        } else if (adapter.tall) {
            titleView.setTextSize(14.0f);
            CrashReportHolder.setLineHeight(titleView, DensityUtils.dpToPx(20.0f));
            ViewGroup.LayoutParams params = root.getLayoutParams();
            params.height = DensityUtils.dpToPx(48.0f);
            root.setLayoutParams(params);
            root.setPadding(DensityUtils.dpToPx(12.0f), root.getPaddingTop(), DensityUtils.dpToPx(12.0f), root.getPaddingBottom());
            ViewGroup.LayoutParams titleParams = titleView.getLayoutParams();
            titleParams.height = DensityUtils.dpToPx(48.0f);
            titleView.setLayoutParams(titleParams);
        } else if (adapter.bold || adapter.multiSelect || adapter.multiLine) {
            titleView.setTextSize(14.0f);
            CrashReportHolder.setLineHeight(titleView, DensityUtils.dpToPx(20.0f));
        }

        List selectedItems = adapter.selectedItems;
        ImageView selectIcon = holder.selectIcon;
        // Selection compares the token with equals through contains; the background depends on the
        // mode: tall rows get the quaternary drawable, single-select rows without icons get the
        // radio drawable, and the rest get the contract selection drawable.
        if (selectedItems != null && selectedItems.contains(token)) {
            if (adapter.tall)
                root.setBackgroundResource(R.drawable.bg_xp_ds_quaternary3_6);
            else
                root.setBackgroundResource(!adapter.multiSelect && !adapter.showIcons ? R.drawable.bg_radio_item : R.drawable.bg_xp_contract_select_6);
            selectIcon.setVisibility(View.VISIBLE);
        } else {
            // Unselected rows are set to transparent explicitly, so a recycled row that was
            // selected before does not keep its highlight or check icon.
            root.setBackgroundResource(android.R.color.transparent);
            selectIcon.setVisibility(View.GONE);
        }
        return convertView;
    }
}
