/*
 * Hosts a web page in a fragment. initViews2 reads the url, title and flags from the arguments,
 * sets up the title bar, WebView settings, clients and pull-to-refresh, and then passes the
 * address to loadUrl. loadUrl rewrites the query, builds headers and a user agent, and syncs
 * cookies before loading. The keepOriginalUrl flag is set in initViews2 before loadUrl runs, and
 * it switches off the host swap, cookie syncing, the JavaScript bridge, the headers and the user
 * agent. File picking goes through showPickerSheet and checkPermissionsAndOpen, which put a
 * FileChooserCallback on the shared RequestDefaults.requestOptions picker; onActivityResult and
 * onPermissionsGranted later read that picker, and onDestroy clears its callback.
 */
package app.web;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.DispatchingTouchListener;
import androidx.fragment.app.FragmentActivity;
import androidx.media.MessageDispatcher;

import com.bumptech.glide.AppGlobals;
import com.bumptech.glide.manager.ImagePicker;
import com.ie.exchange.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.alertview.AlertView;
import app.base.fragment.ActiveCheckable;
import app.base.fragment.FragmentCallbacks;
import app.callback.TokenIntroPresenter;
import app.captcha.CaptchaBridge;
import app.chars.AppHelper;
import app.common.AppUtils;
import app.config.ServerConfig;
import app.cookie2.CookieSession;
import support.ImageDecoder;
import app.di.DensityUtils;
import app.domain.BackupDomainManager;
import app.image.ImageCallback;
import app.image.RequestDefaults;
import permission.PermissionListener;
import app.refresh.RefreshListener;
import app.request.RequestAction;
import app.util4.MultiTypeHelper;
import app.webview.ui.LongClickHandler;
import base.mvp.BaseMvpFragment;
import io.bhex.app.app.BHexApplication;
import io.bhex.app.trade.ui.DialogDismissListener;
import io.bhex.app.trade.ui.TaggedTradeCallback;
import io.bhex.app.utils.DismissClickListener;
import io.bhex.app.utils.ImageShareClickListener;
import io.bhex.app.view.TopBar;
import io.bhex.app.view.alertview.AlertView$Style;
import io.bhex.app.web.DsWebView;
import io.bhex.sdk.data_manager.GeneralHelper;

import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Acts as its own view, since createView returns this. It is also the PermissionListener that
 * onRequestPermissionsResult hands to AppHelper, so granted requests come back to
 * onPermissionsGranted.
 */
