/*
 * Builds Glide load data that fetches a GlideUrl over HTTP, first swapping the model for an equal
 * GlideUrl already held in a ModelCache so repeated requests reuse one instance. The factory owns
 * one 500-entry cache that it shares with every loader it builds, and the fetch timeout comes from
 * the request options.
 */
package app.glideloader;

import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelCache;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import com.bumptech.glide.load.data.HttpUrlFetcher;

import java.io.InputStream;

public class CachedGlideUrlLoader implements ModelLoader<GlideUrl, InputStream> {

    public final ModelCache<GlideUrl, GlideUrl> modelCache;

    /**
     * Read with options.get, so a request that never sets this option gets the default of 2500.
     */
    public static final com.bumptech.glide.load.Option<Integer> timeoutOption =
            com.bumptech.glide.load.Option.memory("com.bumptech.glide.load.model.stream.HttpGlideUrlLoader.Timeout", 2500);
    public CachedGlideUrlLoader(ModelCache<GlideUrl, GlideUrl> modelCache) {
        this.modelCache = modelCache;
    }

    @Override
    public boolean handles(GlideUrl model) {
        // Accepts every GlideUrl, with no check of scheme or host.
        return true;
    }

    @Override
    public LoadData<InputStream> buildLoadData(GlideUrl model, int width, int height, com.bumptech.glide.load.Options options) {

        GlideUrl url = model;
        if (modelCache != null) {
            // reuse an equal url from the cache, or remember this one
            GlideUrl cachedUrl = modelCache.get(model, 0, 0);
            if (cachedUrl == null) {
                modelCache.put(model, 0, 0, model);
            } else {
                url = cachedUrl;
            }
        }
        int timeout = options.get(timeoutOption);
        return new LoadData<>(url,new HttpUrlFetcher(url, timeout));
    }

    public static class Factory implements ModelLoaderFactory<GlideUrl, InputStream> {
        public final ModelCache<GlideUrl, GlideUrl> cache = new ModelCache<>(500);

        @Override
        public ModelLoader<GlideUrl, InputStream> build(MultiModelLoaderFactory multiFactory) {
            return new CachedGlideUrlLoader(cache);
        }

        @Override
        public void teardown() {
        }
    }
}
