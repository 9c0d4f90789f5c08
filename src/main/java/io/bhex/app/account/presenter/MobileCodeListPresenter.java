/*
 * Drives a country code picker. onUIReady reads the "from" and "reqParamType" extras, resets
 * keyword, and requests the code list once through TaskScheduler with a MobileCodeListCallback.
 * filterCountries narrows a given list by a query, finds the preselected entry in the full
 * countries list from intent extras, rebuilds the activity's CountryCodeIndex and adapter, then
 * refreshes the side index. It reads the activity's presenter countries and writes its adapter,
 * countryData and selectedCode.
 */
package io.bhex.app.account.presenter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import app.country.code.CountryCodeIndex;
import app.base.fragment.BaseAppCompatActivity;
import task.TaskScheduler;
import io.bhex.app.account.ui.MobileCodeAdapter;
import io.bhex.app.account.ui.MobileCodeListActivity;
import io.bhex.baselib.mvp.BaseCoreActivity;
import io.bhex.sdk.account.bean.MobileCodeListBean;

import java.util.ArrayList;
import java.util.Locale;

public final class MobileCodeListPresenter extends BaseAppCompatActivity<MobileCodeView> {
    /**
     * Full code list, searched for the preselected entry independently of any filter.
     */
    public ArrayList<MobileCodeListBean.MobileCodeBean> countries;
    /**
     * From the "from" extra, 17 when absent.
     */
    public int type;
    /**
     * From the "reqParamType" extra; "nationality" switches preselection to short-name matching.
     */
    public String string;

    /**
     * Set on the first onUIReady so later calls skip the fetch.
     */
    public boolean checked;

    /**
     * Upper-cases only value, so matching ignores case only when query is already upper-case:
     * "China" with "CHI" matches, with "chi" it does not. A null value never matches.
     */
    public static boolean contains(String value, String query) {
        if (value == null) {
            return false;
        }
        value = value.toUpperCase(Locale.ROOT);
        return value.contains(query);
    }

    public void filterCountries(final String query, final ArrayList<MobileCodeListBean.MobileCodeBean> countries) {
        ArrayList<MobileCodeListBean.MobileCodeBean> filtered = new ArrayList();
        String normalizedQuery = query.trim().toUpperCase(Locale.ROOT);

        // 处理手机号的特殊情况：去掉 "+"
        String mobileQuery = normalizedQuery.startsWith("+") ? normalizedQuery.substring(1) : normalizedQuery;
        // For the query " +86 ", national codes are tested against "86" while names are tested
        // against "+86".
        for (MobileCodeListBean.MobileCodeBean bean : countries) {
            // 匹配 NationalCode
            if (contains(bean.getNationalCode(), mobileQuery) ||
                    // 匹配 CountryName
                    contains(bean.getCountryName(), normalizedQuery) ||
                    // 匹配 IndexName
                    contains(bean.getIndexName(), normalizedQuery) ||
                    // 匹配 ShortName
                    contains(bean.getShortName(), normalizedQuery)) {
                filtered.add(bean);
            }
        }

        // Preselection searches presenter.countries rather than the filtered list, so it holds
        // even when the query filters the selected entry out.
        MobileCodeListActivity mobileActivity = (MobileCodeListActivity) getUI();
        MobileCodeListPresenter presenter = mobileActivity.presenter;
        String selectedValue = mobileActivity.getIntent().getStringExtra("selected_country_value");
        String selectedShortName = mobileActivity.getIntent().getStringExtra("selected_country_short_name");
        MobileCodeListBean.MobileCodeBean selected = null;
        if (presenter.countries != null && !TextUtils.isEmpty(selectedValue)) {
            // A value of "+44" becomes "44", and a value of only "+" leaves nothing to match.
            String value = selectedValue.replace("+", "").trim();
            if (!value.isEmpty()) {
                // Nationality lists are matched by short name, phone lists by national code
                boolean byShortName = "nationality".equals(presenter.string);
                for (MobileCodeListBean.MobileCodeBean candidate : presenter.countries) {
                    if (!value.equalsIgnoreCase(byShortName ? candidate.getShortName() : candidate.getNationalCode())) {
                        continue;
                    }
                    // A matching short name wins over the first match found
                    if (!TextUtils.isEmpty(selectedShortName) && selectedShortName.equalsIgnoreCase(candidate.getShortName())) {
                        selected = candidate;
                        break;
                    }
                    // Without a short-name match the first value match is kept: two entries with
                    // code "1" yield the first unless the short name extra names the second.
                    if (selected == null) {
                        selected = candidate;
                    }
                }
            }
        }
        mobileActivity.selectedCode = selected;
        // The index is rebuilt from the filtered list on every call, and its sortedBeans feed the
        // adapter.
        CountryCodeIndex index = mobileActivity.countryData = new CountryCodeIndex(filtered);
        BaseQuickAdapter adapter = mobileActivity.adapter;
        ArrayList items = index.sortedBeans;
        // The adapter is created on the first filter and refilled afterwards.
        if (adapter == null) {
            mobileActivity.adapter = new MobileCodeAdapter(mobileActivity, items);
            mobileActivity.adapter.isFirstOnly(false);
            mobileActivity.recyclerView.setAdapter(mobileActivity.adapter);
            mobileActivity.adapter.setEmptyView(mobileActivity.emptyView);
        } else {
            adapter.setNewData(items);
        }
        // Index labels come from firstIndexByLabel's keys, and the index bar is hidden when
        // nothing matches.
        mobileActivity.indexView.setIndexLabels(mobileActivity.countryData.firstIndexByLabel.keySet().toArray(new String[0]));
        mobileActivity.indexView.setVisibility(mobileActivity.countryData.sortedBeans.isEmpty() ? View.GONE : View.VISIBLE);
        mobileActivity.updateIndexHeight();
        mobileActivity.layoutManager.scrollToPositionWithOffset(0, 0);
        // Posting defers this task until after the current UI work, following the adapter update
        // above.
        mobileActivity.recyclerView.post(new androidx.activity.UiTask(18, mobileActivity));
    }

    @Override
    public void onUIReady(BaseCoreActivity iBaseView, MobileCodeView mobileCodeView) {
        super.onUIReady(iBaseView, mobileCodeView);

        Intent intent1 = ((BaseCoreActivity) activity).getIntent();
        type = intent1.getIntExtra("from", 17);
        string = intent1.getStringExtra("reqParamType");
        // keyword is reset on every onUIReady, even when the fetch is skipped.
        keyword = ("");
        // The code list is requested only once
        if (checked) {
            return;
        }
        checked = true;
        TaskScheduler.fetchMobileCodes(string, new MobileCodeListCallback(this));
    }

    public String keyword;
}
