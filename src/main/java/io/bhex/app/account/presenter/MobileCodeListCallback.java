/*
 * Works against MobileCodeListPresenter's state: it reads type and keyword, writes countries and
 * clears checked, then calls filterCountries with the filtered list. Every UI step is skipped when
 * the presenter's UI is absent or inactive, so a reply that arrives then changes no presenter
 * state except checked. Each type admits an entry by a different flag, and an entry passes only
 * when that flag equals 1. A type not matched below leaves the list empty.
 */
package io.bhex.app.account.presenter;

import com.ie.exchange.R;

import request.JsonParseCallback;
import app.chars.AppHelper;
import io.bhex.app.base.BaseActivity;
import io.bhex.app.utils.AppUtils;
import io.bhex.baselib.mvp.BaseCoreActivity;
import io.bhex.sdk.account.bean.MobileCodeListBean;
import io.bhex.sdk.account.bean.UserInfoBean;
import app.support.UserManager;
import java.util.ArrayList;
import java.util.List;

/**
 * Loads the country code list, filters it by presenter.type, then hands it to the presenter's
 * keyword filter.
 */
public final class MobileCodeListCallback extends JsonParseCallback {

    public final MobileCodeListPresenter presenter;

    public MobileCodeListCallback(MobileCodeListPresenter mobileCodeListPresenter) {
        presenter = mobileCodeListPresenter;
    }

    @Override
    public final void onStart() {
        // The UI must be a BaseCoreActivity for isActive and a BaseActivity for the loading hint.
        if (presenter.getUI() != null && ((BaseCoreActivity) presenter.getUI()).isActive()) {
            ((BaseActivity) presenter.getUI()).showLoadingHint(presenter.getString(R.string.string_loading_hint_text));
        }
    }

    @Override
    public final void onFinish() {
        // checked is cleared on every finish, whether the request succeeded or failed.
        presenter.checked = false;
        if (presenter.getUI() != null && ((BaseCoreActivity) presenter.getUI()).isActive()) {
            ((BaseActivity) presenter.getUI()).hideLoading();
        }
    }

    @Override
    public final void onSuccess(Object arg1) {
        MobileCodeListBean response = (MobileCodeListBean) arg1;
        // A null reply or an inactive screen leaves countries untouched and skips filtering.
        if (presenter.getUI() != null && ((BaseCoreActivity) presenter.getUI()).isActive() && response != null) {
            if (AppHelper.checkResponse(response, true)) {
                List<MobileCodeListBean.MobileCodeBean> countryListResponse = response.getArray();
                ArrayList<MobileCodeListBean.MobileCodeBean> probableCountryListResponse = new ArrayList<>();
                // A reply without an array still yields an empty list, which replaces countries
                // and is then filtered.
                if (countryListResponse != null) {
                    // Types 17 and 18 filter on allowLogin, 16 on allowRegister, 20 on allowKyc
                    // and 19 on allowBindMobile; any other type keeps no entries.
                    if (presenter.type == 17
                            || presenter.type == 18) {
                        for (MobileCodeListBean.MobileCodeBean mobileCodeBean : countryListResponse) {
                            if (mobileCodeBean.allowLogin == 1) {
                                probableCountryListResponse.add(mobileCodeBean);
                            }
                        }
                    } else if (presenter.type == 16) {
                        for (MobileCodeListBean.MobileCodeBean mobileCodeBean : countryListResponse) {
                            if (mobileCodeBean.allowRegister == 1) {
                                probableCountryListResponse.add(mobileCodeBean);
                            }
                        }
                    } else if (presenter.type == 20) {
                        for (MobileCodeListBean.MobileCodeBean mobileCodeBean : countryListResponse) {
                            if (mobileCodeBean.allowKyc == 1) {
                                probableCountryListResponse.add(mobileCodeBean);
                            }
                        }
                    } else if (presenter.type == 19) {
                        // When the US restriction applies, an entry whose short name matches US
                        // ignoring case is checked against the stored user info; for example,
                        // verify status 1 drops it, and so does missing user info.
                        if (AppUtils.isUsRestricted((BaseCoreActivity) presenter.activity)) {
                            for (MobileCodeListBean.MobileCodeBean mobileCodeBean : countryListResponse) {
                                if (mobileCodeBean.allowBindMobile == 1) {
                                    // US entries are only offered to users with verify status 2
                                    if ("US".equalsIgnoreCase(mobileCodeBean.getShortName())) {
                                        UserInfoBean userInfoResponse = UserManager.getInstance().getUserInfo();
                                        if (userInfoResponse != null) {
                                            if (userInfoResponse.getVerifyStatus() == 2) {
                                                probableCountryListResponse.add(mobileCodeBean);
                                            }
                                        }
                                    } else {
                                        probableCountryListResponse.add(mobileCodeBean);
                                    }
                                }
                            }
                        } else {
                            // Without the restriction, US is treated like any other entry with
                            // allowBindMobile set.
                            for (MobileCodeListBean.MobileCodeBean mobileCodeBean : countryListResponse) {
                                if (mobileCodeBean.allowBindMobile == 1) {
                                    probableCountryListResponse.add(mobileCodeBean);
                                }
                            }
                        }
                    }
                }
                // countries keeps the type-filtered list, and filterCountries then narrows it by
                // the current keyword.
                presenter.countries = probableCountryListResponse;
                presenter.filterCountries(presenter.keyword, probableCountryListResponse);
            }
        }

    }

    /**
     * Failures show nothing; onFinish still hides the loading hint and clears checked.
     */
    @Override
    public final void onError(Throwable retrofitError) {
    }

}
