package app.startup;

import android.content.Context;

import androidx.profileinstaller.ProfileInstaller;
import androidx.profileinstaller.ProfileWriter;

import java.util.concurrent.Executor;

/**
 * The startup job: installs the app's baseline profile through the served profile installer.
 */
public final class StartupJob {

    /** Drops every diagnostic and result the installer reports. */
    public static final ProfileInstaller.DiagnosticsCallback defaultCallback = new ProfileInstaller.DiagnosticsCallback() {
        @Override
        public void onDiagnosticReceived(int code, Object data) {
        }

        @Override
        public void onResultReceived(int code, Object data) {
        }
    };

    private StartupJob() {
    }

    /**
     * Writes the profile, reporting on callback through executor; forceWrite writes it even when
     * the installer finds it already written.
     */
    public static void start(Context context, Executor executor, ProfileInstaller.DiagnosticsCallback callback,
            boolean forceWrite) {
        ProfileWriter.writeProfile(context, executor, callback, forceWrite);
    }
}
