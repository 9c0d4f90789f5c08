package io.bhex.app.account.presenter;

import app.base.fragment.ActiveCheckable;

/**
 * View type of the KYC photo submit screen.
 */
public interface AuthenticateSubmitView extends ActiveCheckable {

    /** The KYC settings list once loaded. */
    void onListLoaded(java.util.List datas);
}
