package com.dalnovo.newdirectchatwa.Fragment;

import android.annotation.SuppressLint;
import android.view.View;

/**
 * Wraps the thumbnail position and delegates the download tap to the
 * adapter's click listener.
 */
public class ImageUpDownloadClickListener implements View.OnClickListener {

    public final ImageUpFragment.ImageUpAdapter owner;
    public final int position;

    public ImageUpDownloadClickListener(ImageUpFragment.ImageUpAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onClick(View view) {
        // Passes the bind-time position, which the listener uses to index the adapter's current
        // list.
        owner.listener.onItemClick(position);
    }
}
