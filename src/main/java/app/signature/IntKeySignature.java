/*
 * Glide cache key that combines a wrapped key with an int seed, so the same resource gets a
 * separate cache entry for each seed.
 */
package app.signature;

import com.bumptech.glide.util.Util;

import com.bumptech.glide.load.Key;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

/**
 * @description. 整数签名 保持缓存
 */
public final class IntKeySignature implements Key
{
    public final Key key;
    public final int seed;

    public IntKeySignature(int seed, Key signature)
    {
        this.seed = seed;
        this.key = signature;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest)
    {
        key.updateDiskCacheKey(messageDigest);
        // Writes the seed as 4 big-endian bytes after the wrapped key's bytes; a seed of 1 adds 00
        // 00 00 01.
        messageDigest.update(ByteBuffer.allocate(4).putInt(seed).array());
    }

    @Override
    public boolean equals(Object o)
    {
        if (o instanceof IntKeySignature)
        {
            IntKeySignature other = (IntKeySignature) o;
            // key must be non-null, since both equals and the digest call into it.
            return seed == other.seed && key.equals(other.key);
        }
        return false;
    }

    @Override
    public int hashCode()
    {
        return Util.hashCode(key, seed);
    }
}
