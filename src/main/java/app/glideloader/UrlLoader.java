package app.glideloader;

import b3.g_2;
import b3.n_2;
import b3.o_2;
import b3.r_2;

import java.io.InputStream;
import java.net.URL;

/**
 * adapts java.net.URL models by wrapping each in g_2 and passing the request to the loader the
 * factory supplies for g_2 and InputStream
 */
public class UrlLoader implements n_2 {

    public final n_2<g_2, InputStream> loader;

    public UrlLoader(n_2<g_2, InputStream> loader) {
        this.loader = loader;
    }

    @Override
    public boolean a(Object i) {
        URL obj = (URL)i;
        return true;
    }

    @Override
    public n_2.a_2 b(Object i, int width, int height, v2.d_2 options) {
        URL model = (URL)i;
        return loader.b(new g_2(model), width, height, options);
    }
    public static class Factory implements o_2<URL, InputStream> {

        @Override
        public n_2<URL, InputStream> d(r_2 multiFactory) {
            return new UrlLoader(multiFactory.b(g_2.class, InputStream.class));
        }
    }
}
