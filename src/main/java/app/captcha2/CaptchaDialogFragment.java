/*
 * Shows a captcha web page in a rounded WebView inside a fixed 300 by 368 dp dialog and reports
 * the page's answer through a LoadCallback. onViewCreated builds the page URL from scene, the
 * configured web host, the locale and the theme. It then configures the WebView, installs the
 * JavaScript bridge, chrome client and CaptchaWebViewClient, and loads through loadUrlWithChannel,
 * which adds a channel parameter and syncs cookies. While pages load, CaptchaWebViewClient and
 * StreamAdapter drive loadingBar through showLoading and the hasError flag. The error paths in
 * CaptchaWebViewClient and CaptchaResponseHandler both set errorReported before calling onError2,
 * so the callback hears of at most one error per fragment instance.
 */
package app.captcha2;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.DispatchingTouchListener;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.DialogFragment;

import app.callback5.LoadCallback;
import app.captcha.CaptchaBridge;
import app.compat.ActionRunnable;
import app.config.ServerConfig;
import app.cookie2.CookieSession;
import app.di.DensityUtils;
import app.domain.BackupDomainManager;
import app.web.ChromeClient;
import app.web.ScrollStateChecker;

import androidx.core.content.ContextCompat;

import com.ie.exchange.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.drawable.LoadingDrawable;

import support.ImageDecoder;

import io.bhex.app.account.ui.ActionClickListener;
import io.bhex.app.trade.ui.ActionDispatcher;
import io.bhex.app.trade.ui.MultiTypeHandler;
import io.bhex.app.utils.AppUtils;
import io.bhex.app.view.RoundWebView;
import io.bhex.baselib.core.CApplication;
import io.bhex.sdk.data_manager.GeneralHelper;
import io.bhex.sdk.data_manager.RateAndLocalManager$LocalKind;

import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;

import util.StringUtils;

public class CaptchaDialogFragment extends DialogFragment {

    /**
     * CaptchaWebViewClient.shouldOverrideUrlLoading checks these as prefixes, not exact schemes. A
     * URL starting with any of them stays in the WebView, and anything else goes to an external
     * VIEW intent. Because "http" is a prefix of "https", both match on the first entry.
     */
    public static final String[] allowedSchemes = {"http", "https", "wvjbscheme"};

    /**
     * Sent to the page as the scene query parameter. It is read once in onViewCreated, so it must
     * be set before the view is created.
     */
    public String scene;
    /**
     * Receives the token via onSuccess or a failure via onError2. The error paths skip a null
     * callback, but the success path in CaptchaResponseHandler calls it without a null check, so
     * it must be set before the page can post a token.
     */
    public LoadCallback callback;
    /**
     * Inflated on the first onCreateView call and returned again on later calls.
     */
    public View rootView;
    /**
     * Looked up lazily by showLoading; onPageFinished and StreamAdapter.onProgress hide it.
     */
    public ProgressBar loadingBar;
    public LoadingDrawable loadingDrawable;
    public RoundWebView webView;
    public View networkErrorView;
    /**
     * Full page URL built in onViewCreated; loadUrlWithChannel falls back to it when given an
     * empty URL.
     */
    public String currentUrl;
    public CaptchaWebViewClient webViewClient;
    public boolean initialized;
    public boolean visible;
    /**
     * Set true by the first error report. Once it is set, later errors neither call onError2 again
     * nor dismiss a second time.
     */
    public boolean errorReported;
    /**
     * Per-load error flag. onPageStarted clears it, onReceivedError sets it, and onPageFinished
     * reads it to decide whether to reveal the WebView.
     */
    public boolean hasError;

    public CaptchaDialogFragment() {
        this.initialized = false;
        this.visible = false;
        this.errorReported = false;
    }

