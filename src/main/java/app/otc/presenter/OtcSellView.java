package app.otc.presenter;

import app.base.fragment.ActiveCheckable;

/**
 * Declares no methods. OtcSellPresenter casts its view to this type in attachView.
 */
public interface OtcSellView extends ActiveCheckable {
}
