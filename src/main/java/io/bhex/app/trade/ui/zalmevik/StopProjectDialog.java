/*
 * Bottom sheet that asks a leader to confirm stopping a project, filled from argument keys set by
 * StopPreviewCallback. Missing arguments read as zero counts, no status and canClose false. The
 * project field is set by the creator, and the confirm listener reads it to know which project to
 * stop.
 */
package io.bhex.app.trade.ui.zalmevik;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ie.exchange.R;

import bottomsheet.BaseBottomSheetDialogFragment;
import model.ProjectRef;

public class StopProjectDialog extends BaseBottomSheetDialogFragment {
    /**
     * Holds the fragment and project id for the stop request. It is a plain field, not part of the
     * arguments Bundle.
     */
    public ProjectRef project;

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.dialog_copy_trade_project_stop_confirm, viewGroup, false);
    }

    @Override
    public final void onInitViews(View view) {
        Bundle bundle = this.getArguments();
        // With no arguments an empty Bundle is used, so every count shows 0 and the stop button is
        // disabled.
        if (bundle == null) {
            bundle = new Bundle();
        }
        int i = bundle.getInt("arg_follower_position_count", 0);
        String string = bundle.getString("arg_project_status");
        boolean z = bundle.getBoolean("arg_can_close", false);
        String string2 = bundle.getString("arg_block_reason");
        TextView textView = view.findViewById(R.id.tvLeaderPosition);
        TextView textView2 = view.findViewById(R.id.tvFollowerPosition);
        TextView textView3 = view.findViewById(R.id.tvFollowerCount);
        TextView textView4 = view.findViewById(R.id.tvProjectStatus);
        TextView textView5 = view.findViewById(R.id.tvNotice);
        TextView textView6 = view.findViewById(R.id.btnConfirmStop);
        // The leader line pairs the leader's position count with a can-close or cannot-close
        // suffix.
        textView.setText(getString(R.string.copy_trade_leader_project_stop_position_format, Integer.valueOf(bundle.getInt("arg_leader_position_count", 0)), z ? getString(R.string.copy_trade_leader_project_stop_can_close_suffix) : getString(R.string.copy_trade_leader_project_stop_cannot_close_suffix)));
        textView2.setText(getString(R.string.copy_trade_leader_project_stop_position_count, Integer.valueOf(i)));
        textView3.setText(getString(R.string.copy_trade_leader_project_stop_followers_count, Integer.valueOf(bundle.getInt("arg_follower_count", 0))));
        // Empty becomes "--", RUNNING and EMPTY both show the running text, STOPPED shows the
        // stopped text, and any other value is shown as received.
        if (TextUtils.isEmpty(string)) {
            string = "--";
        } else if ("RUNNING".equals(string) || "EMPTY".equals(string)) {
            string = getString(R.string.copy_trade_leader_dashboard_status_running);
        } else if ("STOPPED".equals(string)) {
            string = getString(R.string.copy_trade_project_detail_status_stopped);
        }
        textView4.setText(string);
        // The block reason replaces the notice text only when closing is blocked and a reason
        // exists; otherwise the layout's notice stays.
        if (!z && !TextUtils.isEmpty(string2)) {
            textView5.setText(string2);
        }
        textView6.setEnabled(z);
        // A disabled button is dimmed to half opacity, and its listener still checks canClose on
        // its own.
        textView6.setAlpha(z ? 1.0f : 0.5f);
        // Cancel uses a ZalmeVikFollowClickListener with kind 2 and this dialog.
        view.findViewById(R.id.btnCancelStop).setOnClickListener(new ZalmeVikFollowClickListener(2, this));
        textView6.setOnClickListener(new StopProjectClickListener(this, z));
    }
}
