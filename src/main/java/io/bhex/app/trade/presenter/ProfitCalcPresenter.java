package io.bhex.app.trade.presenter;

import app.base.fragment.FragmentCallbacks;

/**
 * Presenter of the profit calculator page: it holds the page, which sends its own calculation request; the reply (tag 2) is shown through it.
 */
public final class ProfitCalcPresenter extends FragmentCallbacks {
}
