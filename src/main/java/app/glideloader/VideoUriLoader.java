/*
 * Loads thumbnails for media-store video URIs, the counterpart of the image loader that skips
 * them. Load data is built only for thumbnail-sized requests that ask for the default frame, and
 * every other request gets null so Glide can try other loaders. Each loader keeps the application
 * context.
 */
package app.glideloader;

import android.content.Context;
import android.net.Uri;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import com.bumptech.glide.load.data.mediastore.MediaStoreUtil;
import com.bumptech.glide.load.data.mediastore.ThumbFetcher;
import com.bumptech.glide.load.resource.bitmap.VideoDecoder;
import com.bumptech.glide.signature.ObjectKey;

import java.io.InputStream;

public class VideoUriLoader implements ModelLoader<Uri, InputStream> {

    public final Context appContext;
    public VideoUriLoader(Context context) {
        this.appContext = context.getApplicationContext();
    }

    @Override
    public boolean handles(Uri input) {
        return MediaStoreUtil.isMediaStoreUri(input) && input.getPathSegments().contains("video");
    }

    @Override
    public LoadData<InputStream> buildLoadData(Uri input, int width, int height, com.bumptech.glide.load.Options options) {
        if (MediaStoreUtil.isThumbnailSize(width, height)) {
            Long videoFrameTimeMicros = options.get(VideoDecoder.TARGET_FRAME);
            // loads only when the TARGET_FRAME option is present and equals DEFAULT_FRAME; a missing
            // option, any other value or a failed size check returns null
            boolean isDefaultFrame = videoFrameTimeMicros != null && videoFrameTimeMicros == VideoDecoder.DEFAULT_FRAME;
            if (isDefaultFrame) {
                // The URI is the cache key, so each video has a single cached thumbnail.
                return new LoadData<>(
                        new ObjectKey(input),
                        ThumbFetcher.buildVideoFetcher(appContext, input));
            }
        }
        return null;
    }
    public static class Factory implements ModelLoaderFactory<Uri,InputStream> {
        public final Context context;
        public Factory(Context context){this.context=context;}
        @Override
        public ModelLoader<Uri, InputStream> build(MultiModelLoaderFactory multiFactory) {
            return new VideoUriLoader(context);
        }
        @Override
        public void teardown() {
        }
    }
}
