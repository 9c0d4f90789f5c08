package app.otc.presenter;

import app.base.fragment.ActiveCheckable;

/**
 * View of an order's appeal proofs (OtcHistoryProofActivity); it adds nothing beyond ActiveCheckable.
 */
public interface OtcMessageView extends ActiveCheckable {
}
