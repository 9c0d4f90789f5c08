/*
 * Handles the two requests of the sub-account creation screen. Type 0 fills the activity's account
 * type list and preselects its first entry. Any other type confirms a new sub account by showing a
 * toast and finishing the activity. Every request shows a loading hint at start and hides it at
 * finish. A request error shows the network exception toast only for the create request.
 */
package io.bhex.app.account.presenter;

import com.ie.exchange.R;

import app.common.AppUtils;
import app.network.ToastUtils;
import io.bhex.app.account.ui.CreateSubAccountActivity;
import io.bhex.app.base.BaseActivity;
import io.bhex.baselib.mvp.BaseCoreActivity;
import io.bhex.sdk.account.bean.AccountTypesResponse;
import io.bhex.sdk.account.bean.SubAccountBean;
import app.model2.AccountInfo;

import java.util.ArrayList;
import java.util.List;

import request.JsonParseCallback;
import app.chars.AppHelper;
public final class CreateSubAccountCallback extends JsonParseCallback {

    // 0: load the available account types, otherwise: create the sub account
    public final int type;
    /**
     * getUI() must be a BaseActivity for the loading calls, and a CreateSubAccountActivity when
     * type is 0.
     */
    public final AccountTypesPresenter presenter;

    public CreateSubAccountCallback(AccountTypesPresenter presenter, int type) {
        this.type = type;
        this.presenter = presenter;
    }

    @Override
    public final void onStart() {
        ((BaseActivity) presenter.getUI()).showLoadingHint("");
    }

    @Override
    public final void onFinish() {
        ((BaseActivity) presenter.getUI()).hideLoading();
    }

    @Override
    public final void onSuccess(Object result) {
        switch (type) {
            case 0: {
                AccountTypesResponse response = (AccountTypesResponse) result;

                if (AppHelper.checkResponse(response, true)) {

                    CreateSubAccountActivity view = (CreateSubAccountActivity) presenter.getUI();

                    if (response != null) {
                        List<Integer> accountTypes = response.getArray();
                        // An empty or missing type list leaves the existing list and selection
                        // unchanged, because the clear happens only inside this check.
                        if (accountTypes != null && accountTypes.size() > 0) {
                            ArrayList list = view.accountTypeList;
                            // The list is rebuilt from scratch on each success, so repeated loads
                            // do not duplicate entries.
                            list.clear();
                            for (Integer accountType : accountTypes) {
                                AccountInfo info = new AccountInfo();
                                info.setAccountType(accountType);
                                // Each numeric account type gets its display name from AppUtils,
                                // with the activity as context.
                                info.setAccountName(AppUtils.getAccountTypeName(view, accountType));
                                list.add(info);
                            }

                            // The first entry becomes the default selection and its name fills the
                            // account type field. For example, types [1, 2] preselect type 1 and
                            // show its name.
                            if (list.size() > 0) {
                                AccountInfo first = (AccountInfo) list.get(0);
                                if (first != null) {
                                    view.selectedAccount = first;
                                    view.accountTypeView.setText(first.getAccountName());
                                }
                            }
                        }
                    }
                }
                return;
            }
            default: {
                SubAccountBean subAccountResponse = (SubAccountBean) result;

                if (AppHelper.checkResponse(subAccountResponse, true)) {
                    ToastUtils.showToast(((BaseCoreActivity) presenter.activity).getResources().getString(R.string.string_create_success));
                    ((BaseCoreActivity) presenter.activity).finish();
                }
                return;
            }
        }
    }

    @Override
    public final void onError(Throwable e) {
        // A failed account type load is silent; a failed create shows the network exception toast.
        switch (type) {
            case 0:
                break;
            default:
                ToastUtils.showToast(((BaseCoreActivity) presenter.activity).getResources().getString(R.string.string_net_exception));
                break;
        }
    }
}
