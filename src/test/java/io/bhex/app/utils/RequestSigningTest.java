/*
 * Rebuilds the signature of the get_base_info request recorded after sign-in. Every parameter
 * except sig is sorted by key, joined as key=value with no separator, and followed by the fixed
 * salt. That string is MD5-hashed and compared as 32 lowercase hex digits.
 */
package io.bhex.app.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.TreeMap;

import io.bhex.app.ScreenTest;
import okhttp3.mockwebserver.RecordedRequest;

/** Every request the app sends is signed: time, the session's c_token and sig over the sorted parameters. */
public class RequestSigningTest extends ScreenTest {

    @Test
    public void requestOfASignedInUserCarriesItsTokenAndAValidSignature() throws Exception {
        signIn(openMain());
        RecordedRequest info = requested("mapi/user/get_base_info");
        TreeMap<String, String> params = new TreeMap<>(params(info));
        // sig is removed first, because it is not part of its own input.
        String sig = params.remove("sig");
        assertFalse(params.get("c_token").isEmpty());
        assertFalse(params.get("time").isEmpty());
        StringBuilder signed = new StringBuilder();
        params.forEach((k, v) -> signed.append(k).append('=').append(v));
        byte[] md5 = MessageDigest.getInstance("MD5").digest((signed + "SIGN_SALT_PLACEHOLDER").getBytes(StandardCharsets.UTF_8));
        // %032x keeps the leading zeros BigInteger drops, so a digest starting 0x0f still gives 32
        // digits.
        assertEquals(String.format("%032x", new BigInteger(1, md5)), sig.toLowerCase());
    }
}
