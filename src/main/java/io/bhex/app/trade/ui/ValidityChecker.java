package io.bhex.app.trade.ui;

/**
 * Returns whether the current input passes validation.
 */
public interface ValidityChecker {
    //校验合法性
    public boolean isValid();
}
