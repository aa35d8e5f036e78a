package app.glideloader;

import android.content.Context;
import android.net.Uri;

import b3.n_2;
import b3.o_2;
import b3.r_2;

import java.io.InputStream;

/**
 * loads content Uris through the app's ContentResolver; any Uri with a "video" path segment is
 * left to VideoUriLoader
 */
public class ContentUriLoader implements n_2 {

    public final Context appContext;

    public ContentUriLoader(Context context) {
        // keeps the application context so the loader does not hold the calling activity
        this.appContext = context.getApplicationContext();
    }

    @Override
    public boolean a(Object i) {
        Uri input = (Uri)i;
        return v3.e.R(input)
                && !input.getPathSegments().contains("video");
    }

    @Override
    public n_2.a_2 b(Object i, int width, int height,
                               v2.d_2 options) {
        Uri input = (Uri)i;
        // returns null when the size check fails, so no load is offered for this request
        return v3.e.S(width, height)
                ? new n_2.a_2<>(new p3.d_2(input), w2.a_2.d(appContext, input, new w2.a_2.a_3(appContext.getContentResolver())))
                : null;
    }

    public static class Factory implements o_2<Uri,InputStream> {
        public final Context context;
        public Factory(Context context){this.context=context;}
        @Override
        public n_2<Uri, InputStream> d(r_2 multiFactory) {
            return new ContentUriLoader(context);
        }
    }
}
