/*
 * Finishes the given activity whether it is invoked as a dialog button click, a dialog cancel or a
 * plain Runnable, so one object can serve all three roles.
 */
package app.barcode;

import android.content.DialogInterface;

import androidx.fragment.app.FragmentActivity;

public final class FinishActivityListener implements DialogInterface.OnClickListener, DialogInterface.OnCancelListener, Runnable {
    public final FragmentActivity activity;

    public FinishActivityListener(FragmentActivity fragmentActivity) {
        this.activity = fragmentActivity;
    }

    @Override // android.content.DialogInterface.OnCancelListener
    public final void onCancel(DialogInterface dialogInterface) {
        run();
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        run();
    }

    @Override // java.lang.Runnable
    public final void run() {
        // The dialog and button arguments are ignored; every path ends here.
        this.activity.finish();
    }
}
