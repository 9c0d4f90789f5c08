package app.signature;

import cachekey.Key2;

import java.security.MessageDigest;

/**
 * @description. 空签名
 */
public final class EmptySignature implements Key2
{
    /**
     * One shared instance. It adds nothing to the digest, and equality falls back to identity.
     */
    public static final EmptySignature INSTANCE = new EmptySignature();

    @Override
    public void updateDigest(MessageDigest messageDigest)
    {
        // Do nothing.
    }

    @Override
    public String toString()
    {
        return "EmptySignature";
    }
}
