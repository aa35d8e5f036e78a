/*
 * Finishes a thumbnail tap once the ad helper calls back. It reads the tapped entry's path from
 * the owning fragment through the stored click listener, then starts the matching viewer with that
 * path and a display name. The listener is typed Object and cast according to action, so action 0
 * must come with an ImageUpPreviewClickListener and any other value with a
 * VideoUpPreviewClickListener, or the cast throws.
 */
package listeners;

import android.app.Activity;
import android.content.Intent;

import com.dalnovo.newdirectchatwa.Activity.DWAB_ImageUpViewActivity;
import com.dalnovo.newdirectchatwa.Activity.DWAB_VideoUpViewActivity;
import com.dalnovo.newdirectchatwa.Fragment.ImageUpFragment;
import com.dalnovo.newdirectchatwa.Fragment.ImageUpPreviewClickListener;
import com.dalnovo.newdirectchatwa.Fragment.VideoUpPreviewClickListener;

import ads.AdDisplayHelper;

/**
 * Runs once the ad step after a status thumbnail tap is over: action 0 opens the image viewer,
 * 1 the video player, with the status uri and its file name.
 */
public class PreviewBackCallback implements AdDisplayHelper.ResultCallback {
    public final Object listener;
    public final int position;
    public final Boolean saved;
    public final int action;

    public PreviewBackCallback(Object listener, int position, Boolean saved, int action) {
        this.listener = listener;
        this.position = position;
        this.saved = saved;
        this.action = action;
    }

    /**
     * The status string is ignored; every call opens a viewer.
     */
    @Override
    public void onFinished(String status) {
        Intent intent;
        Activity activity;
        if (action == 0) {
            ImageUpPreviewClickListener l = (ImageUpPreviewClickListener) listener;
            // The path is looked up by position only now, after the ad step, so it reads the list
            // as it stands at that moment.
            String path = l.owner.paths.get(position);
            // requireActivity throws if the fragment has been detached by the time the callback
            // runs.
            activity = l.owner.fragment.requireActivity();
            intent = new Intent(activity, DWAB_ImageUpViewActivity.class);
            intent.putExtra("uri", path);
            intent.putExtra("name", ImageUpFragment.getFileName(l.owner.fragment, path));
        } else {
            VideoUpPreviewClickListener l = (VideoUpPreviewClickListener) listener;
            String path = l.owner.items.get(position);
            activity = l.owner.fragment.requireActivity();
            intent = new Intent(activity, DWAB_VideoUpViewActivity.class);
            intent.putExtra("uri", path);
            intent.putExtra("name", l.owner.fragment.getDisplayName(path));
        }
        // Both branches set activity and intent, so this single start covers the image and the
        // video case.
        activity.startActivity(intent);
    }
}
