/*
 * Builds the share poster pages shown in a pager, one page per entry of the items array. Every
 * page repeats the project name, a follower line with its digit ratio highlighted in white, a
 * circular avatar and a QR code of the stored content. Pages differ only in the labels and values
 * read from their own item. Values are colored by sign through setColoredText, and the static
 * helpers format basis-point rates and amounts into poster text. Attached pages are kept in
 * pageViews by position until the pager destroys them.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import app.barcode2.QrCodeImage;
import app.di.DensityUtils;
import app.network.ToastUtils;
import util.StringUtils;
import com.ie.exchange.R;

import io.bhex.app.trade.ui.zalmevik.ZalmeVikSharePosterActivity;
import io.bhex.app.trade.ui.TaskHolder;
import io.bhex.app.utils.AppUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class SharePosterPagerAdapter extends PagerAdapter {

    public final ZalmeVikSharePosterActivity activity;
    public final TaskHolder[] items;
    public final String projectName;
    public final String avatarUrl;
    public final int followerCount;
    public final int positionCount;
    public String qrContent;
    public final View[] pageViews = new View[3];

    public SharePosterPagerAdapter(
            ZalmeVikSharePosterActivity activity,
            TaskHolder[] items,
            String projectName,
            String avatarUrl,
            int followerCount,
            int positionCount,
            String qrContent) {

        this.activity = activity;
        this.items = items;
        this.projectName = projectName;
        this.avatarUrl = avatarUrl;
        this.followerCount = followerCount;
        this.positionCount = positionCount;
        this.qrContent = qrContent;
    }

    /**
     * Basis points become a percent cut to two decimals toward zero, e.g. 1234 gives 12.34 and -50
     * gives -0.50 before AppUtils formatting. Only positive rates get a plus sign, and a percent
     * sign is then appended.
     */
    public static String formatRate(int rateBp) {
        BigDecimal rate = new BigDecimal(rateBp).divide(new BigDecimal(100));
        String prefix = rate.signum() > 0 ? "+" : "";
        return StringUtils.newBuilder(prefix)
                .append(AppUtils.formatNumber(rate.setScale(2, RoundingMode.DOWN).toPlainString()))
                .append("%")
                .toString();
    }

    public static String formatAmount(String amount) {

        if(TextUtils.isEmpty(amount)){
            return "--";
        }

        try {
            // Truncates toward zero, then groups thousands, e.g. "1234.567" gives "1,234.56" and
            // "-1.239" gives "-1.23"; non-numeric text comes back unchanged.
            BigDecimal bd = new BigDecimal(amount).setScale(2, RoundingMode.DOWN);
            return new DecimalFormat("#,##0.00").format(bd);
        } catch (NumberFormatException e) {
            return amount;
        }
    }

    /**
     * One or more decimal digits in any script, a slash, and more digits, such as "12/50".
     */
    public static final Pattern RATIO_PATTERN = Pattern.compile("\\p{Nd}+/\\p{Nd}+");

    public void loadQrCode(ImageView ivQrCode) {

        if (ivQrCode == null || TextUtils.isEmpty(qrContent)) return;

        int sizePx = DensityUtils.dp2px(56);
        // A 56 dp black-on-white code is generated with the launcher icon bitmap passed along; a
        // null bitmap leaves the view's current image.
        Bitmap bitmap = QrCodeImage.generateQrCode(
                qrContent, sizePx, Color.BLACK, Color.WHITE,
                ToastUtils.getBitmap(activity, R.mipmap.ic_launcher));

        if (bitmap != null) {
            ivQrCode.setImageBitmap(bitmap);
        }
    }

    public void setColoredText(TextView target, String text, boolean allowPrefix) {
        if (TextUtils.isEmpty(text)) {
            target.setText("--");
            target.setTextColor(Color.WHITE);
            return;
        }

        target.setText(text);
        if (!allowPrefix) {
            target.setTextColor(Color.WHITE);
            return;
        }

        int sign = 0;
        try {
            // Percent signs, commas and one leading plus are stripped before parsing, e.g.
            // "+1,234.50%" parses as 1234.50 and gets the positive color, while text like "--"
            // fails to parse and stays white.
            String numericText = text.replace("%", "").replace(",", "").trim();
            if (numericText.startsWith("+")) {
                numericText = numericText.substring(1);
            }
            sign = new BigDecimal(numericText).signum();
        } catch (NumberFormatException ignored) {
            // Keep default white color for non-numeric fallback text.
        }

        if (sign > 0) {
            target.setTextColor(AppUtils.getPositiveColor(activity));
        } else if (sign < 0) {
            target.setTextColor(AppUtils.getNegativeColor(activity));
        } else {
            target.setTextColor(Color.WHITE);
        }
    }

    @Override
    public int getCount() {
        // A null items array yields an empty pager.
        return items == null ? 0 : items.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        // Clearing the slot keeps pageViews holding only pages still attached to the container.
        pageViews[position] = null;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        LayoutInflater inflater = LayoutInflater.from(activity);
        // The page is inflated without attaching and added to the container at the end, as the
        // pager contract requires.
        View page = inflater.inflate(R.layout.item_copy_trade_share_poster, container, false);

        TextView tvProjectName = page.findViewById(R.id.tvProjectName);
        TextView tvFollowers = page.findViewById(R.id.tvFollowers);
        ImageView ivAvatar = page.findViewById(R.id.ivAvatar);

        String displayName = TextUtils.isEmpty(projectName) ? "" : projectName;
        tvProjectName.setText(displayName);

        SpannableString followersText = new SpannableString(
                activity.getString(R.string.copy_trade_share_poster_followers, followerCount, positionCount)
        );
        Matcher matcher = RATIO_PATTERN.matcher(followersText);
        // Only the first ratio in the formatted string is colored.
        if (matcher.find()) {
            followersText.setSpan(
                    new ForegroundColorSpan(Color.WHITE),
                    matcher.start(),
                    matcher.end(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            );
        }
        tvFollowers.setText(followersText);

        // Without an avatar URL no image load is started; otherwise the same drawable serves as
        // both placeholder and error image.
        if (!TextUtils.isEmpty(avatarUrl)) {
            Context context = activity;
            ((com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(context).load(avatarUrl)
                    .apply(com.bumptech.glide.request.RequestOptions.bitmapTransform(new com.bumptech.glide.load.resource.bitmap.CircleCrop()))
                    .placeholder(R.drawable.xp_copy_trade_avatar_poster))
                    .error(R.drawable.xp_copy_trade_avatar_poster))
                    .into(ivAvatar);
        }

        TaskHolder rateHolder = items[position];
        TextView tvSubLabel = page.findViewById(R.id.tvSubLabel);
        TextView tvSubValue = page.findViewById(R.id.tvSubValue);

        TextView tvMainLabel = page.findViewById(R.id.tvMainLabel);
        TextView tvMainValue = page.findViewById(R.id.tvMainValue);

        // Each item supplies the main label in target, the sub label in helper, the sub value in
        // state and the main value in owner, all read as strings.
        tvMainLabel.setText(TextUtils.isEmpty((String)rateHolder.target) ? "" : (String)rateHolder.target);

        String helper = (String)rateHolder.helper;
        tvSubLabel.setText(TextUtils.isEmpty(helper) ? "" : helper);

        // The attached flag decides whether the sub value is sign-colored, while the main value is
        // always passed with coloring enabled.
        setColoredText(tvSubValue, (String)rateHolder.state, rateHolder.attached);
        setColoredText(tvMainValue, (String)rateHolder.owner, true);

        ImageView ivQrCode = page.findViewById(R.id.ivQrCode);
        loadQrCode(ivQrCode);

        container.addView(page);
        pageViews[position] = page;
        // The page itself is the key object, which matches the identity check in isViewFromObject.
        return page;
    }
}
