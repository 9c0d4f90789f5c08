package io.bhex.app.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.ie.exchange.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import io.bhex.app.ScreenTest;
import io.bhex.app.main.ui.HomeTabFragment;
import io.bhex.app.main.ui.MainActivity;
import io.bhex.app.qrcode.ScanExActivity;

/**
 * The home's QR scanner up to what the camera and the album hand back: a picture without
 * a code is refused on the scanner, a code that is no login ticket on the home screen. The approval
 * of a valid ticket is the account area's test (ScanLoginTest).
 */
public class ScanTest extends ScreenTest {

    @Test
    public void albumPictureWithoutACodeAndAForeignCodeAreRefused() {
        MainActivity main = openMain();
        signIn(main);
        HomeTabFragment home = (HomeTabFragment) main.getSupportFragmentManager().findFragmentByTag(HomeTabFragment.class.getName());
        click(home.binding.iconRight);
        ShadowActivity.IntentForResult scan = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(19, scan.requestCode);
        ScanExActivity scanner = open(scan.intent);

        click(scanner.findViewById(R.id.scan_album));
        ShadowActivity.IntentForResult pick = shadowOf(scanner).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.intent.getData());
        shadowOf(scanner).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        assertEquals(scanner.getString(R.string.string_not_find_qrcode), toast());
        assertFalse(scanner.isFinishing());

        // The camera read a code of another kind.
        shadowOf(main).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra("result", "https://example.com/x"));
        assertEquals(main.getString(R.string.string_qrcode_invalid), toast());
    }
}
