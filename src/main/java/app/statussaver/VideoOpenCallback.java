/*
 * Starts the video player for a saved status once the ad helper reports that it has finished. The
 * path is passed as video_play and video_download is set to false; the status string is ignored.
 */
package app.statussaver;

import android.content.Intent;

import ads.AdDisplayHelper;
import com.dalnovo.newdirectchatwa.Activity.DWAB_VideoOpenActivity;

import java.util.Objects;

public final class VideoOpenCallback implements AdDisplayHelper.ResultCallback
{
    public final StatusItemClickListener listener;
    public final int position;

    public VideoOpenCallback(final StatusItemClickListener listener, final int position) {
        this.listener = listener;
        this.position = position;
    }

    @Override
    public final void onFinished(final String s) {
        final StatusItemClickListener listener = this.listener;
        final int position = this.position;
        Objects.requireNonNull(listener);
        final Intent intent = new Intent(listener.adapter.activity, DWAB_VideoOpenActivity.class);
        // The position is the one the listener captured at bind time, and String.valueOf turns a
        // null path into the text null.
        intent.putExtra("video_play", String.valueOf(listener.adapter.paths.get(position)));
        intent.putExtra("video_download", false);
        listener.adapter.activity.startActivity(intent);
    }
}
