package tabs;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SlotHolder;

import app.kline.model.KLineSettings;
import io.bhex.app.kline.ui.BaseKlineActivity;

/**
 * A period tab of the landscape K-line strip: a click selects it alone in the strip, keeps the
 * period as the current one and tells the screen (the time-sharing tab is type 0, the others 1).
 */
public final class TabClickListener implements View.OnClickListener {

    public final SlotHolder helper;
    public final String tag;
    public final int index;

    public TabClickListener(SlotHolder helper, String tag, int index) {
        this.helper = helper;
        this.tag = tag;
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        ViewGroup tabStrip = (LinearLayout) ((RelativeLayout) helper.d).getChildAt(0);
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            tabStrip.getChildAt(i).setSelected(i == index);
        }
        KLineSettings.timeKind = tag;
        String title = view instanceof TextView ? ((TextView) view).getText().toString() : null;
        ((BaseKlineActivity) helper.b).onKlineTabSelected(tag, "kind_t_1fenshi".equals(tag) ? 0 : 1, title);
    }
}
