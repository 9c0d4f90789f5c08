/*
 * Dispatches messages posted from a web page's JavaScript to native app actions. The action code
 * fixed at construction chooses one branch of handle. Most branches parse the payload with Gson
 * into PageData or BridgeRequest, then drive the host fragment reached by casting owner to
 * WebFragmentClient: sharing, saving or previewing images, moving between tabs and screens,
 * login-gated tasks, scroll flags and closing the screen. The default branch instead casts owner
 * to CaptchaWebViewClient, so the action code must match the owner type or the cast throws
 * ClassCastException. A null payload or a null parse result makes every payload-driven branch
 * return without effect.
 */
package app.web;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.ralvevio.imagelib.bean.ImageInfo;
import com.google.gson.Gson;
import com.ie.exchange.R;

import app.captcha2.CaptchaWebViewClient;
import app.chars.AppHelper;
import app.chars.ViewUtils;
import app.common.AppUtils;
import app.finance.callbacks.ActionTask;
import app.network.ToastUtils;
import app.page.PageData;
import org.greenrobot.eventbus.EventBus;
import app.util5.ActivityStack;
import imagepreview.GallerySettings;
import imagepreview.PreviewOptions;
import io.bhex.app.main.ui.MainActivity;
import io.bhex.app.trade.ui.TaggedTradeCallback;
import io.bhex.app.trade.ui.zalmevik.ZalmeVikActionTask;
import io.bhex.app.utils.NavigationUtils;
import io.bhex.app.web.ui.WebActivity;
import io.bhex.sdk.data_manager.DataManager;
import io.bhex.sdk.data_manager.GeneralHelper;
import io.bhex.sdk.quote.bean.CoinPairBean;
import bridgedata.BridgeRequest;
import util.StringUtils;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds no mutable state of its own. Everything a branch changes lives on the owner's host
 * fragment or in app-wide singletons.
 */
public final class BridgeHandler implements JsMessageHandler {
    /**
     * Selects the branch in handle. Codes 0 to 17 have explicit cases; any other value takes the
     * captcha branch.
     */
    public final int action;
    public final BridgeWebViewClient owner;

