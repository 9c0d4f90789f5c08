/*
 * Reads Firebase app-id data. The constructor opens the shared preferences file of that name and
 * works out a sender id. getAppIdentifier derives a short identifier from a stored RSA public key:
 * the URL-safe Base64 of the SHA-1 digest of the key, with its first byte adjusted.
 */
package app.installations;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.EncodedKeySpec;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;

public final class InstallationIdStore {
    public static final String[] SCOPES = new String[]{"*", "FCM", "GCM", ""};
    public final SharedPreferences prefs;
    public final String senderId;

    public InstallationIdStore(FirebaseApp firebase) {
        // getName fails once the app is deleted.
        firebase.getName();
        prefs = firebase.getApplicationContext().getSharedPreferences("com.google.android.gms.appid", Context.MODE_PRIVATE);

        firebase.getName();
        FirebaseOptions InstanceOptions = firebase.getOptions();

        // The configured GCM sender id wins; only when it is null is one taken from the
        // application id.
        String senderId = InstanceOptions.getGcmSenderId();
        if (senderId == null) {
            firebase.getName();
            String appId = InstanceOptions.getApplicationId();
            senderId = appId;
            // Only ids starting with 1: or 2: are parsed, and any other id is kept whole. Example:
            // 1:1234:android:abcd splits into four parts, giving 1234; three or five parts, or an
            // empty second part, give null.
            if (appId.startsWith("1:") || appId.startsWith("2:")) {
                String[] split = appId.split(":");
                if (split.length == 4) {
                    senderId = split[1];
                    if (senderId.isEmpty()) {
                        senderId = null;
                    }
                } else {
                    senderId = null;
                }
            }
        }

        this.senderId = senderId;
    }

    // 获取application identifier
    public final String getAppIdentifier() {
        // Reading and decoding happen under the prefs lock, so concurrent callers run one at a
        // time.
        synchronized (prefs) {
            String publicKeyString = prefs.getString("|S||P|", null);
            // With no stored key there is nothing to derive, so the result is null.
            if (null == publicKeyString) {
                return null;
            }

            PublicKey publicKey = null;
            try {
                // Undecodable text or key bytes end in a null return.
                byte[] decode = Base64.decode(publicKeyString, Base64.URL_SAFE);
                KeyFactory keyFactory = KeyFactory.getInstance("RSA");
                EncodedKeySpec encodedKeySpec = new X509EncodedKeySpec(decode);
                publicKey = keyFactory.generatePublic(encodedKeySpec);
            } catch (IllegalArgumentException e) {
                e.toString();
            } catch (InvalidKeySpecException e) {
                e.toString();
            } catch (NoSuchAlgorithmException e) {
                e.toString();
            }
            if (null == publicKey) {
                return null;
            }
            byte[] encoded = publicKey.getEncoded();

            String identifier = null;
            try {
                // If SHA1 is unavailable, identifier stays null and null is returned.
                MessageDigest digest = MessageDigest.getInstance("SHA1");
                byte[] digestBytes = digest.digest(encoded);

                // Keeps the low four bits and sets the high four to 7: a first byte of 0xA3
                // becomes 0x73.
                digestBytes[0] = (byte) (((digestBytes[0] & 0xF) + 0x70) & 0xFF);

                // Encodes only the first 8 digest bytes, which give 11 characters.
                identifier = Base64.encodeToString(digestBytes, 0, 8, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
            } catch (NoSuchAlgorithmException exception) {
            }
            return identifier;
        }
    }
}
