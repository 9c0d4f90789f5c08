package io.bhex.app.account.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.ListView;

import com.ie.exchange.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

import io.bhex.sdk.account.bean.kyc.KycLevelBean;
import standin.ExchangeStandIn;

/**
 * KYC level 2 by document photos: nothing in the app opens this screen, so it starts from the
 * intent its code reads. Each photo is picked from the gallery (the picked image handed back as the
 * gallery's result), uploaded, and the two then put the level in review.
 */
public class KycPhotoTest extends AccountTestBase {

    /** Taps a photo slot, picks the gallery in its sheet and hands back an image as the gallery's result. */
    private static void pickPhoto(AuthenticateSubmitActivity screen, int slot) throws Exception {
        click(screen.findViewById(slot));
        ListView sheet = screen.getWindow().getDecorView().findViewById(R.id.alertButtonListView);
        sheet.performItemClick(null, 1, 1);
        advance(1000);
        Intent gallery = forResult(screen);
        File image = File.createTempFile("document", ".jpg");
        Files.write(image.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        shadowOf(screen).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
    }

    @Test
    public void bothPhotosAreUploadedAndTheLevelGoesToReview() throws Exception {
        ExchangeStandIn.User user = newUser();
        user.kyc[0] = 2;
        KycLevelBean level = new KycLevelBean();
        level.setCountryCode("US");
        level.setDisplayLevel("2");
        level.setKycLevel(20);
        AuthenticateSubmitActivity screen = open(new Intent(RuntimeEnvironment.getApplication(), AuthenticateSubmitActivity.class).putExtra("kycLevelBean", level));
        click(screen.findViewById(R.id.btn_submit));
        assertEquals(screen.getString(R.string.string_positive_photo_tips2), toast());

        pickPhoto(screen, R.id.auth_img1);
        waitFor("the front photo", () -> !screen.frontUrl.isEmpty());
        pickPhoto(screen, R.id.auth_img2);
        waitFor("the second photo", () -> screen.backUrl != null && !screen.backUrl.isEmpty());
        click(screen.findViewById(R.id.btn_submit));
        waitFor("the level in review", () -> user.kyc[1] == 1);
        assertEquals(screen.frontUrl, user.identity.get("card_front_url"));
    }
}
