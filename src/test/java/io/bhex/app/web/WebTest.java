/*
 * Tests the in-app web page opened from a direct banner link. It covers the URL the page loads,
 * bridge messages that switch the main screen's tabs, report the language and open a pair's chart,
 * and how load and certificate errors are handled. openPage goes through DeepLinkRouter as a
 * banner tap does and returns the started WebActivity. pageSends feeds a JSON message queue to a
 * new dispatcher over the page's client and idles the main looper, so the handlers' effects can be
 * checked right away. The last test passes the queue through ScriptValueCallback instead, in the
 * form a script's returned value takes.
 */
package io.bhex.app.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.net.http.SslError;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.widget.TextView;

import com.ie.exchange.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import app.web.WebFragmentClient;
import app.web.JsMessageDispatcher;
import app.web.ScriptValueCallback;
import io.bhex.app.ScreenTest;
import io.bhex.app.kline.ui.KlineExtActivity;
import io.bhex.app.main.bean.DeepLinkRouter;
import io.bhex.app.main.ui.MainActivity;
import io.bhex.app.view.TopBar;
import io.bhex.app.web.ui.WebActivity;
import io.bhex.sdk.quote.bean.CoinPairBean;
import io.bhex.sdk.utils.bean.PopBanner;

/** A web page inside the app, opened from a banner link, driving the app through its bridge. */
public class WebTest extends ScreenTest {

    MainActivity main;

    WebActivity openPage(String link, String title) {
        main = openMain();
        PopBanner banner = new PopBanner();
        banner.setDirectUrl(link);
        banner.setIsDirect(true);
        DeepLinkRouter.handleDeepLink(main, banner);
        return next(main);
    }

    static WebView webView(WebActivity page) {
        return page.findViewById(R.id.webView);
    }

    /** Hands the bridge the page's queued messages, as the page's script returns them. */
    static void pageSends(WebActivity page, String messages) {
        new JsMessageDispatcher((WebFragmentClient) page.webFragment.webViewClient).dispatch(messages);
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void bannerLinkLoadsThePageMarkedAsFromTheApp() {
        // The link carries from=web and a=1.
        WebActivity page = openPage(server.url() + "activity?a=1&from=web", "");
        Uri loaded = Uri.parse(shadowOf(webView(page)).getLastLoadedUrl());
        assertEquals("/activity", loaded.getPath());
        assertEquals("1", loaded.getQueryParameter("a"));
        // The app replaces from with app instead of adding a second one, keeps a, and adds a
        // channel parameter.
        assertEquals("app", loaded.getQueryParameter("from"));
        assertEquals(1, loaded.getQueryParameters("from").size());
        assertTrue(loaded.getQueryParameter("channel") != null);
    }

    @Test
    public void bridgeOpensTheMarketAndHomeTabsTellsTheLanguageAndOpensAPairsChart() {
        WebActivity page = openPage(server.url() + "activity", "");
        // quote selects the market tab and homePage the home tab of the MainActivity behind the
        // page.
        pageSends(page, "[{\"handlerName\":\"quote\",\"callbackId\":\"cb1\"}]");
        assertEquals(R.id.main_market_tab, main.currentTabId);
        pageSends(page, "[{\"handlerName\":\"homePage\",\"callbackId\":\"cb0\"}]");
        assertEquals(R.id.main_home_tab, main.currentTabId);

        // The loaded page asks for the app's language: the answer carries it.
        ((WebFragmentClient) page.webFragment.webViewClient).onPageFinished(webView(page), server.url() + "activity");
        pageSends(page, "[{\"handlerName\":\"appLanguage\",\"callbackId\":\"cb3\"}]");
        // The answer reaches the page as a loaded URL that contains the language field.
        assertTrue(shadowOf(webView(page)).getLastLoadedUrl(), shadowOf(webView(page)).getLastLoadedUrl().contains("\"language\":\"en-us\""));

        // symbolDetail is sent only once DataManager knows ETHUSDT, because the chart is opened
        // for that pair.
        waitFor("the pair list", () -> io.bhex.sdk.data_manager.DataManager.getInstance().getCoinPair("ETHUSDT") != null);
        pageSends(page, "[{\"handlerName\":\"symbolDetail\",\"data\":{\"symbol_id\":\"ETHUSDT\"},\"callbackId\":\"cb2\"}]");
        KlineExtActivity kline = nextOf(page, KlineExtActivity.class);
        // The chart activity receives the whole pair as the serializable extra symbols.
        assertEquals("ETHUSDT", ((CoinPairBean) kline.getIntent().getSerializableExtra("symbols")).getSymbolId());
    }

    /** Load errors: a failed load shows the network error view over the page; a certificate problem asks first, and Close refuses the page and closes it. */
    @Test
    public void loadErrorShowsTheErrorViewAndACertificateProblemAsks() {
        WebActivity page = openPage(server.url() + "activity", "");
        WebFragmentClient client = (WebFragmentClient) page.webFragment.webViewClient;
        // A failed load hides the web view and shows the network error view in its place.
        client.onReceivedError(webView(page), -2, "net::ERR_NAME_NOT_RESOLVED", server.url() + "activity");
        assertEquals(View.VISIBLE, page.webFragment.networkErrorView.getVisibility());
        assertEquals(View.GONE, webView(page).getVisibility());

        // A one-element array lets the anonymous handler record the cancel call.
        boolean[] refused = {false};
        SslErrorHandler handler = new SslErrorHandler() {
            @Override
            public void cancel() {
                refused[0] = true;
            }
        };
        // An untrusted-certificate error with no certificate object is enough to bring up the risk
        // dialog.
        client.onReceivedSslError(webView(page), handler, new SslError(SslError.SSL_UNTRUSTED, (android.net.http.SslCertificate) null, server.url() + "activity"));
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(page.getString(R.string.string_access_webpage_risk_tips), ((TextView) ask.findViewById(android.R.id.message)).getText().toString());
        // The negative button is the Close choice: it cancels the handler and finishes the page.
        click(ask.getButton(DialogInterface.BUTTON_NEGATIVE));
        assertTrue(refused[0]);
        assertTrue(page.isFinishing());
    }

    /** A message whose text holds quotes, as the page's script returns it (the queue's JSON as a JSON string), reaches its handler whole. */
    @Test
    public void messageWithQuotesInItsTextOpensTheShareSheet() {
        WebActivity page = openPage(server.url() + "activity", "");
        // The title holds escaped quotes, so the queue's JSON text itself contains backslashes.
        String queue = "[{\"handlerName\":\"getShareData\",\"data\":{\"title\":\"The \\\"Spring\\\" event\",\"link\":\"" + server.url() + "spring\"}}]";
        // JSONObject.quote wraps the queue as a single JSON string, the form a script's return
        // value arrives in. ScriptValueCallback unwraps it and hands the queue to the dispatcher;
        // the share sheet opening shows that the title's quotes came through.
        new ScriptValueCallback(new JsMessageDispatcher((WebFragmentClient) page.webFragment.webViewClient)).onReceiveValue(org.json.JSONObject.quote(queue));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
    }
}
