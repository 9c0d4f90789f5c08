/*
 * Shows a futures contract's summary as pager position 2: index price, initial and maintenance
 * margin of the first risk-limit tier, minimum price step and minimum trade quantity.
 * bindContractInfo fills the text views from a pair and an index price, so the content view must
 * already exist. setChangeColor is a standalone helper that colours a view by the sign of a change
 * percentage.
 */
package app.kline.glue;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.base.fragment.ActiveCheckable;
import app.base.fragment.FragmentCallbacks;
import androidx.core.content.ContextCompat;
import bean.IndexPriceInfo;
import app.quote.DealPricePresenter;

import base.mvp.BaseMvpFragment;

import com.ie.exchange.R;

import io.bhex.app.utils.AppUtils;
import io.bhex.app.view.WrapContentHeightViewPager;
import io.bhex.sdk.data_manager.DataManager;
import io.bhex.sdk.quote.bean.CoinPairBean;
import io.bhex.sdk.quote.bean.FuturensBaseToken;
import io.bhex.sdk.quote.bean.RiskLimitBean;

import java.util.List;

/**
 * 合约简介 Fragment
 */
public class ContractIntroFragment extends BaseMvpFragment<DealPricePresenter, ContractIntroFragment> implements ActiveCheckable {

    public CoinPairBean coinPair;
    public WrapContentHeightViewPager viewPager;
    public String unit;
    public String tokenId;

    public ContractIntroFragment() {
        // An empty unit makes the precision key below just the symbol id and leaves only a
        // trailing space after the price.
        unit = "";
    }

    @Override
    public ActiveCheckable createView() {
        return this;
    }

    @Override
    public FragmentCallbacks createPresenter() {
        return new DealPricePresenter(0);
    }

    @Override
    public void initViews2() {}

    public void bindContractInfo(CoinPairBean data, IndexPriceInfo info) {
        // The pair is stored even when it is null or has no futures token; in those cases nothing
        // on screen changes.
        coinPair = data;
        if (coinPair == null) {
            return;
        }
        FuturensBaseToken futuresBaseToken = coinPair.baseTokenFutures;
        if (futuresBaseToken == null) {
            return;
        }
        String aggregatePriceDesc = info.getIndex();
        // Precision is looked up by the symbol id joined with the unit, and applied to the raw
        // index value before number formatting.
        String price = AppUtils.formatDigits(DataManager.getInstance().getPrecision(coinPair.getSymbolId() + unit), aggregatePriceDesc);
        TextView value1 = (TextView) viewFinder.find(R.id.value1);
        value1.setText(AppUtils.formatNumber(price) + " " + unit);

        List<RiskLimitBean> riskLimits = futuresBaseToken.getRiskLimits();
        if (riskLimits != null && riskLimits.size() > 0) {
            // Only the first tier is shown; an empty or missing list leaves both margin views as
            // they were.
            RiskLimitBean riskLimitBean = riskLimits.get(0);
            if (riskLimitBean != null) {
                TextView value5 = (TextView) viewFinder.find(R.id.value5);
                // Margins arrive as fractions: each is multiplied by 100, formatted with scale 2
                // and given a percent sign.
                String v = AppUtils.mul(riskLimitBean.getInitialMargin(), "100");
                v = AppUtils.formatScale(v, 2) + "%";
                value5.setText(v);

                TextView value6 = (TextView) viewFinder.find(R.id.value6);
                v = AppUtils.mul(riskLimitBean.getMaintainMargin(), "100");
                v = AppUtils.formatScale(v, 2) + "%";
                value6.setText(v);
            }
        }

        TextView value9 = (TextView) viewFinder.find(R.id.value9);
        value9.setText(coinPair.getMinPricePrecision() + " " + futuresBaseToken.getDisplayTokenId());

        TextView value12 = (TextView) viewFinder.find(R.id.value12);
        value12.setText(coinPair.getMinTradeQuantity() + " " + getResources().getString(R.string.string_futures_unit));

    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view;
        view = inflater.inflate(R.layout.fragment_contract_brief_introduction_layout, null, false);
        // Registers this view with the pager under position 2, alongside the order book at 0 and
        // latest deals at 1.
        viewPager.setObjectForPosition(view, 2);
        return view;
    }

    public static void setChangeColor(TextView v, String priceChangePercent) {
        // A positive value picks the rise colour, a negative one the fall colour, and exactly zero
        // the primary text colour; for example "-1.2" gives the fall colour.
        double change = AppUtils.parseDouble(priceChangePercent, "0");
        if (change > 0) {
            v.setTextColor(AppUtils.getRiseColor(v.getContext()));
        } else if (change < 0) {
            v.setTextColor(AppUtils.getFallColor(v.getContext()));
        } else {
            v.setTextColor(ContextCompat.getColor(v.getContext(), R.color.xp_ds_text_primary));
        }
    }

    /** The K-line screen's constructor: the same defaults, before it sets its own fields. */
    public ContractIntroFragment(int i) {
        this();
    }

}
