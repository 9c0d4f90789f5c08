package io.bhex.app.account.presenter;

/**
 * View type of a voucher tab's list; the activation callback reaches it as a VoucherActivateView.
 */
public interface TabListView extends VoucherActivateView {
}
