/*
 * Plays one status video taken from the "uri" intent extra and lets the user copy it into the
 * app's status folder and then share that copy. onCreate wires the views and starts playback once
 * the view is posted. It sets the download, tick and share buttons from isFileSaved, which looks
 * for a file named by the "name" extra in AppPaths.getStatusFolder. The download handler copies
 * the stream, registers the path with AppPaths.folderModel and runs a media scan, then repeats the
 * same check to swap the buttons. Back, pause and resume control the VideoView's playback state.
 */
package com.dalnovo.newdirectchatwa.Activity;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.dalnovo.newdirectchatwa.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import ads.AdDisplayHelper;
import app.banner.BannerAdLoader;
import app.banner.IconAdLoader;
import statussaver.AppPaths;
import statussaver.ThrottledClickListener;

public class DWAB_VideoUpViewActivity extends AppCompatActivity {

    public ImageView btn_back;
    public VideoView videoView;
    public ImageView playBtn;
    public ImageView deleteBtn, shareBtn, downloadBtn, tickBtn;
    /**
     * Time in milliseconds of the last share tap that got through. It starts at 0, so the first
     * tap always passes because the current time minus 0 is far above 1300.
     */
    public long mLastClickTime = 0;
    /**
     * Read once in onCreate. It is used both as the playback source and as the source of the copy
     * in the download handler.
     */
    public String statusUri;
    /**
     * File name given to the saved copy. isFileSaved and the share handler look for this same
     * name.
     */
    public String statusName;
    /**
     * Holds this activity so the anonymous listeners below can use it as a Context, since inside
     * them `this` is the listener.
     */
    public Activity act;

