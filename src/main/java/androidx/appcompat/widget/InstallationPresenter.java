package androidx.appcompat.widget;

import android.view.View;
import android.widget.LinearLayout;

/**
 * The looked-up views of the fund password sheet (bottom_sheet_inner_fund_password): confirm
 * button (a), password input (b), clear icon (c), eye icon (d), error text (e), description (f)
 * and title (g).
 */
public final class InstallationPresenter {
    public final LinearLayout root;
    public final View a;
    public final View b;
    public final View c;
    public final View d;
    public final View e;
    public final View f;
    public final View g;

    public InstallationPresenter(LinearLayout root, View confirmButton, View passwordInput, View clearButton, View eyeButton, View errorView, View descriptionView, View titleView) {
        this.root = root;
        this.a = confirmButton;
        this.b = passwordInput;
        this.c = clearButton;
        this.d = eyeButton;
        this.e = errorView;
        this.f = descriptionView;
        this.g = titleView;
    }

    public LinearLayout getRoot() {
        return root;
    }

    public View getConfirmButton() {
        return a;
    }

    public View getPasswordInput() {
        return b;
    }

    public View getClearButton() {
        return c;
    }

    public View getEyeButton() {
        return d;
    }

    public View getErrorView() {
        return e;
    }

    public View getDescriptionView() {
        return f;
    }

    public View getTitleView() {
        return g;
    }
}
