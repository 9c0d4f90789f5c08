/*
 * readPush first fills every field from the extras and replaces params. The link's query is then
 * merged over that map with upper-cased keys, and type, page and url are taken again from the
 * merged map.
 */
package io.bhex.app.push;

import android.net.Uri;
import android.os.Bundle;

import app.compat.ActionRunnable;
import io.bhex.app.main.ui.MainActivity;
import io.bhex.app.utils.NavigationUtils;
import io.bhex.baselib.mvp.BaseCoreActivity;

import java.util.HashMap;
import java.util.Locale;

/**
 * Opened by a push action link. Takes the push fields from the extras and from the link's query
 * (query values win), routes through ActionRunnable type 1, and closes.
 */
public class PushActionTranslateActivity extends BaseCoreActivity {
    public String type = "";
    public String page = "";
    public String url = "";
    public HashMap<String, String> params = new HashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PushTranslateActivity.readPush(getIntent(), this);
        Uri data = getIntent().getData();
        // Query parameters are read only from hierarchical URIs; an opaque link keeps just the
        // extras. Example: an extra type=1 and a link ?type=2 leave TYPE=2 and type "2".
        if (data != null && data.isHierarchical()) {
            for (String key : data.getQueryParameterNames()) {
                String value = data.getQueryParameter(key);
                if (value != null) {
                    params.put(key.toUpperCase(Locale.ROOT), value);
                }
            }
            // These are read again after the merge; a missing key gives an empty string.
            type = PushTranslateActivity.valueOf(params.get("TYPE"));
            page = PushTranslateActivity.valueOf(params.get("PAGE"));
            url = PushTranslateActivity.valueOf(params.get("URL"));
        }
        if (MainActivity.instance == null) {
            NavigationUtils.toHome(this);
        }
        new ActionRunnable(1, this).run();
        finish();
    }
}
