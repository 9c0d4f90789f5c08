/*
 * Bottom sheet that shows one broker's details from a MemberInfo. onCreate rebuilds the MemberInfo
 * from argument keys, onViewCreated pads for system insets and fills the text fields, and onStart
 * expands the sheet to fit its content. The copy and edit buttons are wired to action listeners;
 * the copy listener gets the unmasked UID.
 */
package io.bhex.app.account.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.ie.exchange.R;

import app.clicks.ActionClickListener;
import io.bhex.app.utils.AppUtils;
import app.model2.MemberInfo;

import java.util.WeakHashMap;
import androidx.core.view.ViewCompat;

public class BrokerDetailDialog extends com.google.android.material.bottomsheet.BottomSheetDialogFragment {

    public BrokerItemClickListener presenter;
    public MemberInfo brokerInfo;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments brokerInfo is left as it was, possibly set through the public field.
        // If it is still null, onViewCreated returns right after setting up insets.
        if (getArguments() != null) {
            brokerInfo = new MemberInfo();
            brokerInfo.setName(getArguments().getString("name"));
            brokerInfo.setUid(getArguments().getString("uid"));
            brokerInfo.setAliasUid(getArguments().getString("aliasUid"));
            brokerInfo.setMemberCount(getArguments().getString("memberCount"));
            brokerInfo.setRegisterTime(getArguments().getString("registerTime"));
            brokerInfo.setSpotRate(getArguments().getString("spotRate"));
            brokerInfo.setContractRate(getArguments().getString("contractRate"));
            // Bundle.getInt returns 0 for a missing "level" key, which shows as "Lv.0".
            brokerInfo.setLevel(getArguments().getInt("level"));
            brokerInfo.setContact(getArguments().getString("contact"));
            brokerInfo.setPhone(getArguments().getString("phone"));
            brokerInfo.setNoteStr(getArguments().getString("note"));
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_broker_detail_layout, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        View container = view.findViewById(R.id.content_container);
        // Insets are applied to content_container when present, else to the root view. Mode 0 adds
        // the larger of the system-bar and keyboard bottom insets to the original bottom padding.
        View padView = container != null ? container : view;
        int initialPadding = padView.getPaddingBottom();
        PaddingInsetsListener listener = new PaddingInsetsListener(initialPadding, 0);
        ViewCompat.setOnApplyWindowInsetsListener(padView, listener);
        // requestApplyInsets makes the listener run now rather than waiting for the next inset
        // change.
        ViewCompat.requestApplyInsets(padView);

        if (brokerInfo == null) return;
        brokerInfo.getAliasUid();
        // The masked UID is displayed, and the real UID is handed to the copy button.
        String uidToDisplay = AppUtils.maskUid(brokerInfo.getUid());

        ((TextView) view.findViewById(R.id.tv_name)).setText(brokerInfo.getName());
        ((TextView) view.findViewById(R.id.tv_uid)).setText("UID ".concat(uidToDisplay));
        ((TextView) view.findViewById(R.id.tv_member_count)).setText(brokerInfo.getMemberCount());
        ((TextView) view.findViewById(R.id.tv_register_time)).setText(brokerInfo.getRegisterTime());
        ((TextView) view.findViewById(R.id.tv_spot_rate)).setText(brokerInfo.getSpotRate());
        ((TextView) view.findViewById(R.id.tv_contract_rate)).setText(brokerInfo.getContractRate());

        TextView tvContact = view.findViewById(R.id.tv_contact);
        String contact = brokerInfo.getContact();
        // Null and empty contact, phone and note all fall back to "--".
        tvContact.setText(contact != null && !contact.isEmpty() ? contact : "--" );

        TextView tvPhone = view.findViewById(R.id.tv_phone);
        String phone = brokerInfo.getPhone();
        tvPhone.setText(phone != null && !phone.isEmpty() ? phone : "--" );

        TextView tvNote = view.findViewById(R.id.tv_note);
        String note = brokerInfo.getNoteStr();
        tvNote.setText(note != null && !note.isEmpty() ? note : "--" );

        view.findViewById(R.id.iv_copy_uid).setOnClickListener(new ActionClickListener2(1, this, brokerInfo.getUid()));
        view.findViewById(R.id.btn_edit).setOnClickListener(new ActionClickListener(2, this));

        int level = brokerInfo.getLevel();
        // A negative level is clamped, so -3 displays as "Lv.0".
        level = Math.max(level, 0);
        ((TextView) view.findViewById(R.id.tv_level)).setText("Lv." + level);
    }

    @Override
    public final void onStart() {
        super.onStart();
        // The dialog and its design_bottom_sheet view are null-checked because the sheet may not
        // be available.
        Dialog dialog = this.getDialog();
        if (dialog != null) {
            View bottomSheet = dialog.findViewById(R.id.design_bottom_sheet);
            if (bottomSheet != null) {
                BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
                behavior.setFitToContents(true);
                // STATE_EXPANDED together with fitToContents opens the sheet fully at its content
                // height, with no half-expanded step.
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                ViewGroup.LayoutParams params = bottomSheet.getLayoutParams();
                if (params != null) {
                    // The sheet sizes to its content.
                    params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    bottomSheet.setLayoutParams(params);
                }
            }
        }
    }
}
