/*
 * Modal screen that shows three swipeable invite posters, each stamped with a QR code for the
 * share URL it received. The user can save the current poster, copy the link text, or share the
 * poster image. onInitViews reads the extras, builds one page per poster into a shared list, and
 * hands the list to the pager. onContentViewSet then attaches listeners, including one on the
 * pager, so onInitViews must run first. Save and share both capture whatever view
 * currentPosterView holds. Permission results are routed back through this activity as the
 * PermissionListener.
 */
package io.bhex.app.account.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import com.ie.exchange.R;

import app.base.fragment.ActiveCheckable;
import app.base.fragment.BaseAppCompatActivity;
import app.barcode2.QrCodeImage;
import app.callback.AccountTaskPresenter;
import app.chars.AppHelper;
import app.clicks.ScalePageTransformer;
import androidx.core.content.ContextCompat;
import app.di.DensityUtils;
import androidx.core.view.ViewCompat;
import app.network.ToastUtils;
import permission.PermissionListener;
import app.ui.animation.WindowAnimations;
import io.bhex.app.account.presenter.BrokerSharePosterView;
import io.bhex.app.base.BaseActivity;
import io.bhex.app.trade.ui.ViewListPagerAdapter;
import io.bhex.app.utils.AppUtils;
import io.bhex.app.utils.DialogHelper;
import io.bhex.sdk.data_manager.GeneralHelper;
import io.bhex.sdk.data_manager.RateAndLocalManager$LocalKind;
import market.PageChangeListener;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

public class BrokerSharePosterActivity extends BaseActivity<AccountTaskPresenter, BrokerSharePosterView> implements View.OnClickListener, BrokerSharePosterView, PermissionListener {

    public static final int RESULT_NONE = 0;
    public static final int NONE = 0;

    public ViewPager posterPager;
    public ViewListPagerAdapter posterAdapter;

    /**
     * Root views of the pager pages; the adapter is built on this same list.
     */
    public ArrayList posterViews;
    public LayoutInflater inflater;
    /**
     * Set to the first page in onInitViews; save and share capture this view.
     */
    public View currentPosterView;

    public String shareContent;
    public String shareUrl;

    @Override
    public final BaseAppCompatActivity createPresenter() {
        return new AccountTaskPresenter(12);
    }

    @Override
    public final ActiveCheckable createView() {
        return this;
    }

