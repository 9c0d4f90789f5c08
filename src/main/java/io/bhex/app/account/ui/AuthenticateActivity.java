/*
 * Collects the identity details for one KYC step (country, ID document type, name fields and ID
 * number) and passes them on to KycQuestionnaireActivity. Picking a country (request 20) sets
 * isChina and isCambodia, and those flags decide which name section is visible, which labels
 * appear and which fields onClick validates. The ID type options appear in a bottom sheet only
 * after a country is chosen and while idTypeOptions and idTypeList are set. Submitting starts the
 * questionnaire with request 100, and an OK result from it also closes this screen; request 19
 * uploads a picked gallery image.
 */
package io.bhex.app.account.ui;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.ie.exchange.R;

import app.network.ToastUtils;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import io.bhex.app.account.presenter.AuthenticatePresenter;
import io.bhex.app.account.presenter.ResultCallback;
import io.bhex.app.account.presenter.WithdrawCoinView;
import io.bhex.app.base.BaseActivity;
import io.bhex.app.utils.AppUtils;
import io.bhex.app.utils.NavigationUtils;
import io.bhex.sdk.account.bean.MobileCodeListBean;
import io.bhex.sdk.config.bean.KycCardTypeResponse;
import market.BottomSheetShowListener;
import app.base.fragment.BaseAppCompatActivity;
import app.base.fragment.ActiveCheckable;
import util.StringUtils;
import app.api3.ApiRequests;

import java.util.List;

