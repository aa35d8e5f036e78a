package app.glideloader;

import android.content.Context;
import android.net.Uri;

import b3.n_2;
import b3.o_2;
import b3.r_2;

import e3.s;

import java.io.InputStream;

/**
 * counterpart of ContentUriLoader for Uris with a "video" path segment
 */
public class VideoUriLoader implements n_2{

    public final Context appContext;
    public VideoUriLoader(Context context) {
        this.appContext = context.getApplicationContext();
    }

    @Override
    public boolean a(Object i) {
        Uri input = (Uri)i;
        return v3.e.R(input) && input.getPathSegments().contains("video");
    }

    @Override
    public n_2.a_2 b(Object i, int width, int height, v2.d_2 options) {
        Uri input = (Uri)i;
        if (v3.e.S(width, height)) {
            Long videoFrameTimeMicros = options.c(s.d);
            // loads only when the option under s.d is present and equals -1; a missing option, any
            // other value or a failed size check returns null
            boolean isLeavedMillion = videoFrameTimeMicros != null && videoFrameTimeMicros == -1L;
            if (isLeavedMillion) {
                return new n_2.a_2<>(
                        new p3.d_2(input),
                        w2.a_2.d(appContext, input, new w2.a_2.b_2(appContext.getContentResolver())));
            }
        }
        return null;
    }
    public static class Factory implements o_2<Uri,InputStream> {
        public final Context context;
        public Factory(Context context){this.context=context;}
        @Override
        public n_2<Uri, InputStream> d(r_2 multiFactory) {
            return new VideoUriLoader(context);
        }
    }
}
