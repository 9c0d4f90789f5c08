/*
 * Collects occupation and income answers for a KYC basic verification and posts them with the
 * identity fields that the launching Intent supplies. onInitViews reads those extras, locks the
 * inputs, resets the presenter's pending count, error flag and item lists, and then enqueues two
 * dictionary GET requests whose KycCallback handlers report back to the presenter. Tapping the
 * occupation field opens a bottom sheet built over occupationOptions. Tapping submit sends one
 * POST whose handler also goes to the presenter. updateSubmitState enables submit only when an
 * occupation is chosen, the free-text box is filled if that choice is an "other" option, and the
 * income index is above zero.
 */
package io.bhex.app.account.ui;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.CommonHelper;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.ie.exchange.R;

import app.net.callback.CallbackWrapper;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import app.network.NetworkClient;
import io.bhex.app.account.presenter.KycQuestionnairePresenter;
import io.bhex.app.account.presenter.KycCallback;
import io.bhex.app.account.presenter.KycView;
import io.bhex.app.base.BaseActivity;
import io.bhex.app.utils.AppUtils;
import io.bhex.baselib.mvp.BaseCoreActivity;
import io.bhex.baselib.network.params.GetParams;
import io.bhex.baselib.network.params.GetParamsBuilder;
import io.bhex.baselib.network.params.PostParams;
import io.bhex.baselib.network.params.PostParamsBuilder;
import io.bhex.baselib.network.response.ResultResponse;
import io.bhex.sdk.account.bean.kyc.KycDictionaryItem;
import io.bhex.sdk.account.bean.kyc.KycDictionaryResponse;
import app.base.fragment.ActiveCheckable;
import app.base.fragment.BaseAppCompatActivity;
import util.StringUtils;

import java.util.ArrayList;
import java.util.Locale;

