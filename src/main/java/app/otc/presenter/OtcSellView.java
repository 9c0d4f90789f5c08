package app.otc.presenter;

import app.base.fragment.ActiveCheckable;

/**
 * Declares no methods. OtcSellPresenter casts its view to this type in onUIReady.
 */
public interface OtcSellView extends ActiveCheckable {
}
