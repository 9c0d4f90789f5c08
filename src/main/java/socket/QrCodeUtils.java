package socket;

import android.text.TextUtils;
import android.util.Base64;

/**
 * QR code images arrive from the server as base64 text.
 */
public final class QrCodeUtils {

    private QrCodeUtils() {
    }

    /** The image bytes of the base64 text; empty text gives no bytes. */
    public static byte[] decode(String base64) {
        if (TextUtils.isEmpty(base64)) {
            return new byte[0];
        }
        return Base64.decode(base64, Base64.DEFAULT);
    }
}
