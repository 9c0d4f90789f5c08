package androidx.appcompat.widget;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The views of the fund-password sheet (bottom_sheet_inner_fund_password), looked up once when
 * the sheet's view is made.
 */
public final class InstallationPresenter {
    public final LinearLayout root;
    public final TextView confirmButton;
    public final EditText passwordInput;
    public final ImageView clearButton;
    public final ImageView eyeButton;
    public final TextView errorView;
    public final TextView descriptionView;
    public final TextView titleView;

    public InstallationPresenter(LinearLayout root, TextView confirmButton, EditText passwordInput, ImageView clearButton,
            ImageView eyeButton, TextView errorView, TextView descriptionView, TextView titleView) {
        this.root = root;
        this.confirmButton = confirmButton;
        this.passwordInput = passwordInput;
        this.clearButton = clearButton;
        this.eyeButton = eyeButton;
        this.errorView = errorView;
        this.descriptionView = descriptionView;
        this.titleView = titleView;
    }
}
