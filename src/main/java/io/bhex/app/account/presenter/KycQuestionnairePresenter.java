/*
 * Collects two KYC dictionary lists and renders the questionnaire options only after the pending
 * request count runs out. renderWhenReady counts pendingRequests down on each call. At zero it
 * either fills the activity's option lists and income rows or, if a list is empty, shows the error
 * state. showEmptyOrError is one-shot: once errorShown is set, later renders and error calls do
 * nothing. filterValidItems drops incomplete dictionary entries.
 */
package io.bhex.app.account.presenter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ie.exchange.R;

import app.clicks.DispatchClickListener;
import io.bhex.app.account.ui.KycQuestionnaireActivity;
import io.bhex.baselib.mvp.BaseCoreActivity;
import io.bhex.sdk.account.bean.kyc.KycDictionaryItem;
import io.bhex.sdk.account.bean.kyc.KycDictionaryResponse;
import app.base.fragment.BaseAppCompatActivity;

import java.util.ArrayList;
import java.util.List;

public final class KycQuestionnairePresenter extends BaseAppCompatActivity {
    /**
     * One-shot flag set by showEmptyOrError; while it is true, renderWhenReady returns at once, so
     * nothing is rendered after an error.
     */
    public boolean errorShown;
    /**
     * Number of requests still outstanding; renderWhenReady renders only when its decrement brings
     * this to zero or below.
     */
    public int pendingRequests;
    public final ArrayList primaryItems;
    public final ArrayList secondaryItems;

    public KycQuestionnairePresenter() {
        this.primaryItems = new ArrayList<>();
        this.secondaryItems = new ArrayList<>();
    }

    public static void renderWhenReady(KycQuestionnairePresenter presenter) {
        if (!presenter.errorShown) {
            // For example, with pendingRequests 2 the first call leaves 1 and returns, and the
            // second leaves 0 and goes on to render.
            int i = presenter.pendingRequests - 1;
            presenter.pendingRequests = i;
            if (i > 0) {
                return;
            }
            // Both lists must be non-empty; if either one is empty, the no-data error is shown
            // instead.
            if (presenter.primaryItems.isEmpty() || presenter.secondaryItems.isEmpty()) {
                presenter.showEmptyOrError(true);
                return;
            }
            // A missing or inactive UI gets nothing here, and the count that was already
            // decremented is not restored.
            if (presenter.getUI() != null && ((BaseCoreActivity) presenter.getUI()).isActive()) {
                // Copies are taken before the activity lists are cleared, so the refill uses this
                // snapshot even if the lists are shared.
                ArrayList primary = new ArrayList<>(presenter.primaryItems);
                ArrayList secondary = new ArrayList<>(presenter.secondaryItems);
                KycQuestionnaireActivity activity = (KycQuestionnaireActivity) presenter.getUI();
                activity.hideLoading();
                ArrayList activityPrimaryItems = activity.occupationOptions;
                activityPrimaryItems.clear();
                ArrayList incomeItems = activity.incomeOptions;
                incomeItems.clear();
                activityPrimaryItems.addAll(primary);
                incomeItems.addAll(secondary);
                activity.incomeContainer.removeAllViews();
                // Icon and label views are rebuilt in step with the income rows, so each index in
                // both lists matches incomeItems.
                ArrayList optionIcons = activity.countryOptions;
                optionIcons.clear();
                ArrayList optionLabels = activity.cardTypeOptions;
                optionLabels.clear();
                LayoutInflater inflater = LayoutInflater.from(activity);
                int spacing = activity.getResources().getDimensionPixelSize(R.dimen.xp_ds_space_12);
                // one option row per income item, spaced apart except for the first
                for (int index = 0; index < incomeItems.size(); index++) {
                    View itemView = inflater.inflate(R.layout.item_kyc_income_option, activity.incomeContainer, false);
                    ImageView iconView = (ImageView) itemView.findViewById(R.id.iv_income);
                    TextView labelView = (TextView) itemView.findViewById(R.id.tv_income);
                    labelView.setText(((KycDictionaryItem) incomeItems.get(index)).getDictText());
                    itemView.setOnClickListener(new DispatchClickListener(index, 1, activity));
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    // The first row gets no top margin; each later row is spaced xp_ds_space_12
                    // pixels from the row above it.
                    params.topMargin = index == 0 ? 0 : spacing;
                    activity.incomeContainer.addView(itemView, params);
                    optionIcons.add(iconView);
                    optionLabels.add(labelView);
                }
                activity.incomeWarningText.setVisibility(View.GONE);
                activity.setInputsEnabled(true);
                activity.updateSubmitState();
            }
        }
    }

    /**
     * Returns a new list holding only non-null items whose dictValue and dictText are both
     * non-empty. A null response, or a null or empty array, gives an empty list, never null.
     */
    public static ArrayList filterValidItems(KycQuestionnairePresenter presenter, KycDictionaryResponse response) {
        List<KycDictionaryItem> array = response == null ? null : response.getArray();
        ArrayList validItems = new ArrayList<>();
        if (array != null && !array.isEmpty()) {
            for (KycDictionaryItem item : array) {
                if (item != null
                        && !TextUtils.isEmpty(item.getDictValue())
                        && !TextUtils.isEmpty(item.getDictText())) {
                    validItems.add(item);
                }
            }
        }
        return validItems;
    }

    /**
     * z chooses the toast: true shows string_no_data, false shows string_net_exception.
     */
    public final void showEmptyOrError(boolean z) {
        if (this.errorShown) {
            return;
        }
        // The flag is set before the UI check, so even with no active UI, any later render is
        // suppressed.
        this.errorShown = true;
        if (getUI() == null || !((BaseCoreActivity) getUI()).isActive()) {
            return;
        }
        KycQuestionnaireActivity kycQuestionnaireActivity = (KycQuestionnaireActivity) getUI();
        kycQuestionnaireActivity.hideLoading();
        // Inputs are disabled and the submit state is recomputed to match.
        kycQuestionnaireActivity.setInputsEnabled(false);
        kycQuestionnaireActivity.updateSubmitState();
        io.bhex.app.utils.AppUtils.showToast(kycQuestionnaireActivity, kycQuestionnaireActivity.getString(z ? R.string.string_no_data : R.string.string_net_exception));
    }
}
