/*
 * Clears the error tip of one of the five inputs on the API whitelist screen as soon as that input
 * changes. The type picks the input: 0 to 3 map to the first through fourth tips, and any other
 * value maps to the fifth. The before-change and after-change callbacks do nothing.
 */
package io.bhex.app.account.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

public final class ApiWhiteListTextWatcher implements TextWatcher {
    public final int type;
    public final SettingApiWhiteListActivity activity;

    /**
     * Each input needs its own watcher, built with its index as the type.
     */
    public ApiWhiteListTextWatcher(SettingApiWhiteListActivity settingApiWhiteListActivity, int i) {
        this.type = i;
        this.activity = settingApiWhiteListActivity;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        switch (this.type) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
                return;
            default:
                return;
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        switch (this.type) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
                return;
            default:
                return;
        }
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        SettingApiWhiteListActivity settingApiWhiteListActivity = this.activity;
        switch (this.type) {
            case 0:
                // Any edit hides this field's error tip, so a stale error disappears
                // as soon as the user types.
                settingApiWhiteListActivity.firstErrorTip.setVisibility(View.GONE);
                return;
            case 1:
                settingApiWhiteListActivity.secondErrorTip.setVisibility(View.GONE);
                return;
            case 2:
                settingApiWhiteListActivity.thirdErrorTip.setVisibility(View.GONE);
                return;
            case 3:
                settingApiWhiteListActivity.fourthErrorTip.setVisibility(View.GONE);
                return;
            // Type 4, and any value outside 0 to 3, hides the fifth tip.
            default:
                settingApiWhiteListActivity.fifthErrorTip.setVisibility(View.GONE);
                return;
        }
    }
}
