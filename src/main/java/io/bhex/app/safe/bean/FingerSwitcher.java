package io.bhex.app.safe.bean;

import java.io.Serializable;

/**
 * The fingerprint result handed back to the security settings as extra "fingerauth".
 */
public class FingerSwitcher implements Serializable {
    public boolean authSuccess;

    public void setAuthSuccess(boolean authSuccess) {
        this.authSuccess = authSuccess;
    }
}
