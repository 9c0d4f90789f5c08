package app.otc.presenter;

import app.base.fragment.ActiveCheckable;

/**
 * View of the receipt channel list (ReceiptChannelActivity); it adds nothing beyond ActiveCheckable.
 */
public interface ReceiptChannelView extends ActiveCheckable {
}
