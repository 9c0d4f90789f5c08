/*
 * View interface for the ETF trade screen: presenters check symbols against it, push order-book
 * and symbol rows and ETF and index prices into it, and ask it to refresh.
 */
package io.bhex.app.trade.presenter;

import io.bhex.sdk.quote.bean.EtfPriceBean;
import app.base.fragment.ActiveCheckable;
import bean.IndexPriceInfo;

import java.util.List;

public interface EtfTradeView extends ActiveCheckable {

    boolean isSymbolValid(String symbolId);

    void showList(List bookRows);

    boolean isEnabled();

    void refresh();

    void updateEtfPrice(EtfPriceBean etfInfo, IndexPriceInfo indexInfo);

    boolean hasSymbol(String symbolId);

    void showSymbols(List symbolRows);
}
