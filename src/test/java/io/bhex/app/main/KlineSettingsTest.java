/*
 * Walks from Home's first recommended pair to its K-line, then through the More sheet's index
 * setting to the MA parameter list. It presses plus on the first MA length and then Confirm. The
 * check reads IndicatorSettings directly, so it proves the confirmed value is stored and not only
 * shown in the field. The starting length is read from the field, so the test does not depend on
 * the default.
 */
package io.bhex.app.main;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ie.exchange.R;
import com.ralvevio.kline.indicator.IndicatorParameter;

import org.junit.Test;

import indicators.IndicatorSettings;
import io.bhex.app.ScreenTest;
import io.bhex.app.kline.ui.KlineExtActivity;
import io.bhex.app.kline.ui.KlineIndicatorSettingActivity;
import io.bhex.app.kline.ui.KlineSettingActivity;
import io.bhex.app.main.ui.MainActivity;

/** Indicator parameters from the K-line's More sheet: a stepped value is kept on Confirm. */
public class KlineSettingsTest extends ScreenTest {

    @Test
    public void steppedMaLengthIsKeptOnConfirm() {
        MainActivity main = openMain();
        LinearLayout recommend = main.findViewById(R.id.home_recommend);
        waitFor("recommended pairs", () -> recommend.getChildCount() > 0);
        click(recommend.getChildAt(0));
        KlineExtActivity kline = next(main);
        // Child 4 of the period strip is the More tab that opens the bottom sheet.
        click(((ViewGroup) kline.findViewById(R.id.tab_kline)).getChildAt(4));
        waitFor("the more sheet", () -> kline.getSupportFragmentManager().findFragmentByTag("KlineMoreBottomSheet") != null);
        View sheet = ((DialogFragment) kline.getSupportFragmentManager().findFragmentByTag("KlineMoreBottomSheet")).getView();
        click(sheet.findViewById(R.id.layoutIndexSetting));
        KlineSettingActivity settings = next(kline);

        click(settings.findViewById(R.id.rlMA));
        KlineIndicatorSettingActivity ma = next(settings);
        RecyclerView rows = ma.findViewById(R.id.rcv_main);
        waitFor("the MA lengths", () -> rows.getChildCount() > 0);
        EditText length = rows.getChildAt(0).findViewById(R.id.et_value);
        // The field's value is taken as the baseline: if it shows 5, plus should show 6, and 6
        // should be stored.
        int before = Integer.parseInt(length.getText().toString());
        click(rows.getChildAt(0).findViewById(R.id.ivPlus));
        assertEquals(String.valueOf(before + 1), length.getText().toString());

        click(ma.findViewById(R.id.tv_confirm));
        // This is read straight after the Confirm click with no waiting, so the value is saved
        // synchronously on Confirm.
        IndicatorParameter kept = (IndicatorParameter) IndicatorSettings.getInstance().getParameters("MA").get(0);
        assertEquals(before + 1, kept.curValue);
    }
}