public class AuthenticateActivity extends
        BaseActivity<AuthenticatePresenter, WithdrawCoinView>
        implements WithdrawCoinView, View.OnClickListener {

    /**
     * These four inputs belong to the section shown only when isCambodia is true; in that case
     * onClick reads them instead of firstNameEdit and lastNameEdit.
     */
    public EditText kmLastNameEdit;
    public EditText kmFirstNameEdit;
    public EditText enLastNameEdit;
    public EditText enFirstNameEdit;

    /**
     * countryEdit and idTypeEdit carry click listeners that open the country selector and the
     * ID-type sheet, and their text is set from code rather than typed.
     */
    public EditText countryEdit;
    public EditText nameEdit;
    public EditText firstNameEdit;
    public EditText lastNameEdit;
    public EditText idNumberEdit;
    public EditText idTypeEdit;

    /**
     * Short name of the selected country, where empty means no country has been chosen yet. Both
     * the ID-type sheet and the next-step button refuse to continue while it is empty. It is
     * passed as both preselection arguments to the selector and sent on as kyc_country.
     */
    public String countryShortName = "";

    /**
     * -1 means no document type is chosen; picking national code 86 sets it to 1, and the
     * non-China branches of onClick reject -1.
     */
    public int cardType = -1;

    public BottomSheetDialog sheetDialog;
    /**
     * The sheet opens only when idTypeOptions is non-null and idTypeList is non-null and
     * non-empty; the labels shown come from idTypeOptions except in the China case.
     */
    public List idTypeList;
    public String[] idTypeOptions;
    public KycCardTypeResponse.CardTypeBean cardTypeInfo;
    /**
     * Used as the single sheet option and as the ID-type text when national code 86 is picked.
     */
    public String chinaIdTypeText = "";
    /**
     * The two flags are never both true: "86" sets isChina, "855" sets isCambodia, and any other
     * code leaves both false.
     */
    public boolean isChina = false;
    public boolean isCambodia = false;

    @Override
    public final BaseAppCompatActivity createPresenter() {
        return new AuthenticatePresenter();
    }

    @Override
    public final ActiveCheckable createView() {
        return this;
    }

    @Override
    public final void onContentViewSet() {
        // All three views route to onClick, which dispatches on the view id.
        dataManager.findView(R.id.auth_country).setOnClickListener(this);
        dataManager.findView(R.id.auth_id_type).setOnClickListener(this);
        dataManager.findView(R.id.btn_nextstep).setOnClickListener(this);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_authenticate_layout;
    }

    @Override
    public final void onInitViews() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        CollapsingToolbarLayout collapsingToolbarLayout = findViewById(R.id.collapsing_toolbar);
        // The same title colour is used for the collapsed and expanded toolbar so the title does
        // not change colour while scrolling.
        collapsingToolbarLayout.setCollapsedTitleTextColor(AppUtils.getTitleColor(this));
        collapsingToolbarLayout.setExpandedTitleColor(AppUtils.getTitleColor(this));
        setSupportActionBar(toolbar);
        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        // The up arrow enabled here is handled in onOptionsItemSelected as android.R.id.home.
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
        }

        countryEdit = (EditText) dataManager.findView(R.id.auth_country);
        idTypeEdit = (EditText) dataManager.findView(R.id.auth_id_type);

        nameEdit = (EditText) dataManager.findView(R.id.auth_name);
        firstNameEdit = (EditText) dataManager.findView(R.id.auth_et_firstname);
        lastNameEdit = (EditText) dataManager.findView(R.id.auth_et_lastname);

        kmLastNameEdit = (EditText) dataManager.findView(R.id.auth_et_km_lastname);
        kmFirstNameEdit = (EditText) dataManager.findView(R.id.auth_et_km_firstname);
        enLastNameEdit = (EditText) dataManager.findView(R.id.auth_et_en_lastname);
        enFirstNameEdit = (EditText) dataManager.findView(R.id.auth_et_en_firstname);
        idNumberEdit = (EditText) dataManager.findView(R.id.auth_et_id);
        // The four headings above the extra name fields get a line height of 20 through the shared
        // helper.
        com.bumptech.glide.CommonHelper.setLineHeight((TextView) dataManager.findView(R.id.auth_title_km_lastname), 20.0F, true);
        com.bumptech.glide.CommonHelper.setLineHeight((TextView) dataManager.findView(R.id.auth_title_km_firstname), 20.0F, true);
        com.bumptech.glide.CommonHelper.setLineHeight((TextView) dataManager.findView(R.id.auth_title_en_lastname), 20.0F, true);
        com.bumptech.glide.CommonHelper.setLineHeight((TextView) dataManager.findView(R.id.auth_title_en_firstname), 20.0F, true);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 19 && resultCode == Activity.RESULT_OK
                && null != data) {
            // Request 19 resolves the picked image to a file path from the first row's DATA
            // column. That path goes to ApiRequests.uploadImage with a ResultCallback tagged 4.
            Uri selectedImage = data.getData();
            String[] filePathColumn = {MediaStore.Images.Media.DATA};

            // Only the first row of the query result is read, which is enough for a single picked
            // image.
            Cursor cursor = getContentResolver().query(selectedImage,
                    filePathColumn, null, null, null);
            cursor.moveToFirst();

            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
            String picturePath = cursor.getString(columnIndex);

            // The upload starts before the cursor closes; picturePath is already a plain String,
            // so closing the cursor afterwards does not affect the call.
            ApiRequests.uploadImage(picturePath, new ResultCallback(4, presenter));

            cursor.close();

        } else if (requestCode == 20 && resultCode == Activity.RESULT_OK
                && null != data) {
            // The country selector returns its choice as the serializable extra "mobileCode"; a
            // null bean leaves every field and flag unchanged.
            MobileCodeListBean.MobileCodeBean codeBean = (MobileCodeListBean.MobileCodeBean) data
                    .getSerializableExtra("mobileCode");
            if (codeBean != null) {
                String code = codeBean.getNationalCode();
                // Choosing China fixes the document to the single China option with cardType 1, so
                // no sheet choice is needed.
                if (code.equals("86")) {
                    idTypeEdit.setText(chinaIdTypeText);
                    cardType = 1;
                    isChina = true;
                    isCambodia = false;
                } else {
                    // The document choice is reset only when moving away from China; switching
                    // between two non-China countries keeps the current cardType and ID-type text.
                    if (isChina) {
                        countryShortName = "";
                        cardType = -1;
                        idTypeEdit.setText(getString(R.string.string_tips_select_id_type));
                    }

                    isChina = false;
                    // For example, picking 86 and then 855 clears cardType back to -1 and restores
                    // the prompt text, then sets isCambodia to true.
                    isCambodia = code.equals("855");
                }

                // For code 855 the result is nameLinear GONE, name2Linear VISIBLE,
                // normalNameLinear GONE and cambodiaNameLinear VISIBLE; for 86 it is nameLinear
                // VISIBLE, name2Linear GONE and normalNameLinear VISIBLE.
                TextView idTitle = (TextView) dataManager.findView(R.id.auth_id);
                idTitle.setText(isChina ? getString(R.string.string_id_card_no) : getString(R.string.string_valid_document));
                View nameLinear = dataManager.findView(R.id.nameLinear);
                nameLinear.setVisibility(isChina ? View.VISIBLE : View.GONE);
                View name2Linear = dataManager.findView(R.id.name2Linear);
                name2Linear.setVisibility(isChina ? View.GONE : View.VISIBLE);
                View normalNameLinear = dataManager.findView(R.id.normalNameLinear);
                normalNameLinear.setVisibility(isCambodia ? View.GONE : View.VISIBLE);
                View cambodiaNameLinear = dataManager.findView(R.id.cambodiaNameLinear);
                cambodiaNameLinear.setVisibility(isCambodia ? View.VISIBLE : View.GONE);

                // The short name is always stored, but the visible country text changes only when
                // the bean carries a non-empty name, so an empty name keeps the previous text.
                countryShortName = codeBean.getShortName();
                String countryName = codeBean.getCountryName();
                if (!TextUtils.isEmpty(countryName)) {
                    countryEdit.setText(countryName);
                }
            }
        } else if (requestCode == 100 && resultCode == RESULT_OK) {
            // Request 100 is the questionnaire started from onClick; its OK result closes this
            // screen as well.
            finish();
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.auth_country) {
            // The selector's result comes back under request 20 and is handled in
            // onActivityResult.
            NavigationUtils.openSelector(AuthenticateActivity.this, 20,
                    "nationality", countryShortName, countryShortName);
        } else if (id == R.id.auth_id_type) {
            if (TextUtils.isEmpty(countryShortName)) {
                ToastUtils.showToast(this, getString(R.string.string_tips_select_country));
                return;
            }
            // The keyboard is hidden first so it does not cover the sheet.
            AppUtils.hideKeyboard(idNumberEdit, this);
            if (idTypeOptions != null && idTypeList != null && !idTypeList.isEmpty()) {
                // A new sheet is built only when none is showing, so repeated taps cannot stack
                // dialogs; each opening creates a fresh BottomSheetDialog.
                if (sheetDialog == null || !sheetDialog.isShowing()) {
                    // In the China case only chinaIdTypeText is offered, whatever idTypeOptions
                    // holds.
                    String[] options = isChina ? new String[]{chinaIdTypeText} : idTypeOptions;
                    sheetDialog = new BottomSheetDialog(this);

                    View dialogView = LayoutInflater.from(this).inflate(
                            R.layout.dialog_kyc_occupation_sheet, null, false);
                    // Extra bottom padding of dip_64 is added below the list inside the sheet.
                    dialogView.setPadding(dialogView.getPaddingLeft(), dialogView.getPaddingTop(),
                            dialogView.getPaddingRight(), getResources().getDimensionPixelSize(R.dimen.dip_64));
                    TextView title = dialogView.findViewById(R.id.tv_occupation_sheet_title);
                    title.setText(R.string.string_select_id_document);

                    ListView listView = dialogView.findViewById(R.id.lv_occupation_options);
                    listView.setAdapter(new OccupationOptionAdapter(this, options));
                    // Row taps are handed to AuthenticateItemClickListener together with this
                    // activity.
                    listView.setOnItemClickListener(new AuthenticateItemClickListener(this));
                    int rowHeight = getResources().getDimensionPixelSize(R.dimen.xp_kyc_occupation_row_height);
                    int dividerHeight = getResources().getDimensionPixelSize(R.dimen.xp_ds_space_8);
                    ViewGroup.LayoutParams sheetParams = listView.getLayoutParams();
                    // The list is sized to fit every row: n rows plus n−1 dividers. With 3 options
                    // that is 3·rowHeight + 2·dividerHeight; with the single China option it is
                    // just rowHeight. Math.max stops an empty array from producing a negative
                    // divider count.
                    sheetParams.height = rowHeight * options.length + dividerHeight * Math.max(0, options.length - 1);
                    listView.setLayoutParams(sheetParams);

                    sheetDialog.setContentView(dialogView);
                    sheetDialog.setOnShowListener(new BottomSheetShowListener(1, this));
                    sheetDialog.show();
                }
            }
        } else if (id == R.id.btn_nextstep) {
            // The checks run in a fixed order and the first failure shows its toast and returns,
            // so each tap shows at most one message.
            if (TextUtils.isEmpty(countryShortName)) {
                ToastUtils.showToast(this, getString(R.string.string_tips_select_country));
                return;
            }
            // These three values are read from the normal fields up front; the China branch uses
            // only name, the Cambodia branch overwrites firstName and lastName, and the other
            // branch uses them as read.
            String name = StringUtils.getTextTrimmed(nameEdit);
            String firstName = StringUtils.getTextTrimmed(firstNameEdit);
            String lastName = StringUtils.getTextTrimmed(lastNameEdit);
            // The English names stay empty unless the Cambodia branch fills them, and they are
            // still sent as empty extras.
            String english_firstName = "";
            String english_lastName = "";

            // China needs only a trimmed name of 1 to 20 characters; cardType is not checked here
            // because choosing code 86 already sets it to 1.
            if (isChina) {
                if (TextUtils.isEmpty(name)) {
                    ToastUtils.showToast(this, getString(R.string.string_input_name));
                    return;
                } else if (name.length() > 20) {
                    ToastUtils.showToast(this, getString(R.string.string_error_name_too_long));
                    return;
                }
            } else if (isCambodia) {
                // Cambodia needs all four names, each 1 to 20 characters after trimming, checked
                // in the order first, last, English last, English first, followed by a document
                // type. For example, a 21-character English last name stops the flow at the third
                // check.
                firstName = StringUtils.getTextTrimmed(kmFirstNameEdit);
                lastName = StringUtils.getTextTrimmed(kmLastNameEdit);
                english_lastName = StringUtils.getTextTrimmed(enLastNameEdit);
                english_firstName = StringUtils.getTextTrimmed(enFirstNameEdit);

                if (TextUtils.isEmpty(firstName)) {
                    ToastUtils.showToast(this, getString(R.string.string_input_kh_firstname));
                    return;
                } else if (firstName.length() > 20) {
                    ToastUtils.showToast(this, getString(R.string.string_error_kh_firstname_too_long));
                    return;
                }
                if (TextUtils.isEmpty(lastName)) {
                    ToastUtils.showToast(this, getString(R.string.string_input_kh_lastname));
                    return;
                } else if (lastName.length() > 20) {
                    ToastUtils.showToast(this, getString(R.string.string_error_kh_lastname_too_long));
                    return;
                }
                if (TextUtils.isEmpty(english_lastName)) {
                    ToastUtils.showToast(this, getString(R.string.string_input_english_lastname));
                    return;
                } else if (english_lastName.length() > 20) {
                    ToastUtils.showToast(this, getString(R.string.string_error_en_lastname_too_long));
                    return;
                }
                if (TextUtils.isEmpty(english_firstName)) {
                    ToastUtils.showToast(this, getString(R.string.string_input_english_firstname));
                    return;
                } else if (english_firstName.length() > 20) {
                    ToastUtils.showToast(this, getString(R.string.string_error_en_firstname_too_long));
                    return;
                }

                if (cardType == -1) {
                    ToastUtils.showToast(this, getString(R.string.string_tips_select_id_type));
                    return;
                }
            } else {
                // Every other country needs a first and a last name of 1 to 20 characters each,
                // followed by a document type.
                if (TextUtils.isEmpty(firstName)) {
                    ToastUtils.showToast(this, getString(R.string.string_input_firstname));
                    return;
                } else if (firstName.length() > 20) {
                    ToastUtils.showToast(this, getString(R.string.string_error_lastname_too_long));
                    return;
                }
                if (TextUtils.isEmpty(lastName)) {
                    ToastUtils.showToast(this, getString(R.string.string_input_lastname));
                    return;
                } else if (lastName.length() > 20) {
                    ToastUtils.showToast(this, getString(R.string.string_error_firstname_too_long));
                    return;
                }
                if (cardType == -1) {
                    ToastUtils.showToast(this, getString(R.string.string_tips_select_id_type));
                    return;
                }
            }

            // The ID number is required for every country, but only emptiness is checked here;
            // there is no length or format check.
            String cardNo = StringUtils.getTextTrimmed(idNumberEdit);
            if (TextUtils.isEmpty(cardNo)) {
                ToastUtils.showToast(this, getString(R.string.string_input_valid_document));
                return;
            }
            // The collected values travel as intent extras under these kyc_ keys, and the result
            // returns under request 100 to onActivityResult.
            Intent intent = new Intent(this, KycQuestionnaireActivity.class);
            intent.putExtra("kyc_country", countryShortName);
            intent.putExtra("kyc_name", name);
            intent.putExtra("kyc_first_name", firstName);
            intent.putExtra("kyc_last_name", lastName);
            intent.putExtra("kyc_english_first_name", english_firstName);
            intent.putExtra("kyc_english_last_name", english_lastName);
            intent.putExtra("kyc_card_type", cardType);
            intent.putExtra("kyc_card_no", cardNo);
            startActivityForResult(intent, 100);
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The keyboard attached to the ID field is hidden before closing, and super still
            // receives the item afterwards.
            AppUtils.hideKeyboard((EditText) dataManager.findView(R.id.auth_et_id), this);
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public final boolean isAccountPage() {
        return true;
    }

}
