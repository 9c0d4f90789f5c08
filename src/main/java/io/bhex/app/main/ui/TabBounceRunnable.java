/*
 * Plays an 80 ms two-step bounce on a view. Mode 0 grows the view to 1.05 scale with a 5 degree
 * turn. Mode 1 returns it to scale 1 and no rotation, for about 160 ms in total.
 */
package io.bhex.app.main.ui;

import android.view.View;

public final class TabBounceRunnable implements Runnable {

    public final int mode;
    public final View view;

    public TabBounceRunnable(int mode, View view) {
        this.mode = mode;
        this.view = view;
    }




    @Override
    public final void run() {

        View view = this.view;

        switch (this.mode) {

            case 0: {

                MainTabCallback callback = MainActivity.backHandler;

                // withEndAction schedules the mode-1 reset, so the view snaps back only after the
                // grow step finishes.
                view.animate().scaleX(1.05F).scaleY(1.05F).rotation(5.0F)
                        .setDuration(80L).withEndAction(new TabBounceRunnable(1, view)).start();
                break;

            }

            default: {

                MainTabCallback callback = MainActivity.backHandler;

                view.animate().scaleX(1.0F).scaleY(1.0F).rotation(0.0F)
                        .setDuration(80L).start();
                break;
            }
        }
    }
}
