package com.dalnovo.newdirectchatwa.Fragment;

import android.view.View;

import ads.AdDisplayHelper;
import listeners.PreviewBackCallback;

/**
 * Listens for clicks on a status thumbnail and delegates to the ad-display
 * helper, passing back the item position and the downloaded flag.
 */
public class VideoUpPreviewClickListener implements View.OnClickListener {

    /**
     * owner.fragment supplies the activity for the ad. getActivity() is null once the fragment is
     * detached.
     */
    public final VideoUpFragment.VideoAdapter owner;
    /**
     * Position as bound. It is not re-read on click, so it can be stale after the list changes.
     */
    public final int position;
    public final Boolean alreadyDownloaded;

    public VideoUpPreviewClickListener(VideoUpFragment.VideoAdapter owner, int position,
                        Boolean alreadyDownloaded) {
        this.owner = owner;
        this.position = position;
        this.alreadyDownloaded = alreadyDownloaded;
    }

    @Override
    public void onClick(View view) {
        // The flag was captured at bind time and may be stale if the file was saved since.
        AdDisplayHelper.getInstance().showAdWithCallback(
            owner.fragment.getActivity(), true,
            new PreviewBackCallback(this, position, alreadyDownloaded, 1));
    }
}
