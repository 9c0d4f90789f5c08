/*
 * Shows a bottom-sheet form for editing or upgrading a broker, fed entirely by the arguments
 * Bundle that newInstance builds. onCreate reads the mode, and onStart forces the sheet fully open
 * at content height. onViewCreated then applies window-inset padding, sets the title and a rebate
 * hint with the caller's own rates colored, and fills any non-empty prefilled fields. Finally it
 * wires the cancel and confirm buttons.
 */
package io.bhex.app.account.ui;

import android.app.Dialog;
import android.os.BaseBundle;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.ie.exchange.R;

import io.bhex.app.utils.AppUtils;
import app.clicks.ActionClickListener;
import androidx.core.view.ViewCompat;

public class BrokerFormDialogFragment extends com.google.android.material.bottomsheet.BottomSheetDialogFragment {

    /**
     * Only TYPE_UPGRADE is tested for the title, so any other type value gets the edit title.
     */
    private static final int TYPE_EDIT = 0;
    private static final int TYPE_UPGRADE = 1;

    public WithdrawNetworkClickListener presenter;
    public int type;

    public BrokerFormDialogFragment() {
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_broker_form_layout, container, false);
    }

    /**
     * Every key is always put, even when its value is null. Because BaseBundle.getString with a
     * default also returns that default for a null value, a null ownSpot later shows as "--".
     */
    public static BrokerFormDialogFragment newInstance(int type, String name, String spotRate, String contractRate, String contact, String phone, String note, String ownSpot, String ownContract) {
        BrokerFormDialogFragment fragment = new BrokerFormDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("name", name);
        bundle.putString("spotRate", spotRate);
        bundle.putString("contractRate", contractRate);
        bundle.putString("contact", contact);
        bundle.putString("phone", phone);
        bundle.putString("note", note);
        bundle.putString("ownSpot", ownSpot);
        bundle.putString("ownContract", ownContract);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseBundle args = this.getArguments();
        // If there are no arguments or no "type" key, the mode falls back to TYPE_EDIT.
        type = args != null ? args.getInt("type", TYPE_EDIT) : TYPE_EDIT;
    }

    @Override
    public final void onStart() {
        super.onStart();
        Dialog dialog = this.getDialog();
        if (dialog != null) {
            View bottomSheet = dialog.findViewById(R.id.design_bottom_sheet);
            if (bottomSheet != null) {
                // Expanding the sheet and using WRAP_CONTENT height opens it at full content
                // height rather than in the collapsed state.
                BottomSheetBehavior<View> behavior = BottomSheetBehavior.from(bottomSheet);
                behavior.setFitToContents(true);
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                ViewGroup.LayoutParams lp = bottomSheet.getLayoutParams();
                if (lp != null) {
                    lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    bottomSheet.setLayoutParams(lp);
                }
            }
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        View contentContainer = view.findViewById(R.id.content_container);
        if (contentContainer == null) {
            contentContainer = view;
        }

        // The bottom padding is read before any insets are applied and given to
        // PaddingInsetsListener as its base. requestApplyInsets then asks for an insets pass right
        // away instead of waiting for the next dispatch.
        int initialPadding = contentContainer.getPaddingBottom();
        ViewCompat.setOnApplyWindowInsetsListener(contentContainer, new PaddingInsetsListener(initialPadding, 1));
        ViewCompat.requestApplyInsets(contentContainer);

        BaseBundle args = this.getArguments();
        // Without arguments the method stops here. The fields stay empty, the title and hint keep
        // their layout text, and neither button gets a listener.
        if (args == null) {
            return;
        }

        TextView tvTitle = view.findViewById(R.id.tv_title);
        EditText etName = view.findViewById(R.id.et_name);
        EditText etSpotRate = view.findViewById(R.id.et_spot_rate);
        EditText etContractRate = view.findViewById(R.id.et_contract_rate);
        EditText etContact = view.findViewById(R.id.et_contact);
        EditText etPhone = view.findViewById(R.id.et_phone);
        EditText etNote = view.findViewById(R.id.et_note);
        TextView tvRebateHint = view.findViewById(R.id.tv_rebate_hint);

        tvTitle.setText(type == TYPE_UPGRADE ? getString(R.string.string_broker_upgrade) : getString(R.string.string_broker_edit));

        String ownSpot = args.getString("ownSpot", "--");
        String ownContract = args.getString("ownContract", "--");
        // Spot is highlighted first, and the contract search starts just past the spot match. For
        // example, if both rates are "20" and the first "20" is at index 10, the spot call returns
        // 12 and the contract call colors the next "20" rather than the same one.
        String hintText = getString(R.string.string_broker_rebate_hint, new Object[]{ownSpot, ownContract});
        SpannableString spannableHint = new SpannableString(hintText);
        int startIndex = highlightText(spannableHint, hintText, ownSpot, 0);
        highlightText(spannableHint, hintText, ownContract, startIndex);
        tvRebateHint.setText(spannableHint);

        // Each field is filled only when its value is non-empty, so an empty value leaves the
        // layout's own hint showing.
        String name = args.getString("name", "");
        if (!TextUtils.isEmpty(name)) {
            etName.setText(name);
        }

        String spotRate = args.getString("spotRate", "");
        if (!TextUtils.isEmpty(spotRate)) {
            etSpotRate.setText(spotRate);
        }

        String contractRate = args.getString("contractRate", "");
        if (!TextUtils.isEmpty(contractRate)) {
            etContractRate.setText(contractRate);
        }

        String contact = args.getString("contact", "");
        if (!TextUtils.isEmpty(contact)) {
            etContact.setText(contact);
        }

        String phone = args.getString("phone", "");
        if (!TextUtils.isEmpty(phone)) {
            etPhone.setText(phone);
        }

        String note = args.getString("note", "");
        if (!TextUtils.isEmpty(note)) {
            etNote.setText(note);
        }

        view.findViewById(R.id.btn_cancel)
                .setOnClickListener(new ActionClickListener(3, this));

        // The confirm listener receives the EditText views themselves, not their current text,
        // together with the own spot and contract rates.
        view.findViewById(R.id.btn_confirm).setOnClickListener(new AgentSubmitClickListener(this, etName, etSpotRate, etContractRate, ownSpot, ownContract, etContact, etPhone, etNote));
    }

    // Colors the first occurrence of target at or after startIndex and returns the index after it
    public final int highlightText(SpannableString spannable, String fullText, String target, int startIndex) {
        // An empty or null target colors nothing and returns startIndex unchanged, so the next
        // search starts from the same place.
        if (TextUtils.isEmpty(target)) {
            return startIndex;
        }
        // A negative startIndex is clamped to 0 for the search.
        int idx = fullText.indexOf(target, Math.max(startIndex, 0));
        // A target that is not found also returns startIndex unchanged.
        if (idx < 0) {
            return startIndex;
        }
        spannable.setSpan(new ForegroundColorSpan(AppUtils.getThemeColor(requireContext())), idx, idx + target.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The span end is exclusive. For "30" found at index 5, characters 5 and 6 are colored and
        // 7 is returned.
        return idx + target.length();
    }
}