public class KycQuestionnaireActivity extends BaseActivity<KycQuestionnairePresenter, KycView>
        implements KycView, View.OnClickListener {

    public static final int DEFAULT_INDEX = 0;
    /**
     * -1 means no occupation is chosen; isOtherOccupationSelected treats any index outside
     * occupationOptions as no selection.
     */
    public int selectedOccupationIndex = -1;
    /**
     * -1 means no income is chosen; updateSubmitState requires a value above zero, so index 0 also
     * keeps submit disabled.
     */
    public int selectedIncomeIndex = -1;

    /**
     * Backs the occupation sheet; while it is empty, tapping the occupation field only shows a
     * no-data toast.
     */
    public final ArrayList<KycDictionaryItem> occupationOptions = new ArrayList<>();
    public final ArrayList<KycDictionaryItem> incomeOptions = new ArrayList<>();
    public final ArrayList<ImageView> countryOptions = new ArrayList<>();
    public final ArrayList<TextView> cardTypeOptions = new ArrayList<>();
    /**
     * Sent as the occupation parameter unless the chosen option is "other", in which case the
     * free-text input is sent instead.
     */
    public String selectedOccupation;
    public String selectedIncome;
    /**
     * These identity fields are copied from Intent extras in onInitViews and posted unchanged on
     * submit; a missing string extra leaves its field null.
     */
    public String kycCountry;
    public String kycName;
    public String kycFirstName;
    public String kycLastName;
    public String kycEnglishFirstName;
    public String kycEnglishLastName;
    public String occupationCode;
    /**
     * Stays -1 when the Intent has no "kyc_card_type" extra.
     */
    public int kycCardType;
    public String kycCardNo;

    public EditText occupationInput;
    public EditText occupationOtherInput;
    public TextView incomeWarningText;
    public Button submitButton;
    public LinearLayout incomeContainer;
    /**
     * Kept so that a second tap while the sheet is showing does not stack another sheet.
     */
    public BottomSheetDialog occupationDialog;

    @Override
    public BaseAppCompatActivity createPresenter() {
        return new KycQuestionnairePresenter();
    }

    @Override
    public ActiveCheckable createView() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_kyc_questionnaire;
    }

    @Override
    public boolean isAccountPage() {
        return true;
    }

    @Override
    public void onInitViews() {
        Toolbar toolbar = (Toolbar) viewFinder.findView(R.id.toolbar);
        CollapsingToolbarLayout collapsingToolbar = (CollapsingToolbarLayout) viewFinder.findView(R.id.collapsing_toolbar);
        collapsingToolbar.setCollapsedTitleTextColor(AppUtils.getPrimaryTextColor(this));
        collapsingToolbar.setExpandedTitleColor(AppUtils.getPrimaryTextColor(this));
        setSupportActionBar(toolbar);
        toolbar.setTitle(null);
        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        occupationInput = (EditText) viewFinder.findView(R.id.et_occupation);
        occupationOtherInput = (EditText) viewFinder.findView(R.id.et_occupation_other);
        incomeWarningText = (TextView) viewFinder.findView(R.id.tv_income_warning);
        submitButton = (Button) viewFinder.findView(R.id.btn_submit);
        incomeContainer = (LinearLayout) viewFinder.findView(R.id.ll_income_container);
        kycCountry = getIntent().getStringExtra("kyc_country");
        kycName = getIntent().getStringExtra("kyc_name");
        kycFirstName = getIntent().getStringExtra("kyc_first_name");
        kycLastName = getIntent().getStringExtra("kyc_last_name");
        kycEnglishFirstName = getIntent().getStringExtra("kyc_english_first_name");
        kycEnglishLastName = getIntent().getStringExtra("kyc_english_last_name");
        kycCardType = getIntent().getIntExtra("kyc_card_type", -1);
        kycCardNo = getIntent().getStringExtra("kyc_card_no");
        // Locking the inputs also disables submit; updateSubmitState then runs with nothing
        // chosen, so the button stays disabled until the user makes choices.
        setInputsEnabled(false);
        updateSubmitState();

        // Load both dictionaries; the presenter counts the pending requests
        showLoadingHint(getString(R.string.string_loading_hint_text));
        // The count of 2 matches the two enqueues below, and both lists are emptied so that items
        // from any earlier load are not kept.
        presenter.pendingRequests = 2;
        presenter.errorShown = false;
        presenter.primaryItems.clear();
        presenter.secondaryItems.clear();
        // The number passed with the presenter tells the shared KycCallback type which request it
        // serves: 0 for occupation, 1 for income, and 2 for the submit below.
        KycCallback occupationHandler = new KycCallback(presenter, 0);
        GetParamsBuilder occupationBuilder = CommonHelper.newGetParams();
        occupationBuilder.url = app.common.AppUtils.occupationDict;
        GetParams occupationParams = new GetParams(occupationBuilder);
        // The handlers are given straight: the presenter gets its view only after onInitViews.
        NetworkClient.getInstance().enqueue(occupationParams, KycDictionaryResponse.class, occupationHandler);
        KycCallback incomeHandler = new KycCallback(presenter, 1);
        GetParamsBuilder incomeBuilder = CommonHelper.newGetParams();
        incomeBuilder.url = app.common.AppUtils.incomeDict;
        GetParams incomeParams = new GetParams(incomeBuilder);
        NetworkClient.getInstance().enqueue(incomeParams, KycDictionaryResponse.class, incomeHandler);
    }

    @Override
    public void onContentViewSet() {
        occupationInput.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        occupationOtherInput.addTextChangedListener(new androidx.appcompat.widget.TagTextWatcher(21, this));
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.et_occupation) {
            // With no dictionary items there is nothing to list, so the sheet is not built.
            if (occupationOptions.isEmpty()) {
                AppUtils.showToast(this, getString(R.string.string_no_data));
                return;
            }
            // Returning here keeps the existing sheet in place rather than replacing it with a new
            // one.
            if (occupationDialog != null && occupationDialog.isShowing()) {
                return;
            }
            occupationDialog = new BottomSheetDialog(this);
            View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_kyc_occupation_sheet, null, false);
            ListView listView = contentView.findViewById(R.id.lv_occupation_options);
            listView.setOnTouchListener(new DragSheetTouchListener(0));
            listView.setAdapter(new androidx.appcompat.widget.OptionSheetAdapter(this, 1));
            listView.setOnItemClickListener(new androidx.appcompat.widget.DispatchingItemClickListener(4, this));
            occupationDialog.setContentView(contentView);
            occupationDialog.setOnShowListener(new OccupationSheetShowListener(this, contentView, listView));
            occupationDialog.show();
            return;
        }
        if (view.getId() == R.id.btn_submit) {
            // When the chosen item is an "other" option, the typed text replaces the dictionary
            // value; for example, an item whose text contains "Other" sends whatever the user
            // entered.
            String occupation = isOtherOccupationSelected()
                    ? StringUtils.getText(occupationOtherInput)
                    : selectedOccupation;

            KycCallback submitHandler = new KycCallback(presenter, 2);
            PostParamsBuilder builder = CommonHelper.newPostParams();
            builder.url = app.common.AppUtils.kycBasicVerify;
            // addParam takes the value first and the key second.
            builder.addParam(kycCountry, "country_code");
            builder.addParam(kycName, "name");
            builder.addParam(kycFirstName, "first_name");
            // The last name is sent under the key "second_name".
            builder.addParam(kycLastName, "second_name");
            builder.addParam(kycEnglishFirstName, "english_first_name");
            StringUtils.putParams(builder, "english_last_name", kycEnglishLastName, kycCardType, "card_type");
            builder.addParam(kycCardNo, "card_no");
            // The helper appends occupation and income to the builder and returns the finished
            // params that are enqueued.
            PostParams params = util.StringUtils.buildPostParams(builder, "occupation", occupation, "income", selectedIncome);
            NetworkClient.getInstance().enqueue(params, ResultResponse.class, submitHandler);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The bounds check makes -1, or an index past a list that has since shrunk, count as not
     * "other" instead of throwing.
     */
    public boolean isOtherOccupationSelected() {
        if (selectedOccupationIndex >= 0
                && selectedOccupationIndex < occupationOptions.size()) {
            return isOtherOption(occupationOptions.get(selectedOccupationIndex));
        }
        return false;
    }

    /**
     * Passing true does not re-enable submit; the button is turned back on only through
     * updateSubmitState.
     */
    public void setInputsEnabled(boolean enabled) {
        occupationInput.setEnabled(enabled);
        occupationInput.setClickable(enabled);
        occupationOtherInput.setEnabled(enabled);
        incomeContainer.setEnabled(enabled);
        if (!enabled) {
            submitButton.setEnabled(false);
        }
    }

    /**
     * Example: occupation "teacher" (not other) with income index 2 enables submit; an "other"
     * occupation with only spaces typed, or income index 0, leaves it disabled.
     */
    public void updateSubmitState() {
        boolean enabled = !TextUtils.isEmpty(selectedOccupation)
                && (!isOtherOccupationSelected() || !TextUtils.isEmpty(occupationOtherInput.getText().toString().trim()))
                && selectedIncomeIndex > 0;
        submitButton.setEnabled(enabled);
    }

    // An option counts as "other" when its value or text says so, in English or Chinese
    public static boolean isOtherOption(KycDictionaryItem item) {
        if (item == null) return false;
        // Null values become empty strings, and Locale.US lowercasing keeps the match independent
        // of the device locale.
        String dictValue = item.getDictValue() == null ? "" : item.getDictValue().toLowerCase(Locale.US);
        String dictText = item.getDictText() == null ? "" : item.getDictText().toLowerCase(Locale.US);
        return dictValue.contains("other")
                || dictText.contains("other")
                || dictText.contains("其他")
                || dictText.contains("其它");
    }

}
