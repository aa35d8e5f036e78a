package app.glideloader;

import b3.g_2;
import b3.m_2;
import b3.n_2;
import b3.o_2;
import b3.r_2;

import com.bumptech.glide.load.data.HttpUrlFetcher;

import java.io.InputStream;

/**
 * Glide model loader that fetches url models over HTTP through HttpUrlFetcher
 */
public class CachedGlideUrlLoader implements n_2{

    public final m_2<g_2, g_2> modelCache;

    /**
     * timeout in milliseconds, 2500 unless the request options set another value
     */
    public static final v2.c_2<Integer> timeoutOption =
            v2.c_2.b("com.bumptech.glide.load.model.stream.HttpGlideUrlLoader.Timeout", 2500);
    public CachedGlideUrlLoader(m_2<g_2, g_2> modelCache) {
        this.modelCache = modelCache;
    }

    @Override
    public boolean a(Object i) {
        g_2 yInstance = (g_2)i;
        return true;
    }

    @Override
    public n_2.a_2 b(Object i, int width, int height, v2.d_2 options) {

        g_2 yInstance = (g_2)i;
        g_2 url = yInstance;
        if (modelCache != null) {
            // reuse an equal url from the cache, or remember this one
            m_2.b_2 cacheKey = m_2.b_2.a(yInstance, 0, 0);
            Object cached = modelCache.a.a(cacheKey);
            cacheKey.b();
            g_2 cachedUrl = (g_2) cached;
            if (cachedUrl == null) {
                modelCache.a.d(m_2.b_2.a(yInstance, 0, 0), yInstance);
            } else {
                url = cachedUrl;
            }
        }
        int timeout = options.c(timeoutOption);
        return new n_2.a_2<>(url,new HttpUrlFetcher(url, timeout));
    }

    public static class Factory implements o_2<g_2, InputStream> {
        /**
         * the factory owns one cache sized 500, shared by every loader it builds
         */
        public final m_2<g_2, g_2> cache = new m_2<>(500);

        @Override
        public n_2<g_2, InputStream> d(r_2 multiFactory) {
            return new CachedGlideUrlLoader(cache);
        }
    }
}
