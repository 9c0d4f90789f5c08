package socket;

import android.text.TextUtils;
import android.util.Base64;

/**
 * QR code images arrive from the server as base64 text.
 */
public final class QrCodeUtils {

    private QrCodeUtils() {
    }

    /** The image bytes of the base64 text; empty text gives no bytes, text that is not base64 throws. */
    public static byte[] decode(String base64) throws java.io.IOException {
        if (TextUtils.isEmpty(base64)) {
            return new byte[0];
        }
        try {
            return Base64.decode(base64, Base64.DEFAULT);
        } catch (IllegalArgumentException e) {
            throw new java.io.IOException("Not base64", e);
        }
    }
}
