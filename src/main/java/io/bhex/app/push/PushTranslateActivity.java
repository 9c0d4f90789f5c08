package io.bhex.app.push;

import android.content.Intent;
import android.os.Bundle;

import app.compat.ActionRunnable;
import io.bhex.app.main.ui.MainActivity;
import io.bhex.app.utils.NavigationUtils;
import io.bhex.baselib.mvp.BaseCoreActivity;

import java.util.HashMap;
import java.util.Locale;

/**
 * Opened by tapping a push notification (its click_action). Reads the push data from the extras,
 * routes to the page or web address it names (ActionRunnable type 2), and closes.
 */
public class PushTranslateActivity extends BaseCoreActivity {
    /** Empty or "1" opens url; any other value routes to page with params. */
    public String type = "";
    public String page = "";
    public String url = "";
    /** Every other push field, keys upper-cased as DeepLinkRouter expects. */
    public HashMap<String, String> params = new HashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readPush(getIntent(), this);
        // With the app not running, the main screen comes up first so the page opens over it.
        if (MainActivity.instance == null) {
            NavigationUtils.toHome(this);
        }
        new ActionRunnable(2, this).run();
        finish();
    }

    /** Fills type, page, url and params from the intent's string extras. */
    public static void readPush(Intent intent, Object target) {
        HashMap<String, String> map = new HashMap<>();
        Bundle extras = intent != null ? intent.getExtras() : null;
        if (extras != null) {
            for (String key : extras.keySet()) {
                Object value = extras.get(key);
                if (value instanceof String) {
                    map.put(key.toUpperCase(Locale.ROOT), (String) value);
                }
            }
        }
        String type = valueOf(map.get("TYPE"));
        String page = valueOf(map.get("PAGE"));
        String url = valueOf(map.get("URL"));
        if (target instanceof PushActionTranslateActivity) {
            PushActionTranslateActivity activity = (PushActionTranslateActivity) target;
            activity.type = type;
            activity.page = page;
            activity.url = url;
            activity.params = map;
        } else {
            PushTranslateActivity activity = (PushTranslateActivity) target;
            activity.type = type;
            activity.page = page;
            activity.url = url;
            activity.params = map;
        }
    }

    static String valueOf(String value) {
        return value != null ? value : "";
    }
}