    @Override
    public final void onContentViewSet() {
        viewFinder.findView(R.id.top_view).setOnClickListener(this);
        viewFinder.findView(R.id.shareSaveImg).setOnClickListener(this);
        viewFinder.findView(R.id.shareCopyLink).setOnClickListener(this);
        viewFinder.findView(R.id.btnMore).setOnClickListener(this);


        // posterPager is assigned in onInitViews, so it must already exist when this line runs.
        posterPager.addOnPageChangeListener(new PageChangeListener(2, this));

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fade-in plays only on a fresh start, so a recreated activity with saved state does
        // not replay it.
        WindowAnimations.applyDimMask(this);

        if (savedInstanceState == null) {
            overridePendingTransition(R.anim.main_tab_fade_in, 0);
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_broker_share_poster_layout;
    }

    @Override
    public final void onInitViews() {
        View v = viewFinder.findView(R.id.modal_container);
        // The original bottom padding is read before any insets are applied and passed to the
        // listener.
        final int paddingBottom = v.getPaddingBottom();
        ViewCompat.setOnApplyWindowInsetsListener(v,new PaddingInsetsListener(paddingBottom,2));
        ViewCompat.requestApplyInsets(v);

        // Either extra can be null, for example when BrokerActivity had no agent info yet.
        shareUrl = getIntent().getStringExtra("shareUrl");
        shareContent = getIntent().getStringExtra("shareContent");

        posterPager = (ViewPager) viewFinder.findView(R.id.sharePostersVP);
        // With three posters, a limit of 3 keeps every page created while the user swipes.
        posterPager.setOffscreenPageLimit(3);
        posterPager.setPageMargin(DensityUtils.dp2px(20));
        // Turning off child clipping, together with the 20dp margin and the 0.875 scale
        // transformer, lets the neighbouring posters show at the edges.
        posterPager.setClipChildren(false);

        posterViews = new ArrayList();
        posterAdapter = new ViewListPagerAdapter(posterViews);
        posterPager.setAdapter(posterAdapter);
        posterPager.setPageTransformer(true, new ScalePageTransformer(0.875f, true));

        inflater = LayoutInflater.from(this);

        String[] permissions = new String[0];
        if (!AppHelper.hasPermissions(this, permissions)) {
            // Request code 5 is the one onPermissionDenied ignores, so a refusal here does not
            // close the screen.
            AppHelper.requestPermissions(this, getString(R.string.file_read_write_permission_hint), 5, permissions);
        }

        RateAndLocalManager$LocalKind localKind = (RateAndLocalManager$LocalKind) GeneralHelper.getInstance(this).secondary;

        ArrayList<Integer> posters = new ArrayList<>();
        // Any locale code containing "zh" picks the Chinese posters; every other locale gets the
        // English set.
        if (localKind.code.contains("zh")) {
            posters.add(R.mipmap.bg_broker_poster_1_zh);
            posters.add(R.mipmap.bg_broker_poster_2_zh);
            posters.add(R.mipmap.bg_broker_poster_3_zh);
        } else {
            posters.add(R.mipmap.bg_broker_poster_1_en);
            posters.add(R.mipmap.bg_broker_poster_2_en);
            posters.add(R.mipmap.bg_broker_poster_3_en);
        }

        for (int i = 0; i < posters.size(); i++) {
            int posterSource = posters.get(i);
            // Each item is inflated without a parent. Its shareView (the item's root, holding the
            // poster and the QR code) is added to the pager and is what gets captured as the image.
            View shareImageView = inflater.inflate(R.layout.item_share_image_layout, null, false);
            View shareView = shareImageView.findViewById(R.id.shareView);
            ImageView qrcodeImageView = shareImageView.findViewById(R.id.qrcode);
            ImageView posterImageView = shareImageView.findViewById(R.id.poster);

            Bitmap posterBitmap = BitmapFactory.decodeResource(getResources(), posterSource);

            // Each poster is decoded from its resource and rounded with a 12dp corner radius.
            Bitmap roundCornerBitmap = ToastUtils.toRoundCorner(posterBitmap, DensityUtils.dp2px(12));
            posterImageView.setImageBitmap(roundCornerBitmap);
            // The QR code is drawn only for a non-empty shareUrl: 52dp, black on white, with the
            // invite logo in the middle. Without a URL the poster shows no code.
            if (shareUrl != null && !shareUrl.isEmpty()) {
                Bitmap qrBitmap = QrCodeImage.generateQrCode(shareUrl, DensityUtils.dp2px(52),
                        ContextCompat.getColor(this, R.color.color_black), ContextCompat.getColor(this, R.color.color_white),
                        ToastUtils.getBitmap(this, R.mipmap.ie_invite_qr_logo));
                qrcodeImageView.setImageBitmap(qrBitmap);
            }
            posterViews.add(shareView);
            if (i == 0) {
                currentPosterView = shareView;
            }
        }

        // The adapter already holds this list; reassigning it and notifying makes the pager pick
        // up the three pages.
        posterAdapter.views = posterViews;
        posterAdapter.notifyDataSetChanged();
        posterPager.setCurrentItem(0);
    }

    @Override
    public final void finish() {
        super.finish();
        // The fade-out runs on every finish, including the ones triggered by save, share and a
        // denied permission.
        overridePendingTransition(0, R.anim.main_tab_fade_out);
    }

    @Override
    public void onClick(View v) {
        // Stays null unless the permission check passes and a poster view exists.
        Bitmap bitmap = null;
        switch (v.getId()) {
            case R.id.top_view:
                finish();
                break;
            case R.id.shareSaveImg:
                String[] savePermissions = new String[0];
                if (!AppHelper.hasPermissions(this, savePermissions)) {
                    AppHelper.requestPermissions(this, getString(R.string.file_read_write_permission_hint), 5, savePermissions);
                } else {
                    if (currentPosterView != null) {
                        currentPosterView.buildDrawingCache();
                        bitmap = currentPosterView.getDrawingCache();
                    }
                }
                // The name is "share_" plus the current time in milliseconds, so successive saves
                // get distinct files. The screen closes afterwards.
                String fileName = "share_" + System.currentTimeMillis();
                ToastUtils.saveBitmap(this, fileName, bitmap);
                ToastUtils.showToast(getString(R.string.string_save_success));
                finish();
                break;
            case R.id.shareCopyLink:
                if (shareUrl != null) {
                    // Copies the share content, two spaces, then the URL, for example "Join me"
                    // gives "Join me  " followed by the URL. With no content only the URL is
                    // copied; with no URL nothing is copied.
                    String content = "";
                    if(shareContent!=null){
                        content = shareContent + "  ";
                    }
                    content += shareUrl;

                    AppUtils.copyText(this, content, false, 0);
                }
                break;
            case R.id.btnMore:
                String[] sharePermissions = new String[0];
                if (!AppHelper.hasPermissions(this, sharePermissions)) {
                    AppHelper.requestPermissions(this, getString(R.string.file_read_write_permission_hint), 5, sharePermissions);
                } else {
                    if (currentPosterView != null) {
                        currentPosterView.buildDrawingCache();
                        bitmap = currentPosterView.getDrawingCache();
                    }
                }
                // The image is saved and shared only when a capture succeeded, but the screen
                // closes in every case.
                if (bitmap != null) {
                    String fileName1 = "share_" + System.currentTimeMillis();
                    android.net.Uri fileUrl = ToastUtils.saveBitmap(this, fileName1, bitmap);
                    AppHelper.shareContent(this, fileUrl);
                }
                finish();
                break;
        }
    }


    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Hands the result to AppHelper, which calls back into this activity's permission methods.
        AppHelper.dispatchPermissionResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public final boolean isAccountPage() {
        return true;
    }

    @Override
    public final void onPermissionsDenied(List rationalePermissions) {
        // When a denied permission has a rationale, a one-button reminder dialog is shown;
        // MultiCallbackHandler mode 2 handles its button.
        DialogHelper.showOneButtonDialog(this,
                getString(R.string.string_reminder),
                getString(R.string.file_read_write_permission_hint),
                getString(R.string.string_i_know),
                false,
                new MultiCallbackHandler(2, this));

    }


    public final void onPermissionDenied(int requestCode, ArrayList deniedPermissions) {
        // Request code 5 (the storage request above) is ignored; any other code shows a toast and
        // closes the screen.
        switch (requestCode) {
            case 5:
                break;
            default:
                Toast.makeText(this, "request permission fail!", Toast.LENGTH_SHORT).show();
                finish();
                break;
        }
    }
}
