/*
 * Holds one process-wide, thread-safe map from String to Glide Key in a public static field.
 */
package app.key;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import com.bumptech.glide.load.Key;

public final class KeyCache {
    public static final ConcurrentMap<String, Key> keyCache = new ConcurrentHashMap<>();
}
