package tabs;

import android.view.View;

import androidx.appcompat.widget.SlotHolder;

/**
 * An indicator tab of the landscape K-line strip: group 0 picks the main indicator (kind_m_*),
 * group 1 the sub indicator (kind_s_*); the helper selects it and switches the chart.
 */
public final class KindClickListener implements View.OnClickListener {

    public final SlotHolder helper;
    public final View tab;
    public final int group;

    public KindClickListener(SlotHolder helper, View tab, int group) {
        this.helper = helper;
        this.tab = tab;
        this.group = group;
    }

    @Override
    public final void onClick(View view) {
        helper.selectKind(group == 0 ? 2 : 3, tab.getTag().toString());
    }
}
