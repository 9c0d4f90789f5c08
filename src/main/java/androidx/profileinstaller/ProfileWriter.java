package androidx.profileinstaller;

import android.content.Context;

import java.util.concurrent.Executor;

/**
 * Reaches the installer's package-private write, the one that takes the force flag.
 */
public final class ProfileWriter {

    private ProfileWriter() {
    }

    public static void writeProfile(Context context, Executor executor, ProfileInstaller.DiagnosticsCallback callback,
            boolean forceWrite) {
        ProfileInstaller.writeProfile(context, executor, callback, forceWrite);
    }
}
