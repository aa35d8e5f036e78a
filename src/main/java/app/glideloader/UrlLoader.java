/*
 * Lets a URL take the same load path as a GlideUrl. The factory resolves the GlideUrl loader from
 * the registry at build time, and each request is then forwarded with only the model changed.
 */
package app.glideloader;

import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import java.io.InputStream;
import java.net.URL;

/**
 * adapts java.net.URL models by wrapping each in GlideUrl and passing the request to the loader the
 * factory supplies for GlideUrl and InputStream
 */
public class UrlLoader implements ModelLoader<URL, InputStream> {

    public final ModelLoader<GlideUrl, InputStream> loader;

    public UrlLoader(ModelLoader<GlideUrl, InputStream> loader) {
        this.loader = loader;
    }

    @Override
    public boolean handles(URL model) {
        // Every URL is claimed here; whether it can actually load is left to the delegate's own
        // buildLoadData.
        return true;
    }

    @Override
    public LoadData<InputStream> buildLoadData(URL model, int width, int height, com.bumptech.glide.load.Options options) {
        return loader.buildLoadData(new GlideUrl(model), width, height, options);
    }
    public static class Factory implements ModelLoaderFactory<URL, InputStream> {

        @Override
        public ModelLoader<URL, InputStream> build(MultiModelLoaderFactory multiFactory) {
            // The delegate is looked up once per build, so each UrlLoader keeps the GlideUrl
            // loader that was registered at that moment.
            return new UrlLoader(multiFactory.build(GlideUrl.class, InputStream.class));
        }

        @Override
        public void teardown() {
        }
    }
}
