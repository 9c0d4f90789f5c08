package app.dispatch;

import com.ralvevio.kline.formatter.IValueFormatter;

import io.bhex.app.utils.AppUtils;
import io.bhex.sdk.quote.bean.CoinPairBean;
import io.bhex.sdk.quote.bean.QuoteTokensBean;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;

/**
 * kind 1: loads the pairs of a quote token tab (target MarketListFragment, extra the TokenItem)
 * and emits them as one list. kind 14: the K-line value formatter, prices to the pair's quote
 * precision (extra the CoinPairBean).
 */
public final class ActionDispatcher implements ObservableOnSubscribe, IValueFormatter {
    public final int kind;
    public final Object target;
    public final Object extra;

    public ActionDispatcher(int kind, Object target, Object extra) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    public ActionDispatcher(int kind, Object target) {
        this(kind, target, null);
    }

    @Override
    public final void subscribe(ObservableEmitter emitter) {
        if (kind == 1) {
            QuoteTokensBean.TokenItem tokenItem = (QuoteTokensBean.TokenItem) extra;
            emitter.onNext(new ArrayList<>(tokenItem.getCoinPairMap().values()));
            emitter.onComplete();
        }
    }

    @Override
    public final String format(float value) {
        CoinPairBean coinPair = (CoinPairBean) extra;
        return AppUtils.formatFixed((double) value, AppUtils.getDigits(coinPair.getQuotePrecision()));
    }
}
