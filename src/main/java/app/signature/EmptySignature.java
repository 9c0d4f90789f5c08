/*
 * Glide cache key that adds nothing to the disk cache digest. Equality is by identity, so only the
 * same object matches, such as the shared INSTANCE.
 */
package app.signature;

import com.bumptech.glide.load.Key;

import java.security.MessageDigest;

/**
 * @description. 空签名
 */
public final class EmptySignature implements Key
{
    public static final EmptySignature INSTANCE = new EmptySignature();

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest)
    {
        // Do nothing.
    }

    @Override
    public String toString()
    {
        return "EmptySignature";
    }
}
