package app.otc.presenter;

import app.base.fragment.ActiveCheckable;

/**
 * Declares no methods. OtcOrderPresenter casts its view to this type in attachView.
 */
public interface OtcOrderView extends ActiveCheckable {
}
