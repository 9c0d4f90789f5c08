/*
 * Turns a profile-install result code into a label, logs the Serializable payload as a Throwable
 * under the "ProfileInstaller" tag for codes 6, 7 and 8, and then passes the code on to the
 * wrapped receiver.
 */
package app.adapter;

import android.util.Log;

import androidx.profileinstaller.ProfileInstallReceiver;

import java.io.Serializable;

import app.profile.ResultCallback;

public final class InstallResultHandler implements ResultCallback {
    /**
     * Held as a plain Object and cast to ProfileInstallReceiver only inside onResult, so the cast
     * is checked when a result arrives rather than at construction.
     */
    public final Object target;

    public InstallResultHandler(Object obj) {
        this.target = obj;
    }

    @Override // app.profile.ResultCallback
    public void onResult(int i2, Serializable serializable) {
        String str;
        // Any code not listed, such as 9 or 0, gets an empty label through the default branch, yet
        // its code is still forwarded below.
        switch (i2) {
            case 1:
                str = "RESULT_INSTALL_SUCCESS";
                break;
            case 2:
                str = "RESULT_ALREADY_INSTALLED";
                break;
            case 3:
                str = "RESULT_UNSUPPORTED_ART_VERSION";
                break;
            case 4:
                str = "RESULT_NOT_WRITABLE";
                break;
            case 5:
                str = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
                break;
            case 6:
                str = "RESULT_BASELINE_PROFILE_NOT_FOUND";
                break;
            case 7:
                str = "RESULT_IO_EXCEPTION";
                break;
            case 8:
                str = "RESULT_PARSE_EXCEPTION";
                break;
            case 10:
                str = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
                break;
            case 11:
                str = "RESULT_DELETE_SKIP_FILE_SUCCESS";
                break;
            default:
                str = "";
                break;
        }
        // Only these three codes log, and only they need the payload to be a Throwable or null,
        // because the cast runs on no other path.
        if (i2 == 6 || i2 == 7 || i2 == 8) {
            Log.e("ProfileInstaller", str, (Throwable) serializable);
        }
        ((ProfileInstallReceiver) this.target).setResultCode(i2);
    }
}
