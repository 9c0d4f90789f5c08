package dialogs;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import app.alertview.AlertView;
import app.alertview.OnItemSelectedListener;
import io.bhex.app.view.alertview.AlertView$Style;

/**
 * Choice sheets built on AlertView.
 */
public final class DialogUtils {

    /**
     * An action sheet listing the options under the title; the highlighted entries mark the current
     * choice. The listener gets the picked position, or -1 when the sheet is cancelled.
     */
    public static void showSelectDialog(Context context, List highlighted, List options, String title, String cancelTitle,
                                        OnItemSelectedListener listener) {
        AlertView alertView = new AlertView(title, cancelTitle, new ArrayList(highlighted), new ArrayList(options), context,
                AlertView$Style.ActionSheet, listener);
        alertView.show();
    }
}
