/*
 * Three autocomplete modes; their ordinals follow the declaration order.
 */
package io.bhex.app.account;

public enum EmailAutocomplete$Mode {
    DISABLED,
    ACCOUNT_AFTER_AT,
    EMAIL_ON_INPUT;

    private EmailAutocomplete$Mode() {
    }

}
