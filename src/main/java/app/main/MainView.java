/*
 * Callbacks a home-screen view implements so that presenters and response callbacks can push
 * errors, voucher results, banners, coin pairs, menus, announcements and the logo to it.
 */
package app.main;

import io.bhex.sdk.trade.bean.VoucherCheckResponse;

import app.base.fragment.ActiveCheckable;

import java.util.ArrayList;
import java.util.List;

public interface MainView extends ActiveCheckable {

    void showError(String str);

    void showVoucherCheck(VoucherCheckResponse voucherCheckResponse);

    void showBanners(List list);

    void showCoinPairs(List list);

    void showMenus(ArrayList arrayList);

    void showAnnouncements(List list);

    void showLogo(String str);
}
