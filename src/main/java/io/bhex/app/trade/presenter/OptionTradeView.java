package io.bhex.app.trade.presenter;

/**
 * The option trade page: adds no members beyond those of EtfTradeView.
 */
public interface OptionTradeView extends EtfTradeView {

}
