package tabs;

import android.view.View;

import androidx.appcompat.widget.x3_2;

/**
 * An indicator tab of the landscape K-line strip: group 0 picks the main indicator (kind_m_*),
 * group 1 the sub indicator (kind_s_*); the helper selects it and switches the chart.
 */
public final class KindClickListener implements View.OnClickListener {

    public final x3_2 helper;
    public final View tab;
    public final int group;

    public KindClickListener(x3_2 helper, View tab, int group) {
        this.helper = helper;
        this.tab = tab;
        this.group = group;
    }

    @Override
    public final void onClick(View view) {
        helper.d(group == 0 ? 2 : 3, tab.getTag().toString());
    }
}