    public final void loadUrlWithChannel(String urlToLoad) {
        String finalUrl = TextUtils.isEmpty(urlToLoad) ? this.currentUrl : urlToLoad;
        if (!finalUrl.contains("channel=")) {
            if (finalUrl.contains("?")) {
                finalUrl = StringUtils.builderOf(finalUrl, "&channel=").append(AppUtils.getChannel(getActivity())).toString();
            } else {
                finalUrl = StringUtils.builderOf(finalUrl, "?channel=").append(AppUtils.getChannel(getActivity())).toString();
            }
        }
        WebView webView = this.webView;
        HashMap<String, String> emptyMap = new HashMap<>();
        CookieSession cookieSession = CookieSession.getInstance();
        FragmentActivity fragmentActivity = getActivity();
        ArrayList<app.bean.CookieDomainSource> domains = BackupDomainManager.getInstance().getDomains();
        cookieSession.getClass();
        // Cookies for every backup domain are copied into the WebView cookie store before the
        // load, so the first request can carry them.
        CookieSession.syncCookiesToWebView(fragmentActivity, domains);
        webView.loadUrl(finalUrl, emptyMap);
    }

    /**
     * Does nothing unless the dialog is showing. The drawable and bar are created once, but the
     * color is reapplied on every call, so a night-mode change is picked up.
     */
    public final void showLoading(String message) {
        Dialog dialog = this.getDialog();
        if (dialog != null && dialog.isShowing()) {
            if (this.loadingDrawable == null) {
                this.loadingDrawable = new LoadingDrawable();
                this.loadingBar = (ProgressBar) this.rootView.findViewById(R.id.bar_loading);
            }
            this.loadingDrawable.setColor(ContextCompat.getColor(getContext(), AppUtils.isNightMode() ? R.color.dark80_night : R.color.dark80));
            this.loadingBar.setIndeterminateDrawable(this.loadingDrawable);
            this.loadingBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (this.rootView == null) {
            this.rootView = inflater.inflate(R.layout.dialog_captcha, container, false);
        }
        return this.rootView;
    }

    @Override
    public final void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        // A transparent window background leaves only the rounded WebView visible, not a
        // rectangular dialog frame.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        DensityUtils.init();
        // The window size is fixed at 300 x 368 dp, converted to pixels for the current density
        // after DensityUtils.init.
        layoutParams.width = DensityUtils.dpToPx(300.0f);
        layoutParams.height = DensityUtils.dpToPx(368.0f);
        window.setAttributes(layoutParams);
        this.setCancelable(true);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // Uri.Builder appends scene as an encoded query parameter. The lang and theme suffixes
        // below are plain string joins starting with &, which relies on this URL already having a
        // query.
        String url = Uri.parse("https://www.app.example/user/googleRecaptcha?siteKey=YOUR_RECAPTCHA_SITE_KEY").buildUpon().appendQueryParameter("scene", this.scene).build().toString();
        try {
            String webHost = new URL(ServerConfig.webUrl).getHost();
            String requestedHost = new URL(url).getHost();
            BackupDomainManager backupDomainManager = BackupDomainManager.getInstance();
            // If the page host is a backup domain but not the host of ServerConfig.webUrl, its
            // first occurrence is replaced: requested host A with web host B loads from B. A
            // malformed URL is only logged, and the URL stays as built.
            if (backupDomainManager.isKnownDomain(requestedHost) && !requestedHost.equals(webHost)) {
                url = url.replaceFirst(requestedHost, webHost);
            }
        } catch (Exception exc) {
            exc.printStackTrace();
        }
        GeneralHelper generalHelper = GeneralHelper.getInstance(getContext());
        RateAndLocalManager$LocalKind localKindObj = (RateAndLocalManager$LocalKind) generalHelper.secondary;
        // Maps the app locale code, ignoring case, to the page's lang value. zh_cn, zh_hk, en and
        // km each have their own value, and any other code falls back to en-us.
        if (localKindObj.code.equalsIgnoreCase("zh_cn")) {
            this.currentUrl = StringUtils.concat(url, "&lang=zh-cn");
        } else if (localKindObj.code.equalsIgnoreCase("zh_hk")) {
            this.currentUrl = StringUtils.concat(url, "&lang=zh-hk");
        } else if (localKindObj.code.equalsIgnoreCase("en")) {
            this.currentUrl = StringUtils.concat(url, "&lang=en-us");
        } else if (localKindObj.code.equalsIgnoreCase("km")) {
            this.currentUrl = StringUtils.concat(url, "&lang=km-kh");
        } else {
            this.currentUrl = StringUtils.concat(url, "&lang=en-us");
        }
        // The theme follows AppUtils.isNightMode at creation time; a later mode change does not
        // rebuild the URL.
        if (AppUtils.isNightMode()) {
            this.currentUrl = StringUtils.join(new StringBuilder(), this.currentUrl, "&theme=dark");
        } else {
            this.currentUrl = StringUtils.join(new StringBuilder(), this.currentUrl, "&theme=light");
        }

        this.webView = (RoundWebView) this.rootView.findViewById(R.id.webView);
        this.webView.setCornerRadiusDp(14f);

        this.networkErrorView = this.rootView.findViewById(R.id.ll_network_error);
        this.networkErrorView.setOnClickListener(new ActionClickListener(27, this));

        getString(R.string.string_take_photo);
        getString(R.string.string_gallery);

        WebSettings settings = this.webView.getSettings();
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // JavaScript must be on for the page to reach the bridge object added below.
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setUseWideViewPort(true);
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setLoadWithOverviewMode(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setAllowFileAccess(true);
        settings.setDatabaseEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setGeolocationEnabled(true);
        settings.setAllowContentAccess(false);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        // The page sees this fixed mobile browser user agent instead of the WebView default.
        settings.setUserAgentString("Mozilla/5.0 (Linux; Android 10; SM-G975F) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/91.0.4472.120 Mobile Safari/537.36");
        settings.setMediaPlaybackRequiresUserGesture(false);
        settings.setLoadsImagesAutomatically(true);
        settings.setBlockNetworkImage(false);
        settings.setBlockNetworkLoads(false);
        settings.setAllowContentAccess(true);

        this.webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);

        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        // Third-party cookies are accepted for this WebView, in addition to the global cookie
        // acceptance set just above.
        cookieManager.setAcceptThirdPartyCookies(this.webView, true);

        this.webView.setOnTouchListener(new DispatchingTouchListener(4, this));

        CaptchaBridge bridge = new CaptchaBridge(new ActionDispatcher(26, this));
        // Page scripts reach CaptchaBridge as the global object app, and its calls are routed to
        // ActionDispatcher with this fragment.
        this.webView.addJavascriptInterface(bridge, "app");

        ChromeClient webChromeClient = new ChromeClient(new StreamAdapter(this));
        this.webView.setWebChromeClient(webChromeClient);

        // The client is installed before the first load below, so that load's start, finish and
        // error events reach this fragment.
        this.webViewClient = new CaptchaWebViewClient(this, this.webView);
        this.webView.setWebViewClient(this.webViewClient);

        this.webView.setWebChromeClient(new ChromeClient(this));

        // Passing currentUrl means the channel parameter and cookie sync also apply to the first
        // load.
        this.loadUrlWithChannel(this.currentUrl);

        SmartRefreshLayout refreshLayout = (SmartRefreshLayout) this.rootView.findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(new MultiTypeHandler(20, this));
        refreshLayout.setOnLoadMoreListener(new ImageDecoder(20));
        ScrollStateChecker checker = new ScrollStateChecker(1, this);
        refreshLayout.setScrollBoundaryDecider(checker);
        // Runs ActionRunnable with this fragment on the main thread 500 ms after the view is set
        // up.
        CApplication.mainHandler.postDelayed(new ActionRunnable(6, this), 500L);
    }

    /**
     * The int argument is ignored, and the flags keep their Java default of false.
     */
    public CaptchaDialogFragment(int i) {}
}
