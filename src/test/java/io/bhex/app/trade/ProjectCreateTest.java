package io.bhex.app.trade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.ie.exchange.R;

import org.junit.Test;

import java.math.BigDecimal;

import io.bhex.app.trade.ui.zalmevik.ZalmeVikContainerActivity;
import io.bhex.app.trade.ui.zalmevik.ZalmeVikProjectCreateActivity;
import io.bhex.app.trade.ui.zalmevik.ZalmeVikProjectCreateResultActivity;

/** Opening a leader project: the create form, its result and the way on to the leader dashboard. */
public class ProjectCreateTest extends CopyTradeBase {

    /** A deposit of 500 opens the project; the result shows it and leads to the leader dashboard. */
    @Test
    public void createProjectThenGoToDashboard() {
        ZalmeVikProjectCreateActivity form = createForm();
        form.depositEdit.setText("500");
        click(form.submitButton);
        ZalmeVikProjectCreateResultActivity result = nextOf(form, ZalmeVikProjectCreateResultActivity.class);
        assertEquals("500", server.copyTrade.projects.values().iterator().next().get("depositUsdt").getAsString());
        assertEquals(0, user.balances.get("USDT")[0].compareTo(new BigDecimal("9500")));
        assertEquals(form.nameView.getText().toString(), ((android.widget.TextView) result.findViewById(R.id.tvResultName)).getText().toString());

        click(result.findViewById(R.id.btnViewMyLeader));
        Intent hub = shadowOf(result).getNextStartedActivity();
        assertEquals(ZalmeVikContainerActivity.class.getName(), hub.getComponent().getClassName());
        assertEquals(2, hub.getIntExtra("copy_trade_tab", -1));
        assertTrue(result.isFinishing());
    }

    /** A deposit under the minimum (100 USDT) shows the inline warning and sends nothing. */
    @Test
    public void depositUnderMinimumWarns() {
        ZalmeVikProjectCreateActivity form = createForm();
        int projects = server.copyTrade.projects.size();
        form.depositEdit.setText("50");
        click(form.submitButton);
        assertEquals(android.view.View.VISIBLE, form.depositWarningView.getVisibility());
        assertEquals(projects, server.copyTrade.projects.size());
    }
}