public class WebFragment extends BaseMvpFragment<TokenIntroPresenter, Object> implements ActiveCheckable,
    PermissionListener {
    public TopBar titleBar;

    /**
     * Comes from the "url" argument, and its host may be swapped in initViews2. loadUrl falls back
     * to this value when it is given an empty address.
     */
    public String url;
    /**
     * Becomes true only when the "title" argument is non-empty.
     */
    public boolean hasTitle;
    /**
     * Comes from "bMainFragment". When true, the left back icon is hidden, a refresh icon replaces
     * it on the right, and no close icon is shown.
     */
    public boolean isMainFragment = false;

    public DsWebView webView;
    public View networkErrorView;
    public ProgressBar progressBar;

    public boolean isFirstLoad = false;
    public boolean isLoading = false;
    public JsResponder callbackHandler;

    public static final String[] SCHEMES = {"http", "https", "wvjbscheme"};

    public WebFragment() {
        new MessageDispatcher(22, this);
    }

    @Override
    public final View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates with no parent, so the root's layout attributes are not resolved against
        // container here.
        return inflater.inflate(R.layout.web_layout, null, false);
    }

    @Override
    public final FragmentCallbacks createPresenter() {
        return new TokenIntroPresenter(4);
    }

    public final void onListLoaded(List list) {

    }

    @Override
    public final ActiveCheckable createView() {
        return this;
    }

    @Override
    public final void notifyVisibilityChanged(boolean visibleToUser) {
        super.notifyVisibilityChanged(visibleToUser);
        if (visibleToUser) {
            if (!TextUtils.isEmpty(null)) {
                throw null;
            }
        }
    }

    @Override
    public final void onDataInit() {
        // Needs webView to be set already, which only happens in initViews2 when arguments are
        // present.
        webView.setOnLongClickListener(new LongClickHandler(1, this));
    }

    @Override
    public final void initViews2() {
        // Without arguments the whole setup is skipped, and webView, titleBar and the other views
        // stay null.
        Bundle args = getArguments();
        if (null != args) {
            url = args.getString("url");
            // keep_original_url changes several things. It skips the host rewrite, turns cookies
            // off, leaves out the "app" JavaScript interface, uses PageClient instead of
            // WebFragmentClient, and makes loadUrl skip query rewriting.
            keepOriginalUrl = args.getBoolean("keep_original_url", false);
            if (!keepOriginalUrl) {
                 try {
                    URL urlConfig = new URL(ServerConfig.webUrl);
                    String configHost = urlConfig.getHost();
                    URL urlCurrent = new URL(url);
                    String currentHost = urlCurrent.getHost();
                    if (BackupDomainManager.getInstance().isKnownDomain(currentHost)
                            && !currentHost.equals(configHost)) {
                        // replaceFirst treats the host as a regular expression, where each dot
                        // matches any character; the first match is normally the authority itself.
                        url = url.replaceFirst(currentHost, configHost);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            String title = args.getString("title");
            int titleStyle = args.getInt("title_text_appearance", 0);
            isMainFragment = args.getBoolean("bMainFragment");
            titleBar = (TopBar) viewFinder.findView(R.id.topBar);
            // Long titles stay on one line and are cut off with an ellipsis at the end.
            if (args.getBoolean("single_line_title", false)){
                titleBar.singleLine = true;
                TextView titleView = titleBar.titleView;
                titleView.setSingleLine(true);
                titleView.setEllipsize(TextUtils.TruncateAt.END);
            }
            titleBar.setLeftImg(com.ie.exchange.R.drawable.xp_common_icon_back);
            if (titleStyle != 0) titleBar.setTitleAppearance(titleStyle);
            webView = (DsWebView) viewFinder.findView(R.id.webView);
            // Picks a dark or white background by theme, so the area behind the page matches the
            // theme before any content draws.
            webView.setBackgroundColor(io.bhex.app.utils.AppUtils.isDarkMode() ? 0xff171a1f : 0xffffffff);
            networkErrorView = viewFinder.findView(R.id.ll_network_error);
            // The shared NavClickListener gets a different integer for each view it is attached
            // to: 0 for the error view, 1 for the close icon, 2 for the left icon and 3 for the
            // right icon.
            networkErrorView.setOnClickListener(new NavClickListener(this, 0));
            progressBar = (ProgressBar) viewFinder.findView(R.id.pb);
            // Only pages that are not the main page get the close icon in the second right image
            // slot.
            if (!isMainFragment) {
                ImageView closeView = titleBar.getRightImg2();
                closeView.setImageResource(com.ie.exchange.R.mipmap.icon_close);
                closeView.setContentDescription( getString(R.string.string_close_page));
                closeView.setVisibility(View.VISIBLE);

                closeView.setOnClickListener(new NavClickListener(this, 1));
            }

            //填充topbar
            titleBar.findViewById(com.ie.exchange.R.id.title_bar_left_img).setOnClickListener(new NavClickListener(this, 2));

            // On the main page the status bar spacer is shown, and the right image becomes a 40 dp
            // refresh icon.
            if (isMainFragment){
                viewFinder.findView(com.ie.exchange.R.id.myStatusBar).setVisibility(View.VISIBLE);
                titleBar.findViewById(com.ie.exchange.R.id.title_bar_right_image).setVisibility(View.VISIBLE);
                ((ImageView)titleBar.findViewById(com.ie.exchange.R.id.title_bar_right_image)).setImageResource(com.ie.exchange.R.mipmap.icon_fresh);
                ViewGroup.LayoutParams layoutParams = titleBar.findViewById(com.ie.exchange.R.id.title_bar_right_image).getLayoutParams();
                layoutParams.height = DensityUtils.dpToPx(40.0F);
                layoutParams.width = DensityUtils.dpToPx(40.0F);
                titleBar.findViewById(com.ie.exchange.R.id.title_bar_right_image).setLayoutParams(layoutParams);
                titleBar.findViewById(com.ie.exchange.R.id.title_bar_right_image).setOnClickListener(new NavClickListener(this, 3));
                titleBar.findViewById(com.ie.exchange.R.id.title_bar_left_img).setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(title)) {
                titleBar.setTitle(title);
                hasTitle = true;
            } else {
                hasTitle = false;
            }
            // WebView reports load progress from 0 to 100, so the bar's maximum is set to match.
            progressBar.setMax(100);
            // JavaScript, zoom, DOM storage and databases are on. Wide viewport together with
            // overview mode lets a page lay out at its own width and then fit the screen. Content
            // access and cross-origin access from file URLs are off.
            WebSettings webSettings = webView.getSettings();
            webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
            webSettings.setJavaScriptEnabled(true);
            webSettings.setSupportZoom(true);
            webSettings.setBuiltInZoomControls(true);
            webSettings.setUseWideViewPort(true);//自适应屏幕
            webSettings.setDefaultTextEncodingName("UTF-8");
            webSettings.setLoadWithOverviewMode(true);
            webSettings.setCacheMode(android.webkit.WebSettings.LOAD_DEFAULT);
            webSettings.setAllowFileAccess(true);
            webSettings.setDatabaseEnabled(true);
            webSettings.setDomStorageEnabled(true);
            webSettings.setGeolocationEnabled(true);
            webSettings.setAllowContentAccess(false);
            webSettings.setAllowFileAccessFromFileURLs(false);
            webSettings.setAllowUniversalAccessFromFileURLs(false);
            // CookieManager is process-wide, so this setting reaches every WebView in the app, and
            // this class never sets it back to true.
            if (keepOriginalUrl) {
                CookieManager cookieManager = CookieManager.getInstance();
                cookieManager.setAcceptCookie(false);
            }
            webView.setOnTouchListener(new DispatchingTouchListener(3, this));
            if (!keepOriginalUrl) {
                // Pages can reach CaptchaBridge as window.app, but only when the original url is
                // not kept.
                webView.addJavascriptInterface(
                        new CaptchaBridge(new TaggedTradeCallback(21, this)),
                        "app");
            }
            ChromeClient webChromeClient = new ChromeClient(new PageChromeListener(this));
            webView.setWebChromeClient(webChromeClient);
            if (keepOriginalUrl) {
                webView.setWebViewClient(new PageClient(this));
            } else {
                // The field is assigned only in this branch, so webViewClient stays null when
                // keepOriginalUrl is set.
                webViewClient = new WebFragmentClient(this, webView);
                webView.setWebViewClient(webViewClient);
            }
            // Runs after keepOriginalUrl and the clients are set, because loadUrl reads the flag
            // to choose its path.
            loadUrl(url);
            SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) viewFinder.findView(R.id.refreshLayout);
            // A pull-to-refresh goes to a PageChromeListener. ScrollStateChecker then decides when
            // the WebView counts as scrolled to its edge, so a pull can start.
            smartRefreshLayout.setOnRefreshListener(new PageChromeListener(this));
            smartRefreshLayout.setOnLoadMoreListener(new ImageDecoder(17));
            ScrollStateChecker scrollStateChecker = new ScrollStateChecker(0, this);
            smartRefreshLayout.setScrollBoundaryDecider(scrollStateChecker);
        }
    }

    /**
     * False by default. initViews2 sets it from "keep_original_url" before the first load.
     */
    public boolean keepOriginalUrl = false;

    /**
     * Returns true when the back press was used to step back in the WebView history; otherwise it
     * returns false so the caller can handle it.
     */
    public final boolean handleBackPress() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            // If the history index read after goBack is 0 or 1 on the main page, the title bar
            // switches to the refresh icon alone.
            if (webView.copyBackForwardList().getCurrentIndex() <= 1 && isMainFragment){
                showRightIconOnly();
            }
            return true;
        }
        return false;
    }

    /**
     * Rewrites the query of http and https addresses, then loads the page. Without keepOriginalUrl
     * it also adds an Accept-Language header, a custom user agent and the session cookies.
     */
    public final void loadUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            url = this.url;
        }
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Uri uri = Uri.parse(url);
        // Only http and https addresses get their query rebuilt; any other scheme is loaded
        // exactly as given.
        if ("http".equalsIgnoreCase(uri.getScheme()) || "https".equalsIgnoreCase(uri.getScheme())) {
            Uri helpCenter = TextUtils.isEmpty(AppUtils.helpUrl) ? null : Uri.parse(AppUtils.helpUrl);
            // 如果是帮助中心URL，添加theme参数
            boolean isHelpCenter = !keepOriginalUrl
                    && helpCenter != null
                    && TextUtils.equals(uri.getScheme(), helpCenter.getScheme())
                    && TextUtils.equals(uri.getAuthority(), helpCenter.getAuthority())
                    && TextUtils.equals(uri.getPath(), helpCenter.getPath());
            List<String> query = new ArrayList<>();
            String encodedQuery = uri.getEncodedQuery();
            if (!TextUtils.isEmpty(encodedQuery)) {
                String[] parts = encodedQuery.split("&");
                for (String part: parts) {
                    // The split limit of 2 gives a key of "a" for "a=b=c". A part with no equals
                    // sign is taken whole as the key, and the key is decoded before it is
                    // compared.
                    String key = Uri.decode(part.split("=", 2)[0]);
                    if ("from".equals(key) || isHelpCenter && ("channel".equals(key) || "theme".equals(key)))
                        continue;
                    query.add(part);
                }
            }
            Uri.Builder builder = uri.buildUpon().encodedQuery(TextUtils.join("&", query));
                if (isHelpCenter) {
                    builder.appendQueryParameter("theme", io.bhex.app.utils.AppUtils.isDarkMode() ? "dark" : "light");
                } else {
                    builder.appendQueryParameter("from", "app");
                    // With keepOriginalUrl set the query is still rebuilt: from is replaced by
                    // from=app, and only the channel step is left out. An existing channel value
                    // is kept rather than added again.
                    if (!keepOriginalUrl && uri.getQueryParameter("channel") == null)
                        builder.appendQueryParameter("channel", io.bhex.app.utils.AppUtils.getChannel(getActivity()));
                }
            url = builder.build().toString();
        }
        // With keepOriginalUrl the page loads with no extra header, no user agent change and no
        // cookie sync.
        if (keepOriginalUrl) {
            webView.loadUrl(url);
            return;
        }
        WebView webview = webView;
        HashMap<String, String> header = new HashMap<>();
        String localeUrlTag = GeneralHelper.getInstance(BHexApplication.getInstance())
            .getLocaleUrlTag();
        // An empty locale tag sends no Accept-Language header, but the user agent below still gets
        // "lang/" with nothing after it.
        if (!localeUrlTag.isEmpty()) header.put("Accept-Language", localeUrlTag);

        WebSettings webSettings = webView.getSettings();
        // The user agent has the form "exampleApp/<version> Android lang/<tag> <release> <default
        // agent>", so the platform's own agent string stays at the end.
        String newUA= "exampleApp/" + AppGlobals.getAppVersionName(getActivity()) + " Android" +
                " lang/" + localeUrlTag +
                " " + android.os.Build.VERSION.RELEASE +
                " " +webSettings.getDefaultUserAgent(getActivity());
        webView.getSettings().setUserAgentString(newUA);
        // Cookies for all backup domains are copied into the WebView before loading, so the first
        // request already carries the session.
        CookieSession.getInstance().syncCookiesToWebView(getActivity(),
            BackupDomainManager.getInstance().getDomains());
        webview.loadUrl(url, header);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The shared picker lives longer than this fragment, and its callback was built with this
        // fragment, so the callback is cleared here.
        RequestDefaults.requestOptions.callback = null;
    }

    /**
     * Holds the two labels of the last sheet: a capture entry first and a gallery entry second.
     */
    public String[] pickerItems;

    /**
     * Labels the capture entry for video or photo according to videoMode. FileChooserCallback
     * receives the choice, and fromFileChooser is passed through to it unchanged.
     */
    public static void showPickerSheet(WebFragment fragment, final boolean fromFileChooser) {
        if (fragment.videoMode) {
            fragment.pickerItems = new String[]{fragment.getString(R.string.string_take_video), fragment.getString(R.string.string_gallery)};
        } else {
            fragment.pickerItems = new String[]{fragment.getString(R.string.string_take_photo), fragment.getString(R.string.string_gallery)};
        }
        AlertView alert = new AlertView(null, fragment.getString(R.string.string_cancel), null, fragment.pickerItems,
                fragment.getActivity(), AlertView$Style.ActionSheet, new FileChooserCallback(fragment, fromFileChooser));
        alert.dismissCallback = new ImageDecoder(17);
        alert.show();
    }

    /**
     * Always sets the callback on the shared picker and turns off cropping before checking
     * permissions. If a permission is missing, it asks for it and returns, and
     * onPermissionsGranted later opens the same source.
     */
    public static void checkPermissionsAndOpen(WebFragment fragment, boolean fromCamera, boolean fromFileChooser) {
        ImagePicker picker = RequestDefaults.requestOptions;
        picker.callback = new FileChooserCallback(fragment, fromFileChooser);
        picker.crop = false;
        if (fromCamera) {
            // The camera uses request code 1 and the gallery uses code 2; onPermissionsGranted
            // tells the two apart by these codes.
            String[] permissions = new String[]{Manifest.permission.CAMERA};
            if (!AppHelper.hasPermissions(fragment.getActivity(), permissions)) {
                String rationale = fragment.getString(R.string.file_permission_hint);
                AppHelper.requestPermissionsWithHelper(new RequestAction(1, fragment),
                        rationale, 1, permissions);
                return;
            }
            ImagePicker.openCamera(fragment.getActivity(), fragment.videoMode);
        } else {
            String[] permissions = new String[0];
            if (!AppHelper.hasPermissions(fragment.getActivity(), permissions)) {
                String rationale = fragment.getString(R.string.file_permission_hint);
                AppHelper.requestPermissionsWithHelper(new RequestAction(1, fragment),
                        rationale, 2, permissions);
                return;
            }
            ImagePicker.openGallery(fragment.getActivity(), fragment.videoMode);
        }
    }

    /**
     * Null when keepOriginalUrl is set, because initViews2 only creates it in the other branch.
     */
    public WebFragmentClient webViewClient;

    public ValueCallback filePathCallback;
    /**
     * Chooses between video and photo for the sheet labels, for the camera and gallery calls, and
     * for the result handling in onActivityResult.
     */
    public boolean videoMode;
    public boolean hasFileChooser;

    /**
     * Sends a picker result to the callback stored on the shared picker, and does nothing when no
     * callback is set. Each request code follows its own path; a code it does not know is ignored.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        ImagePicker picker = RequestDefaults.requestOptions;
        FragmentActivity activity = getActivity();
        boolean videoMode = this.videoMode;
        ImageCallback callback = (ImageCallback) picker.callback;
        if (callback != null) {
            // A cancel ends every request with onConfirm.
            if (resultCode == Activity.RESULT_CANCELED) {
                callback.onConfirm();
                return;
            }
            switch (requestCode) {
                case 126:
                    // Here the picked content comes from data.getData(). Without data the callback
                    // gets onFinish.
                    if (data == null) {
                        callback.onFinish();
                        return;
                    }
                    // A video is passed on as its content Uri with no copy. An image is first
                    // copied into the picker's image file.
                    if (videoMode) {
                        callback.onResult(data.getData());
                        return;
                    }
                    ImagePicker.copyToFile(activity, data.getData(), ImagePicker.getImageFile(activity, false));
                    // A copy that did not produce a file ends the request with onFinish, not
                    // onResult.
                    if (!ImagePicker.getImageFile(activity, false).exists()) {
                        callback.onFinish();
                        return;
                    }
                    // checkPermissionsAndOpen sets crop to false, so requests it starts skip
                    // cropping and go straight to onResult.
                    if (picker.crop) {
                        picker.startCrop(activity);
                        return;
                    }
                    ((ImageCallback) picker.callback).onResult(Uri.fromFile(ImagePicker.getImageFile(activity, false)));
                    return;
                case 127:
                    // Here a result that is neither OK nor cancel falls out of the switch, and the
                    // callback is not called.
                    if (resultCode != Activity.RESULT_OK) {
                        break;
                    }
                    // Copies the file from getImageFile(activity, true) into the compressed file,
                    // and reports that file.
                    ImagePicker.copyToFile(activity, Uri.fromFile(ImagePicker.getImageFile(activity, true)),
                            ImagePicker.getCompressedFile(activity));
                    if (!ImagePicker.getCompressedFile(activity).exists()) {
                        callback.onFinish();
                        return;
                    }
                    ((ImageCallback) picker.callback).onResult(Uri.fromFile(ImagePicker.getCompressedFile(activity)));
                    return;
                case 128:
                    // Here a non-OK result is reported through onFinish, not ignored.
                    if (resultCode != Activity.RESULT_OK) {
                        callback.onFinish();
                        return;
                    }
                    if (videoMode) {
                        callback.onResult(data.getData());
                        return;
                    }
                    // An image result is copied from getImageFile(activity, false) into the
                    // compressed file, and it may then be cropped.
                    ImagePicker.copyToFile(activity, Uri.fromFile(ImagePicker.getImageFile(activity, false)),
                            ImagePicker.getCompressedFile(activity));
                    if (!ImagePicker.getCompressedFile(activity).exists()) {
                        callback.onFinish();
                        return;
                    }
                    if (picker.crop) {
                        picker.startCrop(activity);
                        return;
                    }
                    ((ImageCallback) picker.callback).onResult(Uri.fromFile(ImagePicker.getCompressedFile(activity)));
                    return;
                default:
                    break;
            }
        }
    }

    /**
     * Hides the back icon and shows the right icon. handleBackPress uses this once the main page
     * is back near the start of its history.
     */
    public final void showRightIconOnly() {
        titleBar.findViewById(com.ie.exchange.R.id.title_bar_left_img).setVisibility(View.GONE);
        titleBar.findViewById(com.ie.exchange.R.id.title_bar_right_image).setVisibility(View.VISIBLE);
    }

    /**
     * Restores the back icon. The right icon becomes INVISIBLE, not GONE, so it still takes up its
     * space.
     */
    public static void resetTitleBarIcons(WebFragment wv) {
        wv.titleBar.findViewById(com.ie.exchange.R.id.title_bar_left_img).setVisibility(View.VISIBLE);
        wv.titleBar.findViewById(com.ie.exchange.R.id.title_bar_right_image).setVisibility(View.INVISIBLE);
    }

    /**
     * Shows the dialog first, then gives its window a transparent background, a full-screen size
     * and the custom share layout as content. The MultiTypeHelper made from the bitmap is shared
     * by the share buttons and the dismiss listener.
     */
    public final void showShareDialog(Bitmap bitmap){
        String title = "";

        final FragmentActivity context = getActivity();
        final MultiTypeHelper weiboMultiMessage = new MultiTypeHelper(27, this, bitmap);
        final AlertDialog shareDialog = new AlertDialog.Builder(context).create();
        shareDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        shareDialog.setCanceledOnTouchOutside(false);
        shareDialog.setCancelable(true);
        shareDialog.setOnDismissListener(new DialogDismissListener(4, weiboMultiMessage));
        shareDialog.show();
        DensityUtils.getScreenWidth();
        LayoutInflater inflater = context.getLayoutInflater();
        RelativeLayout shareLayout = (RelativeLayout) inflater.inflate(R.layout.dialog_share_qrcode_layout, null);

        ImageView shareBitmapView = ( ImageView) shareLayout.findViewById(R.id.preViewImg);

        Bitmap shareBitmap =null;
        if (bitmap != null) {
            shareBitmapView.setVisibility(View.VISIBLE);
            try {
                // Uses the same factor on both axes, so the image keeps its shape. Example: a 1080
                // px screen minus 60 dp, which is 180 px at a density of 3, gives 900; a 1800×3000
                // bitmap then scales by 0.5 to 900×1500.
                int width = DensityUtils.getScreenWidth() - DensityUtils.dpToPx(60.0F);
                Matrix matrix = new Matrix();
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                float scaleWidth = (float)width / bitmap.getWidth();
                float scaleHeight = scaleWidth;
                matrix.postScale(scaleWidth, scaleHeight); // 长和宽放大缩小的比例
                shareBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false);
            } catch (Exception e) {
                e.printStackTrace();
            }
            shareBitmapView.setImageBitmap(shareBitmap);
        } else {
            shareBitmapView.setVisibility(View.GONE);
        }

        TextView titleView = shareLayout.findViewById(R.id.title);
        final TextView cancelView = shareLayout.findViewById(R.id.cancel);

        cancelView.setOnClickListener(new DismissClickListener(shareDialog, 8));

        // title is the empty string set at the top, so this branch is skipped. The branch below
        // hides the two share rows and labels the more button with string_share.
        if (!TextUtils.isEmpty(title)) {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(title);
        }

        TextView moreTxt = shareLayout.findViewById(R.id.moreBtnTitle);
        if (TextUtils.isEmpty(title)) {
            shareLayout.findViewById(R.id.shareWx).setVisibility(View.GONE);
            shareLayout.findViewById(R.id.shareWxFriends).setVisibility(View.GONE);


            String shareTxt =  context.getResources().getString(R.string.string_share);
            moreTxt.setText(shareTxt);
        } else {
            String moreTxtStr =  context.getResources().getString(R.string.string_more);
            moreTxt.setText(moreTxtStr);
        }

        // Each button gets its own index from 0 to 3 on an ImageShareClickListener, and all of
        // them share the same dialog and helper.
        shareLayout.findViewById(R.id.shareWx).setOnClickListener(new ImageShareClickListener(shareDialog, weiboMultiMessage, 0));
        shareLayout.findViewById(R.id.shareWxFriends).setOnClickListener(new ImageShareClickListener(shareDialog, weiboMultiMessage, 1));
        shareLayout.findViewById(R.id.shareSaveImg).setOnClickListener(new ImageShareClickListener(shareDialog, weiboMultiMessage, 2));
        shareLayout.findViewById(R.id.btnMore).setOnClickListener(new ImageShareClickListener(shareDialog, weiboMultiMessage, 3));
        shareLayout.findViewById(R.id.share_root).setOnClickListener(new io.bhex.app.account.ui.DialogDismissListener(shareDialog, 3));
        shareDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        shareDialog.getWindow().setContentView(shareLayout);
    }

    @Override public final void onRequestPermissionsResult(int requestCode, String[] permissions,
                                                     int[] grantResults) {
        // Passes this fragment as the listener, so granted requests come back to
        // onPermissionsGranted.
        AppHelper.dispatchPermissionResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public final void onPermissionsGranted(int requestCode, ArrayList perms) {
        // Codes 1 and 2 match the ones checkPermissionsAndOpen uses for the camera and the
        // gallery. The current videoMode is read again here, and other codes are ignored.
        if (requestCode == 1) {
            ImagePicker.openCamera(getActivity(), videoMode);
        } else if (requestCode == 2) {
            ImagePicker.openGallery(getActivity(), videoMode);
        }
    }

}
