package io.bhex.app.trade.presenter;

/**
 * Adds no members beyond those of InitParams.
 */
public interface OptionTradeView extends InitParams {

}
