/*
 * A TextWatcher shared by the fields of AddCoinAddressActivity, with its behaviour chosen by the
 * eventType passed to the constructor. After every edit, updateConfirmButton runs whatever the
 * type. beforeTextChanged does nothing. In onTextChanged, only type 0 reads the current
 * addressEdit text and writes back the bare address when it starts with a known payment scheme.
 */
package io.bhex.app.account.ui;

import android.text.Editable;
import android.text.TextWatcher;

import util.StringUtils;

/**
 * Every edit revalidates the address form through updateConfirmButton. Only eventType 0, the address field,
 * also rewrites pasted payment URIs.
 */
public final class CoinAddressTextWatcher implements TextWatcher {
    public final int eventType;
    public final AddCoinAddressActivity activity;

    public CoinAddressTextWatcher(final AddCoinAddressActivity activity, final int eventType) {
        this.eventType = eventType;
        this.activity = activity;
    }

    private void beforeTextChangeA(final int start, final int count, final int after, final CharSequence s) {
    }

    private void beforeTextChangeB(final int start, final int count, final int after, final CharSequence s) {
    }

    private void beforeTextChangeC(final int start, final int count, final int after, final CharSequence s) {
    }

    @Override
    public final void afterTextChanged(final Editable s) {
        final AddCoinAddressActivity activity = this.activity;
        // Both branches call the same method, so every eventType revalidates the form after an
        // edit.
        switch (this.eventType) {
            case 0: {
                activity.updateConfirmButton();
                break;
            }
            default: {
                activity.updateConfirmButton();
                break;
            }
        }
    }

    @Override
    public final void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
        // The switch has no cases, so nothing happens before a change for any eventType.
        switch (this.eventType) {}
    }

    @Override
    public final void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
        switch (this.eventType) {
            case 0: {
                final AddCoinAddressActivity activity = this.activity;
                // strip a payment URI scheme and query, keeping only the address
                String text = StringUtils.getText(activity.addressEdit);
                // For example, "bitcoin:1abc?amount=2" becomes "1abc", and "ethereum:0xab" becomes
                // "0xab". Only a "?" after the colon marks the end of the address.
                if ((text.startsWith("bitcoin:") || text.startsWith("ethereum:")) && text.length() > text.indexOf(":")) {
                    if (text.contains("?") && text.indexOf(":") < text.indexOf("?")) {
                        text = text.substring(text.indexOf(":") + 1, text.indexOf("?"));
                    }
                    else {
                        text = text.substring(text.indexOf(":") + 1, text.length());
                    }
                    // setText fires the field's watchers again. The stripped text no longer starts
                    // with a scheme, so the second pass leaves it as it is.
                    activity.addressEdit.setText(text);
                }
                // Checked separately because "bitcoincash:" does not start with "bitcoin:". Here
                // everything after the colon is kept, so "bitcoincash:qq1?amount=1" becomes
                // "qq1?amount=1".
                if (text.startsWith("bitcoincash:") && text.length() > text.indexOf(":")) {
                    final String address = text.substring(text.indexOf(":") + 1, text.length());
                    activity.addressEdit.setText(address);
                }
                break;
            }
            default: {
                break;
            }
        }
    }
}
