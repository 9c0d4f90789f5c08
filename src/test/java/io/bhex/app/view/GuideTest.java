package io.bhex.app.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ie.exchange.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import io.bhex.app.ScreenTest;
import io.bhex.app.main.ui.MainActivity;
import io.bhex.app.trade.ui.ContractTradeFragment;
import io.bhex.app.trade.ui.PerpetualContractTradeV2Fragment;

/** The perpetual page's step-by-step guide, started from its menu: a mask per step, then the last step's sheet. */
public class GuideTest extends ScreenTest {

    static GuideMaskView mask(ViewGroup root) {
        for (int i = 0; i < root.getChildCount(); i++) {
            if (root.getChildAt(i) instanceof GuideMaskView) return (GuideMaskView) root.getChildAt(i);
        }
        return null;
    }

    @Test
    public void guideWalksThroughItsStepsAndFinishes() {
        // Started as the app starts, through its splash, which marks the start: else the main
        // screen hands over to the splash and closes, and the guide shows on no closing screen.
        app.animation.parser.GradientColorParser.cachedInstance = new app.animation.parser.GradientColorParser(1);
        MainActivity main = openMain();
        click(main.findViewById(R.id.main_contract_trade_tab));
        ContractTradeFragment contract = (ContractTradeFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ContractTradeFragment).findFirst().get();
        PerpetualContractTradeV2Fragment futures = contract.perpetualFragment;
        waitFor("the futures pair", () -> "BTC-SWAP-USDT".equals(futures.symbolId));

        click(futures.requireView().findViewById(R.id.btnMore));
        shadowOf((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(6);
        waitFor("the guide", () -> {
            advance(200);
            return mask((ViewGroup) main.getWindow().getDecorView()) != null;
        });
        ViewGroup decor = (ViewGroup) main.getWindow().getDecorView();
        for (int step = 1; step <= 5; step++) {
            GuideMaskView mask = mask(decor);
            ViewGroup panel = (ViewGroup) mask.getChildAt(0);
            assertEquals(step + "/6", ((TextView) ((ViewGroup) panel.getChildAt(2)).getChildAt(0)).getText().toString());
            assertEquals(main.getString(main.getResources().getIdentifier("string_guide_title" + step, "string", main.getPackageName())),
                    ((TextView) panel.getChildAt(0)).getText().toString());
            click(((ViewGroup) panel.getChildAt(2)).getChildAt(3));
        }
        // The last step: a sheet with its own finish button, the mask gone.
        assertNull(mask(decor));
        Dialog last = ShadowDialog.getLatestDialog();
        click(last.findViewById(R.id.tvFinish));
        assertNull(futures.guideManager);
    }
}
