/*
 * Handles both network results that DealPricePresenter starts for its contract intro screen, with
 * type choosing the branch. Type 0 shows loading around the request and writes the first ticker's
 * quote volume and volume into the fragment's value7 and value8 views. Any other type reads a
 * funding-rates response, finds the entries whose token id equals the pair's symbol id, and fills
 * value4, value2 and value3 with the funding rate, the settle rate and the next settle time.
 * Errors go to an empty handler for every type.
 */
package app.quote;

import android.text.TextUtils;
import android.widget.TextView;

import com.ie.exchange.R;

import base.mvp.BaseMvpFragment;
import bean.FundingRateInfo;
import app.chars.AppHelper;
import io.bhex.app.utils.AppUtils;
import io.bhex.sdk.quote.bean.CoinPairBean;
import io.bhex.sdk.quote.bean.TickerBean;
import io.bhex.sdk.quote.bean.TickerListBean;
import io.bhex.sdk.trade.bean.FuturesFundingRatesResponse;
import app.kline.glue.ContractIntroFragment;
import request.JsonParseCallback;

import java.util.List;

import util.StringUtils;
public final class PriceCallback extends JsonParseCallback {
    public final DealPricePresenter presenter;

    /**
     * 0 means ticker list; any other value means funding rates.
     */
    public final int type;

    public PriceCallback(DealPricePresenter presenter, int type) {
        this.presenter = presenter;
        this.type = type;
    }

    private void handleError(Throwable e) {
    }

    @Override
    public void onError(Throwable e) {
        switch(this.type){
            default:
                this.handleError(e);
        }
    }

    @Override
    public void onFinish() {
        switch(this.type){
            case 0:
                ((BaseMvpFragment) (ContractIntroFragment) this.presenter.getUI()).dismissLoading();
                return;
            default:
                return;
        }
    }

    @Override
    public void onStart() {
        switch(this.type){
            case 0:
                ((BaseMvpFragment) (ContractIntroFragment) this.presenter.getUI()).showLoading("");
                return;
            default:
                return;
        }
    }

    @Override
    public void onSuccess(Object object) {
        switch(this.type){
            case 0:
            TickerListBean tickerList=(TickerListBean)object;
            if(AppHelper.isSuccessResponse(tickerList)){
                List<TickerBean> tickers = tickerList.getData();
                if(tickers!=null && tickers.size()>0){
                    // Only the first ticker is used; the rest of the list is ignored.
                    TickerBean ticker = tickers.get(0);
                    if(ticker!=null){
                        ContractIntroFragment fragment = (ContractIntroFragment)this.presenter.getUI();
                        // Volume decimals default to 0 when the pair has no base precision.
                        // Otherwise they come from AppUtils.getDigits on that precision string.
                        int digits=0;
                        if (fragment.coinPair != null && !TextUtils.isEmpty(fragment.coinPair.getBasePrecision())) {
                            fragment.requireContext();
                            digits = AppUtils.getDigits(fragment.coinPair.getBasePrecision());
                        }
                        // Quote volume is formatted to 2 decimals, passed through formatVolume,
                        // and followed by a space and the fragment's unit.
                        String quoteVolume = AppUtils.format(2, ticker.getQv());
                        TextView quoteVolumeView = (TextView)fragment.viewFinder.findView(R.id.value7);
                        StringUtils.appendAndSetText((new StringBuilder()).append(AppUtils.formatVolume(quoteVolume)).append(" "), fragment.unit, quoteVolumeView);
                        ((TextView)fragment.viewFinder.findView(R.id.value8)).setText(AppUtils.formatVolume(AppUtils.format(digits, ticker.getV())) + " " + fragment.getResources().getString(R.string.string_futures_unit));
                    }
                }
            }
            return;
            default:
            FuturesFundingRatesResponse response=(FuturesFundingRatesResponse)object;
            if(AppHelper.checkResponse(response, true)){
                ContractIntroFragment frag=(ContractIntroFragment)this.presenter.getUI();
                if(response!=null){
                    CoinPairBean coinPair=frag.coinPair;
                    if(coinPair!=null){
                        String symbolId = coinPair.getSymbolId();
                        if (!TextUtils.isEmpty(symbolId)) {
                            List<FundingRateInfo> rates = response.getArray();
                            if (rates != null) {
                                for(FundingRateInfo rate: rates){
                                    // Every matching entry rewrites the same views, so when
                                    // several entries match, the last one is shown.
                                    if(rate.getTokenId().equals(symbolId)){
                                        String fundRate=rate.getFundingRate();
                                        // The rate is multiplied by 100, rounded to 4 places and
                                        // suffixed with "%". For example, "0.0001" becomes 0.01
                                        // before rounding.
                                        fundRate=AppUtils.mul("100",fundRate);
                                        fundRate=AppUtils.round(fundRate,4)+"%";
                                        ((TextView)frag.viewFinder.findView(R.id.value4)).setText(fundRate);
                                        // The colour is chosen from the raw rate, not from the
                                        // percent string.
                                        ContractIntroFragment.setChangeColor((TextView)frag.viewFinder.findView(R.id.value4), rate.getFundingRate());

                                        String nextFundRate=rate.getSettleRate();

                                        nextFundRate=AppUtils.mul("100",nextFundRate);
                                        nextFundRate=AppUtils.round(nextFundRate,4)+"%";
                                        ((TextView)frag.viewFinder.findView(R.id.value2)).setText(nextFundRate);
                                        ContractIntroFragment.setChangeColor((TextView)frag.viewFinder.findView(R.id.value2), rate.getSettleRate());

                                        String nextSettleTime=rate.getNextSettleTime();
                                        ((TextView)frag.viewFinder.findView(R.id.value3)).setText(AppUtils.formatTime(nextSettleTime));
                                    }
                                }
                            }
                        }
                    }
                }
            }
            return;
        }
    }
}