    @Override
    public void onBackPressed() {
        try {
            // Setting videoView to null here makes onPause, which runs after finish(), skip its
            // pause and icon update.
            if (videoView != null) {
                videoView.pause();
                videoView.stopPlayback();
                videoView = null;
            }
        } catch (Exception ignored) {
        }
        finish();
        // Runs after finish(), so the promo link opens over the previous screen.
        AdDisplayHelper.showPromoLink(DWAB_VideoUpViewActivity.this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dwab_activity_video_open);
        act = this;

        btn_back = findViewById(R.id.directBack);
        videoView = findViewById(R.id.videoView);
        playBtn = findViewById(R.id.videoPlayBtn);

        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        IconAdLoader.loadGameBanner(this, findViewById(R.id.relQicon4), findViewById(R.id.frameQicon4));


        deleteBtn = findViewById(R.id.deleteItem);
        shareBtn = findViewById(R.id.shareItem);
        downloadBtn = findViewById(R.id.download);
        tickBtn = findViewById(R.id.tick);

        // Delete stays hidden on this screen. Share is hidden here, and the saved-state check
        // below turns it on only when a copy exists.
        deleteBtn.setVisibility(View.GONE);
        shareBtn.setVisibility(View.GONE);

        RelativeLayout relParam_banner = findViewById(R.id.cardFbanner);
        FrameLayout frameParam = findViewById(R.id.bannerAdfbcontainer);

        BannerAdLoader.loadAdBanner(this, relParam_banner, frameParam, false);

        statusUri = getIntent().getStringExtra("uri");
        statusName = getIntent().getStringExtra("name");

        videoView.setVideoURI(Uri.parse(statusUri));

        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // At the end of playback the video is rewound to 1 ms and paused, so the first
                // frame stays on screen with the play icon shown.
                videoView.seekTo(1);
                videoView.pause();
                playBtn.setVisibility(View.VISIBLE);
            }
        });

        // post() defers start() until the view has been attached and laid out, not while onCreate
        // is still running.
        videoView.post(new Runnable() {
            @Override
            public void run() {
                videoView.start();
                playBtn.setVisibility(View.GONE);
            }
        });
        // The icon image is set once; after this only its visibility changes to mark the paused or
        // playing state.
        playBtn.setImageResource(R.drawable.play123);
        // A tap toggles playback: a playing video pauses and shows the icon, and any other state
        // starts playback and hides it.
        videoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (videoView.isPlaying()) {
                    videoView.pause();
                    playBtn.setVisibility(View.VISIBLE);
                } else {
                    videoView.start();
                    playBtn.setVisibility(View.GONE);
                }
            }
        });

        // Starting button state: if the copy exists, tick and share are shown and download is
        // hidden; otherwise the reverse.
        if (isFileSaved(statusName)) {
            downloadBtn.setVisibility(View.GONE);
            tickBtn.setVisibility(View.VISIBLE);
            shareBtn.setVisibility(View.VISIBLE);
        } else {
            downloadBtn.setVisibility(View.VISIBLE);
            tickBtn.setVisibility(View.GONE);
            shareBtn.setVisibility(View.GONE);
        }

        downloadBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The copy target is the status folder plus statusName, the same path isFileSaved
                // checks.
                File statusFolder = AppPaths.getStatusFolder(act);
                File newFile = new File(statusFolder, statusName);
                InputStream inputStream = null;
                OutputStream outputStream = null;
                try {
                    // The provider URI is built only below Android 11, where the extra is a file
                    // path; from Android 11 on the extra is already a content URI.
                    Uri fileUri = AppPaths.isBelowAndroid11() ? FileProvider.getUriForFile(act, act.getPackageName() + ".fileprovider", new File(statusUri)) : null;
                    // Which URI is opened depends on AppPaths.isBelowAndroid11(): either the
                    // raw "uri" extra or the provider URI for the same path.
                    inputStream = getContentResolver().openInputStream(!AppPaths.isBelowAndroid11() ? Uri.parse(statusUri) : fileUri);
                    File yourFile = new File(newFile.toString());
                    yourFile.setWritable(true, false);
                    outputStream = new FileOutputStream(yourFile);
                    // Copies in 1024-byte chunks until read returns -1. For example, a 2500-byte
                    // video is read as 1024, 1024 and 452 bytes.
                    byte[] buf = new byte[1024];
                    int len;
                    while ((len = inputStream.read(buf)) > 0) {
                        outputStream.write(buf, 0, len);
                    }
                    outputStream.close();
                    outputStream = null; // copied: a later failure keeps the file
                    inputStream.close();

                    // Adds the new path to the saved-status model shared through AppPaths, so the
                    // Saved list can include it.
                    AppPaths.folderModel.addSavedStatus(yourFile.getAbsolutePath());

                    // The media scan gets a FileProvider URI for the saved file, not its plain
                    // path.
                    Uri file = FileProvider.getUriForFile(act, act.getPackageName() + ".fileprovider", yourFile);

                    AppPaths.scanMediaFile(act, file);

                } catch (IOException e) {
                    e.printStackTrace();
                    // A failed copy closes what it opened and removes the partial file, so the
                    // re-check below does not show it as saved.
                    try {
                        if (inputStream != null) inputStream.close();
                        if (outputStream != null) outputStream.close();
                    } catch (IOException ignored) {
                    }
                    if (outputStream != null) newFile.delete();
                }

                // The button state comes from the file actually on disk, not from whether the try
                // block finished.
                if (isFileSaved(statusName)) {
                    downloadBtn.setVisibility(View.GONE);
                    tickBtn.setVisibility(View.VISIBLE);
                    shareBtn.setVisibility(View.VISIBLE);
                } else {
                    downloadBtn.setVisibility(View.VISIBLE);
                    tickBtn.setVisibility(View.GONE);
                    shareBtn.setVisibility(View.GONE);
                }
            }
        });

        // Two throttles apply: the ThrottledClickListener built with 750, and the 1300 ms check
        // inside. For example, taps at 0 ms and 1000 ms open the chooser only once, while a third
        // tap at 1400 ms opens it again.
        shareBtn.setOnClickListener(new ThrottledClickListener(750) {
            @Override
            public void onSafeClick(View v) {

                // ignore repeated taps within 1.3 seconds
                long currentClickTime = System.currentTimeMillis();
                if (currentClickTime - mLastClickTime < 1300) {
                    return;
                }
                mLastClickTime = currentClickTime;

                File statusFolder = AppPaths.getStatusFolder(act);
                // With no status folder nothing can have been saved, so the tap does nothing.
                if (!statusFolder.exists()) {
                    return;
                }
                // Shares the saved copy in the status folder, not the original URI. This is why
                // share only appears after a download.
                File newFile = new File(statusFolder.getAbsolutePath() + "/" + statusName);
                Uri file = FileProvider.getUriForFile(act, getPackageName() + ".fileprovider", newFile);
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_STREAM, file);
                intent.putExtra(Intent.EXTRA_SUBJECT, "Subject Here");
                intent.setType("video/*");
                startActivity(Intent.createChooser(intent, "Share Via"));
            }
        });

    }

    @Override
    public void onPause() {
        super.onPause();
        // videoView is null after a back press, so this is skipped while the activity finishes.
        if (videoView != null) {
            videoView.pause();
            playBtn.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume, including the first, rewinds to 1 ms, so coming back to the screen starts
        // from the beginning rather than from the paused spot.
        videoView.seekTo(1);
    }

    /**
     * Returns true only when the status folder exists and holds a file with this name. A missing
     * folder, or any exception while getting it, gives false.
     */
    public final boolean isFileSaved(String fileName) {
        try {
            File statusFolder = AppPaths.getStatusFolder(act);
            if (statusFolder.exists()) {
                return new File(statusFolder.getAbsolutePath() + "/" + fileName).exists();
            } else {
                return false;
            }
        } catch (Exception e) {
        }
        return false;
    }
}
