package app.otc.presenter;

import app.base.fragment.ActiveCheckable;

/**
 * View of the OTC ad list (OtcFragment); it adds nothing beyond ActiveCheckable.
 */
public interface OtcTradeView extends ActiveCheckable {
}
