/*
 * Loads media-store images as thumbnails and leaves URIs with a "video" path segment to the video
 * loader. Each loader keeps the application context rather than the context it was given, so it
 * holds no activity.
 */
package app.glideloader;

import android.content.Context;
import android.net.Uri;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import java.io.InputStream;

import com.bumptech.glide.load.data.mediastore.MediaStoreUtil;
import com.bumptech.glide.load.data.mediastore.ThumbFetcher;
import com.bumptech.glide.signature.ObjectKey;

public class ContentUriLoader implements ModelLoader<Uri, InputStream> {

    public final Context appContext;

    public ContentUriLoader(Context context) {
        this.appContext = context.getApplicationContext();
    }

    @Override
    public boolean handles(Uri input) {
        return MediaStoreUtil.isMediaStoreUri(input)
                && !input.getPathSegments().contains("video");
    }

    @Override
    public LoadData<InputStream> buildLoadData(Uri input, int width, int height,
                               com.bumptech.glide.load.Options options) {
        // For a size that is not a thumbnail size, null is returned so Glide can try its other
        // registered loaders. The URI itself is the cache key.
        return MediaStoreUtil.isThumbnailSize(width, height)
                ? new LoadData<>(new ObjectKey(input), ThumbFetcher.buildImageFetcher(appContext, input))
                : null;
    }

    public static class Factory implements ModelLoaderFactory<Uri,InputStream> {
        public final Context context;
        public Factory(Context context){this.context=context;}
        @Override
        public ModelLoader<Uri, InputStream> build(MultiModelLoaderFactory multiFactory) {
            return new ContentUriLoader(context);
        }
        @Override
        public void teardown() {
        }
    }
}
