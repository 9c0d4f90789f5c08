/*
 * Fixed-size list of four host name fragments; Arrays.asList rejects add and remove.
 */
package io.bhex.app.utils;

import java.util.Arrays;
import java.util.List;

public abstract class CaptchaHostList {
    public static final List<String> hosts = Arrays.asList("static.captcha.example", "recaptcha",
            "google.com/recaptcha", "gstatic.com");

}
