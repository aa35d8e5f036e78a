package com.dalnovo.newdirectchatwa.Fragment;

import android.annotation.SuppressLint;
import android.view.View;

/**
 * Wraps the thumbnail position and delegates the download tap to the
 * adapter's click listener.
 */
public class VideoUpDownloadClickListener implements View.OnClickListener {

    public final VideoUpFragment.VideoAdapter owner;
    public final int position;

    public VideoUpDownloadClickListener(VideoUpFragment.VideoAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onClick(View view) {
        // Starts the background copy; the grid is refreshed once it finishes, even on failure.
        owner.listener.onItemClick(position);
    }
}
