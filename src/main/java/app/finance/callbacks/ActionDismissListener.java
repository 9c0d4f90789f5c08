/*
 * Runs cleanup when a dialog or popup is dismissed, and an int type picks which kind of target
 * object to act on. Type 0 stops the timers held by a TimedDialogHolder. Type 1 forwards the
 * dismissal to a FuturesRiskLimitHelper's observer. Types 2 and 3 reset a trade fragment's title
 * icon and notify its presenter, and type 4 notifies a picker fragment's presenter. Any other type
 * confirms a MultiCallback.
 */
package app.finance.callbacks;

import android.content.DialogInterface;
import android.widget.ImageView;

import io.bhex.app.account.presenter.MultiCallback;
import io.bhex.app.account.ui.ActionClickListener;
import io.bhex.app.trade.presenter.OptionTradePresenter;
import io.bhex.app.trade.presenter.TradeOrderPresenter;
import io.bhex.app.trade.presenter.MarginTradePresenter;
import io.bhex.app.trade.ui.DialogListener;
import io.bhex.app.trade.ui.FuturesRiskLimitHelper;
import io.bhex.app.trade.ui.MarginTradeFragment;
import io.bhex.app.trade.ui.OptionTradeFragment;
import io.bhex.app.trade.ui.PickerClickListener;
import io.bhex.app.utils.AppUtils;

import java.util.Timer;
import java.util.TimerTask;

public final class ActionDismissListener implements DialogInterface.OnDismissListener {
    /**
     * Cast on every dismiss to the class its type expects, so the constructor's type and target
     * must be chosen together; a mismatched pair fails with ClassCastException.
     */
    public final Object target;
    public final int type;

    public ActionDismissListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        switch (type) {
            case 0:
                TimedDialogHolder _TimedDialogHolder = (TimedDialogHolder) target;
                TimerTask timerTask = _TimedDialogHolder.timerTask;
                // The task and the timer are null-checked separately, so a holder with only one of
                // them set is still handled; cancelling them stops any further scheduled runs.
                if (timerTask != null) {
                    timerTask.cancel();
                }
                Timer timerTask2 = _TimedDialogHolder.timer;
                if (timerTask2 != null) {
                    timerTask2.cancel();
                    return;
                }
                return;
            case 1:
                FuturesRiskLimitHelper _FuturesRiskLimitHelper = (FuturesRiskLimitHelper) target;
                DialogListener dialogListener = _FuturesRiskLimitHelper.observer;
                // With no observer set, the dismissal is dropped without effect.
                if (dialogListener != null) {
                    dialogListener.onDismiss(dialog);
                    return;
                }
                return;
            case 2:
                ActionClickListener _ActionClickListener = (ActionClickListener) target;
                // Types 2 and 3 differ only in the fragment class the wrapped target is cast to.
                // Each calls AppUtils.rotateView on the title icon with 180 and 0 before telling
                // the presenter that the popup closed.
                ImageView titleIcon = ((MarginTradeFragment) _ActionClickListener.target).topBar.getTitleIcon();
                AppUtils.rotateView(titleIcon, 180.0f, 0.0f);
                ((MarginTradeFragment) _ActionClickListener.target).presenter.onPopupDismiss();
                return;
            case 3:
                ActionClickListener _ActionClickListener2 = (ActionClickListener) target;
                ImageView titleIcon2 = ((OptionTradeFragment) _ActionClickListener2.target).topBar.getTitleIcon();
                AppUtils.rotateView(titleIcon2, 180.0f, 0.0f);
                ((OptionTradeFragment) _ActionClickListener2.target).presenter.onPopupDismiss();
                return;
            case 4:
                PickerClickListener _PickerClickListener = (PickerClickListener) target;
                _PickerClickListener.fragment.presenter.onPopupDismiss();
                return;
            default:
                // Reached for every type other than 0 to 4, so for those types a dismissal
                // triggers onConfirm.
                MultiCallback multiCallback = (MultiCallback) target;
                multiCallback.onConfirm();
                return;
        }
    }
}
