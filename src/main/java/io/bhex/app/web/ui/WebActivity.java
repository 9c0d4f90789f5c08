/*
 * Hosts a WebFragment full screen. It hides its own top bar, copies the url, title, title text
 * appearance and two flags from the launching intent into the fragment's arguments, and adds the
 * fragment to the container. Back presses go to the fragment first. Activity results and
 * permission results are forwarded to the fragment so it can act on requests it started. launch
 * opens a page with only a title and url, so the other extras take their defaults.
 */
package io.bhex.app.web.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.ie.exchange.R;

import io.bhex.app.base.BaseActivity;

import app.base.fragment.ActiveCheckable;
import app.base.fragment.BaseAppCompatActivity;
import app.otc.presenter.SharePresenter;

import app.web.WebFragment;

public class WebActivity extends BaseActivity<SharePresenter, Object> {

    public static final int DEFAULT_FLAG = 0;

    public WebFragment webFragment;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_fragment_container_layout;
    }

    @Override
    public void onInitViews() {
        webFragment = new WebFragment();
        Bundle bundle = new Bundle();
        String url = getIntent().getStringExtra("url");
        String title = getIntent().getStringExtra("title");
        // Missing extras fall back to 0 for the text appearance and false for the flags.
        int titleTextAppearance = getIntent().getIntExtra("title_text_appearance", 0);
        boolean keepOriginalUrl = getIntent().getBooleanExtra("keep_original_url", false);
        findViewById(R.id.topBar).setVisibility(View.GONE);
        bundle.putString("url", url);
        bundle.putString("title", title);
        bundle.putInt("title_text_appearance", titleTextAppearance);
        bundle.putBoolean("keep_original_url", keepOriginalUrl);
        bundle.putBoolean("single_line_title", getIntent().getBooleanExtra("single_line_title", false));
        // Arguments must be set before the fragment is added in the transaction below.
        webFragment.setArguments(bundle);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(R.id.fragment_container, webFragment, null);
        // commit schedules the transaction, so the fragment is attached later and not by the time
        // this method returns.
        fragmentTransaction.commit();
    }

    @Override
    public final BaseAppCompatActivity createPresenter() {
        return new SharePresenter(3);
    }

    @Override
    public final ActiveCheckable createView() {
        return this;
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back is consumed only when the fragment is visible and reports that it handled the
            // press, for example by navigating back in its page. Otherwise the superclass handles
            // the key.
            if (webFragment != null && webFragment.isVisible() && webFragment.handleBackPress()) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The superclass runs first, then the fragment receives the same result.
        super.onActivityResult(requestCode, resultCode, data);
        if (webFragment != null) {
            webFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A null fragment, before onInitViews has run, simply skips the forwarding.
        if (webFragment != null) {
            webFragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Only url and title are set. title_text_appearance defaults to 0, and the two flags default
     * to false.
     */
    public static void launch(Context context, String title, String url) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }
}
