/*
 * Shows a token's brief introduction page inside a WrapContentHeightViewPager. When the matching
 * text is tapped, it opens the token's white paper, official site or explorer link in an external
 * app. createContentView registers the inflated page with the pager, and onDataInit wires the
 * three link views to this fragment. onClick reads the URLs from tokenBrief at the moment of each
 * tap.
 */
package app.kline.glue;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ie.exchange.R;

import app.base.fragment.ActiveCheckable;
import app.base.fragment.FragmentCallbacks;
import app.callback.TokenIntroPresenter;

import base.mvp.BaseMvpFragment;

import io.bhex.app.view.WrapContentHeightViewPager;
import io.bhex.sdk.config.bean.TokenBriefIntroductionBean;

public class TokenBriefFragment extends BaseMvpFragment<TokenIntroPresenter, TokenBriefFragment> implements View.OnClickListener, ActiveCheckable {
    /**
     * Read on each tap, so it can be assigned after the views are wired; while it is null, taps do
     * nothing.
     */
    public TokenBriefIntroductionBean tokenBrief;
    public WrapContentHeightViewPager pager;

    @Override
    public final View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_token_brief_introduction_v2_layout, null, false);
        // pager must be assigned before the content view is created, or this call throws a
        // NullPointerException; the page is registered under position 2.
        pager.setObjectForPosition(view, 2);
        return view;
    }
    
    @Override
    public final FragmentCallbacks createPresenter() {
        return new TokenIntroPresenter(3);
    }

    @Override
    public final ActiveCheckable createView() {
        return this;
    }

    @Override
    public final void onDataInit() {
        // Listeners are attached here rather than in initViews2, which is empty.
        TextView value4 = (TextView) viewFinder.findView(R.id.value4);
        value4.setOnClickListener(this);
        TextView value5 = (TextView) viewFinder.findView(R.id.value5);
        value5.setOnClickListener(this);
        TextView value6 = (TextView) viewFinder.findView(R.id.value6);
        value6.setOnClickListener(this);
    }

    @Override
    public final void initViews2() {
    }

    @Override
    public final void onClick(View view) {
        switch (view.getId()) {
            case R.id.value4 -> {
                // An empty or missing URL skips the tap; any exception from parsing or starting
                // the activity, such as when no app can handle the link, is caught and printed.
                if (tokenBrief != null && !TextUtils.isEmpty(tokenBrief.getWhitePaperUrl())) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(tokenBrief.getWhitePaperUrl()));
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            case R.id.value5 -> {
                if (tokenBrief != null && !TextUtils.isEmpty(tokenBrief.getOfficialWebsiteUrl())) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(tokenBrief.getOfficialWebsiteUrl()));
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            case R.id.value6 -> {
                if (tokenBrief != null && !TextUtils.isEmpty(tokenBrief.getExploreUrl())) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(tokenBrief.getExploreUrl()));
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            // Taps on any other view are ignored.
            default -> {
            }
        }
    }

    public TokenBriefFragment() {
        super();
    }

    public TokenBriefFragment(final int i) {
        super();
    }

    /** The context the intro texts read their resources from. */
    public android.content.Context getHostContext() {
        // Returns null while the fragment is not attached, as getContext does.
        return getContext();
    }
}
