/*
 * Holds a fixed, read-only list of five common email domains in the order given; the list cannot
 * be modified.
 */
package app.country.code;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/// 邮箱域名配置
public abstract class EmailDomains {
    public static final List<String> COMMON_DOMAINS = Collections.unmodifiableList(
            Arrays.asList(
                    "gmail.com",
                    "icloud.com",
                    "hotmail.com",
                    "mail.com",
                    "qq.com"
            )
    );
}
