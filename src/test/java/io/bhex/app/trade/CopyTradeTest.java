package io.bhex.app.trade;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import com.ie.exchange.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import io.bhex.app.account.ui.AccountActivity;
import io.bhex.app.trade.ui.zalmevik.ZalmeVikContainerActivity;
import io.bhex.app.utils.NavigationUtils;

/** The copy-trading hub. */
public class CopyTradeTest extends CopyTradeBase {

    /** With copy trading switched off for the user (no config enables a tab), the hub closes itself. */
    @Test
    public void hubWithNoVisibleTabCloses() {
        server.copyTrade.config.addProperty("globalEnabled", false);
        signedInHost();
        NavigationUtils.goZalmeVik(host, 0);
        ZalmeVikContainerActivity hub = next(host);
        assertTrue(hub.isFinishing());
    }

    /** Mine's copy-trading row asks a user who owes the quiz to answer it; once all 15 are answered, the row opens the hub. */
    @Test
    public void mineRowOpensTheHubOnceTheQuizIsAnswered() {
        signedInHost();
        loadConfig();
        user.quizRequired = true;
        Application app = RuntimeEnvironment.getApplication();
        NavigationUtils.toProfile(app);
        AccountActivity mine = open(shadowOf(app).getNextStartedActivity());
        click(mine.findViewById(R.id.account_copy_trade_rela));
        waitFor("the quiz", () -> mine.getSupportFragmentManager().findFragmentByTag("QuizBottomSheet") != null);
        DialogFragment quiz = (DialogFragment) mine.getSupportFragmentManager().findFragmentByTag("QuizBottomSheet");
        for (int i = 0; i < 15; i++) {
            click(((ViewGroup) quiz.requireView().findViewById(R.id.layoutOptions)).getChildAt(0));
            click(quiz.requireView().findViewById(R.id.btnNext));
        }
        waitFor("the answers kept", () -> !user.quizRequired);
        assertTrue(quiz.requireView().findViewById(R.id.layoutResult).getVisibility() == View.VISIBLE);
        click(quiz.requireView().findViewById(R.id.btnClose));
        click(mine.findViewById(R.id.account_copy_trade_rela));
        nextOf(mine, ZalmeVikContainerActivity.class);
    }
}
