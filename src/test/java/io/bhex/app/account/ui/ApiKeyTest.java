/*
 * Drives the API key screens for a user with the authenticator bound. The settings lead to the key
 * list, and the create screen refuses a submit with no account or with a blank remark. The
 * second-factor sheet's result is handed back to the create screen by hand, and only then is the
 * key made. The create screen's result then goes to the list, which shows the secret in a dialog
 * and, after a refresh, a row for the key. Toggling that row's switch goes through the sheet again
 * and changes the key's status on the server.
 */
package io.bhex.app.account.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ie.exchange.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import standin.ExchangeStandIn;

// From the settings, a key is made for the futures account behind the
// authenticator, its secret is shown once, and the list shows the new key under that account.
public class ApiKeyTest extends AccountTestBase {

    @Test
    public void keyIsCreatedAndListed() {
        ExchangeStandIn.User user = newUser();
        // Set before the hub opens and awaitUserInfo runs, so the user info the app reads has the
        // authenticator bound.
        user.bindGA = true;
        AccountActivity hub = hub();
        awaitUserInfo(user);
        click(hub.findViewById(R.id.iv_setting));
        SettingActivity settings = next(hub);
        click(settings.findViewById(R.id.setting_api_key));
        ApiKeyListActivity list = nextOf(settings, ApiKeyListActivity.class);

        click(list.findViewById(R.id.tv_create_api));
        // The request intent is kept because results between activities are delivered by hand with
        // receiveResult further down.
        Intent createRequest = forResult(list);
        ApiKeyCreateActivity create = next(list);
        // the main account and the futures account
        waitFor("the accounts", () -> create.keyList.size() == 2);
        // Submitting before an account is picked is refused with a toast.
        click(create.findViewById(R.id.btn_sure));
        assertEquals(create.getString(R.string.string_select_api_account), toast());
        click(create.findViewById(R.id.select_account_rela));
        ListView accounts = create.getWindow().getDecorView().findViewById(R.id.alertButtonListView);
        // Position 1 in the account dialog picks the futures account, which the key's row reads
        // back later.
        accounts.performItemClick(null, 1, 1);
        // a remark of spaces alone is asked for again
        ((EditText) create.findViewById(R.id.remark_et)).setText("  ");
        click(create.findViewById(R.id.btn_sure));
        assertEquals(create.getString(R.string.string_please_input_api_remark), toast());
        ((EditText) create.findViewById(R.id.remark_et)).setText("trading bot");
        click(create.findViewById(R.id.btn_sure));
        Intent verifyRequest = forResult(create);
        TwoVerificaionActivity verify = next(create);
        // The code is computed from the authenticator secret the server holds for this user, so it
        // matches what the server checks.
        type(verify, R.id.verify_code_et, ExchangeStandIn.gaCode(server.gaSecret(user)));
        click(verify.findViewById(R.id.btn_submit));
        // The sheet's result is passed to the create screen by hand, and only then does the create
        // screen send the request and finish.
        shadowOf(create).receiveResult(verifyRequest, Activity.RESULT_OK, shadowOf(verify).getResultIntent());
        waitFor("the new key", create::isFinishing);
        // Exactly one key exists on the server, and its tag is the remark that was typed.
        assertEquals(1, user.apiKeys.size());
        assertEquals("trading bot", user.apiKeys.values().iterator().next().get("tag").getAsString());

        // The create screen's result code and data go to the list, which then opens the dialog
        // with the secret; the test checks only that its message is not empty.
        shadowOf(list).receiveResult(createRequest, shadowOf(create).getResultCode(), shadowOf(create).getResultIntent());
        TextView secret = ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewById(R.id.msg);
        assertTrue(secret.getText().length() > 0);
        // The refresh is triggered by hand so the list fetches the new key.
        list.onRefresh(list.refreshLayout);
        RecyclerView keys = list.findViewById(R.id.recyclerView);
        waitFor("the list", () -> keys.getAdapter() != null && keys.getAdapter().getItemCount() == 1);

        // the key reads the account it was made for
        String apiKey = user.apiKeys.values().iterator().next().get("apiKey").getAsString();
        assertEquals("Futures", ((TextView) row(keys, R.id.value_api_key_text, apiKey).findViewById(R.id.value_account_type)).getText().toString());

        // switching the key off goes through the second factor too
        click(row(keys, R.id.value_api_key_text, apiKey).findViewById(R.id.status_switch));
        Intent switchRequest = forResult(list);
        TwoVerificaionActivity again = next(list);
        type(again, R.id.verify_code_et, ExchangeStandIn.gaCode(server.gaSecret(user)));
        click(again.findViewById(R.id.btn_submit));
        shadowOf(list).receiveResult(switchRequest, Activity.RESULT_OK, shadowOf(again).getResultIntent());
        // A status of 2 on the server's key record is what the verified toggle is expected to set.
        waitFor("the switch", () -> user.apiKeys.values().iterator().next().get("status").getAsInt() == 2);
    }
}
