/*
 * Glide cache key that pairs another key with an int, so one base key can yield distinct cache
 * entries by number; equality and hash need both parts to match.
 */
package app.key;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.util.Util;

public final class IntSignature implements Key {
    public final int number;
    public final Key signature;

    public IntSignature(int number, Key signature) {
        this.number = number;
        this.signature = signature;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        signature.updateDiskCacheKey(messageDigest);
        // The digest gets the wrapped key's bytes first, then the number as 4 big-endian bytes;
        // for example, 258 adds 00 00 01 02.
        messageDigest.update(ByteBuffer.allocate(4).putInt(number).array());
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof IntSignature) {
            IntSignature that = (IntSignature) o;
            return number == that.number && signature.equals(that.signature);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return Util.hashCode(signature, number);
    }
}
