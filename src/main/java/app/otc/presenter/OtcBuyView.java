package app.otc.presenter;

import app.base.fragment.ActiveCheckable;

/**
 * View of the buyer's order screen (OtcBuyActivity); it adds nothing beyond ActiveCheckable.
 */
public interface OtcBuyView extends ActiveCheckable {
}
