package io.bhex.app.trade.presenter;

import app.base.fragment.FragmentCallbacks;

/**
 * Presenter of the liquidation-price calculator page: it holds the page, which sends its own calculation request; the reply (SwitchResultCallback 1) is shown through it.
 */
public final class LiquidationPresenter extends FragmentCallbacks {
}
