/*
 * Listener that opens the grade page in WebActivity, titled from a string resource, using the URL
 * held in app.common.AppUtils with a theme parameter appended.
 */
package io.bhex.app.main.bean;

import androidx.fragment.app.FragmentActivity;

import com.ie.exchange.R;

import app.support.Listener;
import io.bhex.app.utils.AppUtils;
import util.StringUtils;
import io.bhex.app.web.ui.WebActivity;

class GradeWebAction extends Listener {
    final FragmentActivity activity;
    public GradeWebAction(FragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        String gradeUrl = app.common.AppUtils.gradeUrl;
        // The theme follows AppUtils.isDarkTheme: dark appends theme=dark, and anything else
        // appends theme=light.
        if (AppUtils.isDarkTheme()) {
            gradeUrl = StringUtils.appendParam(gradeUrl, "&theme=dark");
        } else {
            gradeUrl = StringUtils.appendParam(gradeUrl, "&theme=light");
        }
        WebActivity.launch(activity, activity.getResources().getString(R.string.string_my_grade), gradeUrl);
    }
}
