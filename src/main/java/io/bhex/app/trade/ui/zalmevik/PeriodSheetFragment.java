/*
 * Bottom sheet for choosing a period of 7, 30, 90 or 180 days. onCreate reads the current period
 * from arg_period_days, falling back to 30; onViewCreated checks the row whose day count matches
 * and wires the four rows to ZalmeVikPeriodClickListener with indexes 0 to 3. The chosen days go
 * through onPeriodSelected to the host square fragment and its project list presenter.
 */
package io.bhex.app.trade.ui.zalmevik;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import bottomsheet.BaseBottomSheetDialogFragment;
import com.ie.exchange.R;
import androidx.core.content.ContextCompat;

import io.bhex.app.trade.presenter.ZalmeVikProjectListPresenter;

public class PeriodSheetFragment extends BaseBottomSheetDialogFragment {
    /**
     * If the argument holds any value other than 7, 30, 90 or 180, no row is checked.
     */
    public int periodDays = 30;

    /**
     * When null, a pick only closes the sheet.
     */
    public ProjectListListener host;

    /**
     * Used for each of the four rows; a selected row gets the check icon at its right end, an
     * unselected one has its compound drawables cleared.
     */
    public static void applyCheckedState(TextView view, boolean selected) {
        view.setSelected(selected);
        view.setCompoundDrawablesWithIntrinsicBounds(null, null, selected ? ContextCompat.getDrawable(view.getContext(), R.drawable.xp_copy_trade_leverage_check) : null, null);
    }

    /**
     * The host fragment always gets the new days and a refreshed label. The presenter reloads only
     * for a positive value that differs from its own periodDays, so picking the same period twice
     * issues no second reload. dismissAllowingStateLoss() runs even without a host.
     */
    public final void onPeriodSelected(int days) {
        ProjectListListener listener = this.host;
        if (listener != null) {
            ZalmeVikSquareFragment frag = listener.fragment;
            // The fragment's period and label change even for zero or negative days, which the
            // presenter below ignores.
            frag.period = days;
            frag.updatePeriodLabel();
            ZalmeVikProjectListPresenter presenter = frag.presenter;
            if (days > 0) {
                if (days != presenter.periodDays) {
                    presenter.periodDays = days;
                    presenter.reload();
                }
            }
        }

        this.dismissAllowingStateLoss();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Set in onCreate, before the dialog is built, so the theme applies to it.
        this.setStyle(STYLE_NORMAL, R.style.BottomSheetDialog);
        Bundle args;
        if ((args = this.getArguments()) != null) {
            this.periodDays = args.getInt("arg_period_days", 30);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bottom_sheet_copy_trade_period, container, false);
        return view;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        TextView tv7d = view.findViewById(R.id.tv7d);
        TextView tv30d = view.findViewById(R.id.tv30d);
        TextView tv90d = view.findViewById(R.id.tv90d);
        TextView tv180d = view.findViewById(R.id.tv180d);
        applyCheckedState(tv7d, this.periodDays == 7);
        applyCheckedState(tv30d, this.periodDays == 30);
        applyCheckedState(tv90d, this.periodDays == 90);
        applyCheckedState(tv180d, this.periodDays == 180);
        // Indexes 0 to 3 follow the 7, 30, 90 and 180 day rows in that order.
        tv7d.setOnClickListener(new ZalmeVikPeriodClickListener(this, 0));
        tv30d.setOnClickListener(new ZalmeVikPeriodClickListener(this, 1));
        tv90d.setOnClickListener(new ZalmeVikPeriodClickListener(this, 2));
        tv180d.setOnClickListener(new ZalmeVikPeriodClickListener(this, 3));
    }
}
