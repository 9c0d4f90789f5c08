package io.bhex.app.trade.ui.zalmevik;

import android.view.View;

/**
 * Maps the button index to period days: 0→7, 1→30, 2→90, anything else→180. These are the values
 * ZalmeVikSquareFragment.updatePeriodLabel names. Any other period would show as 30 days.
 */
public final class ZalmeVikPeriodClickListener implements View.OnClickListener {

    public final int type;
    public final PeriodSheetFragment sheet;

    public ZalmeVikPeriodClickListener(final PeriodSheetFragment sheet, final int type) {
        this.type = type;
        this.sheet = sheet;
    }

    @Override
    public final void onClick(final View v) {
        switch (type) {
            case 0: sheet.onPeriodSelected(7); break;
            case 1: sheet.onPeriodSelected(30); break;
            case 2: sheet.onPeriodSelected(90); break;
            default: sheet.onPeriodSelected(180); break;
        }
    }
}