    public BridgeHandler(BridgeWebViewClient owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void handle(Object data, JsResponder responder) {
        switch (action) {
            case 0:
                // Share: the payload's link, title and desc are passed to the share dialog on the
                // host's activity.
                if (data != null) {
                    PageData pageData = new Gson().fromJson(data.toString(), PageData.class);
                    if (pageData == null) {
                        return;
                    }
                    ViewUtils.showShareDialog(((WebFragmentClient) owner).host.getActivity(), pageData.link, pageData.title, pageData.desc);
                    return;
                }
                return;
            case 1:
                String[] permissions = new String[0];
                WebFragmentClient bridge = (WebFragmentClient) owner;
                // When the permission check fails, a request is issued with request code 3 and the
                // handler returns. The image is then not saved for this message even if access is
                // granted, so the page must send it again.
                if (!AppHelper.hasPermissions(bridge.host.getActivity(), permissions)) {
                    AppHelper.requestPermissions(bridge.host.getActivity(), bridge.host.getString(R.string.file_read_write_permission_hint), 3, permissions);
                    return;
                } else if (data != null) {
                    PageData pageData2 = new Gson().fromJson(data.toString(), PageData.class);
                    if (pageData2 != null) {
                        try {
                            // Save image: SubscribeTask fetches imgUrl on the IO scheduler, and
                            // the result is delivered on the main thread to BitmapObserver. Any
                            // exception while building the chain is caught and ignored.
                            io.reactivex.Observable.create(new app.task.SubscribeTask(bridge.host, pageData2.imgUrl, 27, false)).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new BitmapObserver(bridge.host, 1));
                            return;
                        } catch (Exception ignored) {
                            return;
                        }
                    }
                    return;
                }
                return;
            case 2:
                if (data != null) {
                    PageData pageData3 = new Gson().fromJson(data.toString(), PageData.class);
                    if (pageData3 != null) {
                        Fragment fragment = ((WebFragmentClient) owner).host;
                        int currentImageIndex = pageData3.currentImageIndex;
                        List<String> imageArray = pageData3.imageArray;
                        // Preview needs a non-null list and an index below its size. With three
                        // URLs, indexes 0 to 2 open the gallery and 3 does nothing.
                        if (imageArray != null && currentImageIndex < imageArray.size()) {
                            ArrayList imageInfos = new ArrayList<>();
                            // Each URL is used as both the original and the thumbnail image.
                            for (String imageUrl : imageArray) {
                                ImageInfo info = new ImageInfo();
                                info.setOriginUrl(imageUrl);
                                info.setThumbnailUrl(imageUrl);
                                imageInfos.add(info);
                            }
                            // PreviewOptions.options is a static object, so each field set here
                            // replaces whatever an earlier preview left. prepare runs before the
                            // animation and button settings are applied, and start opens the
                            // gallery.
                            GallerySettings options = PreviewOptions.options;
                            options.setContext(fragment.getActivity());
                            options.index = currentImageIndex;
                            options.imageInfoList = imageInfos;
                            options.folderName = "DemoImage";
                            options.prepare();
                            options.animationDuration = 300;
                            options.showCloseButton = true;
                            options.showDownloadButton = true;
                            options.closeIconRes = R.drawable.ic_action_close;
                            options.downloadIconRes = R.drawable.icon_download_new;
                            options.enableClickClose = true;
                            options.start();
                        }
                        return;
                    }
                    return;
                }
                return;
            case 3:
                // Home tab.
                NavigationUtils.toHomeTab(((WebFragmentClient) owner).host.getActivity());
                return;
            case 4:
                WebFragmentClient bridge2 = (WebFragmentClient) owner;
                FragmentActivity activity = bridge2.host.getActivity();
                // Market tab: acts only while a MainActivity instance exists. If another activity
                // is on top, home is brought forward first, then selectTabSilently picks the
                // market tab.
                if (MainActivity.instance != null) {
                    if (!(ActivityStack.getInstance().getTopActivity() instanceof MainActivity)) {
                        NavigationUtils.navigateToHome(activity);
                    }
                    MainActivity.instance.selectTabSilently(R.id.main_market_tab);
                    return;
                }
                return;
            case 5:
                Gson gson = new Gson();
                if (data != null) {
                    BridgeRequest routeParams = gson.fromJson(data.toString(), BridgeRequest.class);
                    if (routeParams != null) {
                        String indexType = routeParams.index_type;
                        if (!TextUtils.isEmpty(indexType)) {
                            // Trade routing: coin, option and futures all resolve symbol_id to a
                            // coin pair. otc goes home and then opens OTC from the MainActivity
                            // instance. Any other index_type, or an empty symbol_id, is ignored.
                            boolean isCoin = indexType.equals("coin");
                            WebFragmentClient tradeBridge = (WebFragmentClient) owner;
                            if (!isCoin && !indexType.equals("option") && !indexType.equals("futures")) {
                                if (indexType.equals("otc")) {
                                    NavigationUtils.navigateToHome(tradeBridge.host.getActivity());
                                    NavigationUtils.navigateToOtc(MainActivity.instance);
                                }
                            } else {
                                String symbolId = routeParams.symbol_id;
                                if (!TextUtils.isEmpty(symbolId)) {
                                    CoinPairBean bean = DataManager.getInstance().getCoinPair(symbolId);
                                    if (bean != null) {
                                        // The pair is flagged for buy mode and a trade-tab switch,
                                        // the app returns home, and the bean is posted on the
                                        // default EventBus. An unknown symbol shows a
                                        // data-exception toast instead.
                                        bean.setBuyMode(true);
                                        bean.setNeedSwitchTradeTab(true);
                                        NavigationUtils.navigateToHome(tradeBridge.host.getActivity());
                                        EventBus.getDefault().post(bean);
                                    } else {
                                        ToastUtils.show(tradeBridge.host.getActivity().getResources().getString(R.string.string_data_exception));
                                    }
                                }
                            }
                        }
                        return;
                    }
                    return;
                }
                return;
            case 6:
                if (data != null) {
                    BridgeRequest routeParams = new Gson().fromJson(data.toString(), BridgeRequest.class);
                    if (routeParams != null) {
                        String symbolId = routeParams.symbol_id;
                        if (!TextUtils.isEmpty(symbolId)) {
                            // Symbol detail: uses the same lookup as case 5. It opens the detail
                            // screen, or shows a toast when the id is unknown; an empty symbol_id
                            // does nothing.
                            CoinPairBean bean = DataManager.getInstance().getCoinPair(symbolId);
                            WebFragmentClient detailBridge = (WebFragmentClient) owner;
                            if (bean != null) {
                                NavigationUtils.navigateToSymbolDetail(detailBridge.host.getActivity(), bean);
                            } else {
                                ToastUtils.show(detailBridge.host.getActivity().getResources().getString(R.string.string_data_exception));
                            }
                        }
                        return;
                    }
                    return;
                }
                return;
            case 7:
                if (data != null) {
                    BridgeRequest routeParams = new Gson().fromJson(data.toString(), BridgeRequest.class);
                    if (routeParams != null) {
                        String indexType = routeParams.index_type;
                        if (!TextUtils.isEmpty(indexType)) {
                            // Asset routing: wallet, option and bitmore each open their own
                            // screen; other values are ignored.
                            boolean isWallet = indexType.equals("wallet");
                            WebFragmentClient assetBridge = (WebFragmentClient) owner;
                            if (isWallet) {
                                NavigationUtils.navigateToWallet(assetBridge.host.getActivity());
                            } else if (indexType.equals("option")) {
                                NavigationUtils.navigateToOption(assetBridge.host.getActivity());
                            } else if (indexType.equals("bitmore")) {
                                NavigationUtils.navigateToPartnerAssets(assetBridge.host.getActivity());
                            }
                        }
                        return;
                    }
                    return;
                }
                return;
            case 8:
                // Cases 8, 9 and 11 pass a task holding this handler to requestLogin. Case 8
                // builds ActionTask with code 9, and case 11 with code 10.
                com.bumptech.glide.AppGlobals.requestLogin(((WebFragmentClient) owner).host.getActivity(), new ActionTask(9, this));
                return;
            case 9:
                if (data != null) {
                    BridgeRequest routeParams = new Gson().fromJson(data.toString(), BridgeRequest.class);
                    if (routeParams != null) {
                        // Unlike cases 8 and 11, this case keeps the parsed request in the task,
                        // so it needs a payload that parses.
                        com.bumptech.glide.AppGlobals.requestLogin(((WebFragmentClient) owner).host.getActivity(), new ZalmeVikActionTask(this, routeParams));
                        return;
                    }
                    return;
                }
                return;
            case 10:
                NavigationUtils.navigateToMe(((WebFragmentClient) owner).host.getActivity());
                return;
            case 11:
                com.bumptech.glide.AppGlobals.requestLogin(((WebFragmentClient) owner).host.getActivity(), new ActionTask(10, this));
                return;
            case 12:
                Context context = ((WebFragmentClient) owner).host.getActivity();
                // Deposit guide: the localized guide URL gets a theme query matching the app
                // theme, so a dark theme appends ?theme=dark. The page opens in WebActivity titled
                // with string_access_novice.
                String guideUrl = StringUtils.joinUrl(GeneralHelper.getInstance(context).localizeUrl(AppUtils.depositGuideUrl), !io.bhex.app.utils.AppUtils.isDarkTheme() ? "?theme=light" : "?theme=dark");
                WebActivity.launch(context, context.getString(R.string.string_access_novice), guideUrl);
                return;
            case 13:
                NavigationUtils.navigateToHelp(((WebFragmentClient) owner).host.getActivity());
                return;
            case 14:
                if (data != null) {
                    PageData pageData4 = new Gson().fromJson(data.toString(), PageData.class);
                    // Flag mapping: disableRefresh is stored in isFirstLoad and disableLoadMore in
                    // isLoading. With ScrollStateChecker type 0, a true isFirstLoad blocks
                    // refresh, and isLoading is returned as the load-more answer.
                    if (pageData4 != null) {
                        ((WebFragmentClient) owner).host.isFirstLoad = pageData4.disableRefresh;
                        ((WebFragmentClient) owner).host.isLoading = pageData4.disableLoadMore;
                        return;
                    }
                    return;
                }
                return;
            case 15:
                WebFragmentClient bridge3 = (WebFragmentClient) owner;
                // Skipped when the activity is gone or finishing, because setResult and finish
                // need a live activity.
                if (bridge3.host.getActivity() == null || bridge3.host.getActivity().isFinishing()) {
                    return;
                }
                boolean booleanExtra = bridge3.host.getActivity().getIntent().getBooleanExtra("return_contract_open_result", false);
                Fragment webFragment = bridge3.host;
                // If the launching intent set return_contract_open_result, the activity reports
                // RESULT_OK with contract_opened true before finishing. Otherwise it finishes with
                // whatever result was already set.
                if (booleanExtra) {
                    webFragment.getActivity().setResult(Activity.RESULT_OK, new Intent().putExtra("contract_opened", true));
                }
                webFragment.getActivity().finish();
                return;
            case 16:
                if (data != null) {
                    PageData pageData5 = new Gson().fromJson(data.toString(), PageData.class);
                }
                WebFragmentClient bridge4 = (WebFragmentClient) owner;
                // Picker: the responder is stored as the host's callbackHandler; a null responder
                // leaves any earlier one in place. The false argument differs from the
                // file-chooser path in PageChromeListener, which passes true.
                if (responder != null) {
                    bridge4.host.callbackHandler = responder;
                }
                WebFragment.showPickerSheet(bridge4.host, false);
                return;
            case 17:
                if (data != null) {
                    WebFragmentClient bridge5 = (WebFragmentClient) owner;
                    // Title bar icons: only the main fragment reacts. isFirstPage shows only the
                    // right icon; otherwise the icons are reset.
                    if (bridge5.host.isMainFragment) {
                        PageData pageData7 = new Gson().fromJson(data.toString(), PageData.class);
                        if (pageData7 == null) {
                            return;
                        }
                        if (pageData7.isFirstPage) {
                            ((WebFragmentClient) owner).host.showRightIconOnly();
                            return;
                        } else {
                            WebFragment.resetTitleBarIcons(((WebFragmentClient) owner).host);
                            return;
                        }
                    }
                    return;
                }
                return;
            default:
                // Uses the same flag mapping as case 14 but on the captcha client's fragment:
                // disableRefresh goes into initialized and disableLoadMore into visible.
                if (data != null) {
                    PageData pageData8 = new Gson().fromJson(data.toString(), PageData.class);
                    if (pageData8 != null) {
                        ((CaptchaWebViewClient) owner).fragment.initialized = pageData8.disableRefresh;
                        ((CaptchaWebViewClient) owner).fragment.visible = pageData8.disableLoadMore;
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
