// Stand-in for skin-support 4's skin loading task, in SkinManager's package: loads the saved skin name
// through the strategy off the main thread, then has the registered skin views re-apply it.
package app.skin;

import android.os.AsyncTask;

import app.skinstrategy.SkinStrategy;
import skin.support.widget.SkinCompatSupportable;

final class SkinLoadTask extends AsyncTask<String, Void, String> {
    private final SkinManager manager;
    private final SkinStrategy strategy;

    SkinLoadTask(SkinManager manager, SkinStrategy strategy) {
        this.manager = manager;
        this.strategy = strategy;
    }

    @Override
    protected String doInBackground(String... names) {
        synchronized (manager.lock) {
            return strategy.load(manager.appContext, names[0]);
        }
    }

    /** A null name means nothing loaded, and the views are left alone. */
    @Override
    protected void onPostExecute(String skinName) {
        synchronized (manager.lock) {
            manager.loaded = skinName != null;
        }
        if (skinName != null) {
            for (SkinCompatSupportable view : manager.skinViews) {
                view.applySkin();
            }
        }
    }
}
