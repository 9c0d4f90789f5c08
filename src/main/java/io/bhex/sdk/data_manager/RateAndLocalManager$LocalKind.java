/*
 * Supported languages, each pairing a short code with a display name; both fields are public and
 * mutable.
 */
package io.bhex.sdk.data_manager;

public enum RateAndLocalManager$LocalKind
{
      km("km" ,"\u1780\u1798\u17d2\u1796\u17bb\u1787\u17b6")
    , zh_cn("zh_cn" ,"简体中文")
    , en("en" ,"English")
    , zh_hk("zh_hk" ,"繁體中文")
    ;

    RateAndLocalManager$LocalKind(String k, String n)
    {
        code = k;
        name = n;
    }

    public String code, name;
}
