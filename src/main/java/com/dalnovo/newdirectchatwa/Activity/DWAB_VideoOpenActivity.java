/*
 * Plays one video file from a path passed in the "video_play" extra and offers actions on it in
 * one of two modes. The "video_download" extra chooses the mode and defaults to true. In download
 * mode, the screen checks a JSON list of saved statuses for the file's name to decide between a
 * download button and a downloaded tick; the download button copies the file into the save folder
 * and rescans a downloads folder to refresh that state. Otherwise, share and delete are shown
 * instead: share sends the file through a FileProvider URI, and delete asks for confirmation,
 * removes the file, finishes the screen and reports the path to the shared folder model.
 */
package com.dalnovo.newdirectchatwa.Activity;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import app.statussaver.FileCopier;

import com.google.gson.Gson;

import com.dalnovo.newdirectchatwa.Model.WahtsStatusModel;
import com.dalnovo.newdirectchatwa.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import utils.AppInstallChecker;
import com.google.gson.reflect.TypeToken;
import app.banner.BannerAdLoader;
import app.banner.IconAdLoader;
import ads.AdDisplayHelper;
import statussaver.AppPaths;

public class DWAB_VideoOpenActivity extends AppCompatActivity {

    public ImageView shareButton, deleteButton, playButton;
    public ImageView backButton;
    public VideoView videoView;
    public ImageView downloadButton, downloadedIcon;
    public WahtsStatusModel newStatus;
    public List<WahtsStatusModel> statusList;
    /**
     * AppInstallChecker.directory with a trailing slash, so appending a bare file name gives the
     * copy destination.
     */
    public final String saveFolderPath = AppInstallChecker.directory + "/";
    /**
     * Compared against the incoming request code in onActivityResult.
     */
    public int requestCode = 2;
    /**
     * Timestamp of the last accepted share tap, in milliseconds, used by the 1300 ms guard in the
     * share listener.
     */
    public long lastShareTime = 0;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == this.requestCode) {
                Intent intent = new Intent();
                intent.putExtra("ItemPosition", 2);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Stops playback before finishing. Setting videoView to null makes a second back press
        // skip this block, and any exception from the player is ignored so the screen still
        // closes.
        try {
            if (videoView != null) {
                videoView.pause();
                videoView.stopPlayback();
                videoView = null;
            }
        } catch (Exception ignored) {

        }

        DWAB_VideoOpenActivity.this.finish();
        AdDisplayHelper.showPromoLink(DWAB_VideoOpenActivity.this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dwab_activity_video_open);
        downloadButton = findViewById(R.id.download);
        downloadedIcon = findViewById(R.id.tick);
        videoView = findViewById(R.id.videoView);
        playButton = findViewById(R.id.videoPlayBtn);

        IconAdLoader.loadGameBanner(DWAB_VideoOpenActivity.this, findViewById(R.id.relQicon4), findViewById(R.id.frameQicon4));
        deleteButton = findViewById(R.id.deleteItem);
        shareButton = findViewById(R.id.shareItem);
        backButton = findViewById(R.id.directBack);

        // With no "video_download" extra, the screen opens in download mode.
        boolean downloadMode = getIntent().getBooleanExtra("video_download", true);
        boolean big = false;
        BannerAdLoader.loadAdBanner(DWAB_VideoOpenActivity.this, findViewById(R.id.cardFbanner), findViewById(R.id.bannerAdfbcontainer), big);

        // The "video_play" extra must be present. Without it, getExtras() or get() yields null and
        // this line throws.
        final String videoPath = getIntent().getExtras().get("video_play").toString();

        // Keeps only the part after the last slash, so "/x/y/clip.mp4" becomes "clip.mp4". This
        // name is what gets matched against saved entries.
        String name = videoPath.substring(videoPath.lastIndexOf("/") + 1);
        videoView.setVideoPath(videoPath);
        videoView.start();

        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                Objects.requireNonNull(DWAB_VideoOpenActivity.this);
            }
        });
        videoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the video toggles playback. The play icon is shown only while paused,
                // and it is the video view itself, not that icon, that resumes playback.
                if (videoView.isPlaying()) {
                    videoView.pause();
                    playButton.setVisibility(View.VISIBLE);
                    playButton.setImageResource(R.drawable.play123);
                } else {
                    videoView.start();
                    playButton.setVisibility(View.GONE);
                }
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Taps within 1300 ms of the last accepted one are ignored. For example, after one
                // at 5000, a tap at 6000 is dropped and one at 6400 goes through.
                long now = System.currentTimeMillis();
                if (now - lastShareTime < 1300L) {
                    return;
                }
                lastShareTime = now;

                if (videoPath == null) {
                    return;
                }
                File file = new File(videoPath);
                // The authority is the package name plus ".fileprovider", which must match a
                // provider declared for this app. Otherwise getUriForFile throws.
                Uri files = FileProvider.getUriForFile(DWAB_VideoOpenActivity.this, getPackageName() + ".fileprovider", file);

                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_STREAM, files);
                intent.putExtra(Intent.EXTRA_SUBJECT, "Subject Here");
                intent.setType("video/*");
                startActivity(Intent.createChooser(intent, "Share Via"));
            }
        });
        if (downloadMode) {
            deleteButton.setVisibility(View.GONE);
            shareButton.setVisibility(View.GONE);
            downloadButton.setVisibility(View.VISIBLE);
            final String extras = getIntent().getStringExtra("list_video_string123");
            // Gson returns null for a missing or null JSON string, which the next line turns into
            // an empty list.
            statusList = new Gson().fromJson(extras,
                    new TypeToken<List<WahtsStatusModel>>() {
                    }.getType());
            // Without the list extra nothing counts as saved yet.
            if (statusList == null) statusList = new ArrayList<>();

            // The first entry whose file name equals the video's name shows the tick and returns
            // from onCreate. The listeners below are then never attached, but in download mode
            // with a match the download button is hidden and delete is already gone. With an empty
            // list the loop does nothing and the download button stays visible.
            for (int i = 0; i < statusList.size(); i++) {
                if (name.equals(statusList.get(i).getFilename())) {
                    downloadButton.setVisibility(View.GONE);
                    downloadedIcon.setVisibility(View.VISIBLE);
                    return;
                } else {
                    downloadButton.setVisibility(View.VISIBLE);
                    downloadedIcon.setVisibility(View.GONE);

                }
            }
        } else {
            deleteButton.setVisibility(View.VISIBLE);
            shareButton.setVisibility(View.VISIBLE);
            downloadButton.setVisibility(View.GONE);
        }
        downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The save folder is created on first use. A copy failure is logged and leaves the
                // download button as it is.
                if (!AppInstallChecker.directory.exists()) {
                    AppInstallChecker.directory.mkdirs();
                }
                // The copy keeps the source's file name, so it later matches the name taken from
                // videoPath.
                File file = new File(videoPath);
                String fileName = videoPath.substring(videoPath.lastIndexOf("/") + 1);
                File destFile = new File(saveFolderPath + fileName);

                try {
                    FileCopier.copyFile(file, destFile);
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }

                // Files with .png, .jpg or .mp4 endings in this folder are appended to statusList.
                // Each entry carries that file's own name, so a match on name below marks the video
                // as downloaded only once its copy is there.
                String savingPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Download/MyStorySaver/Watzzapp";
                File targetDirector = new File(savingPath);
                // listFiles returns null when the folder does not exist or cannot be read, and the
                // scan is then skipped. The extension test is case-sensitive, so a name ending
                // ".MP4" is not added.
                File[] allFiles = targetDirector.listFiles();
                if (allFiles != null) {
                    for (int i = 0; i < allFiles.length; i++) {
                        File file1 = allFiles[i];
                        if (Uri.fromFile(file1).toString().endsWith(".png")
                                || Uri.fromFile(file1).toString().endsWith(".jpg")
                                || Uri.fromFile(file1).toString().endsWith(".mp4")) {
                            newStatus = new WahtsStatusModel(file1.getAbsolutePath(), allFiles[i].getAbsolutePath(), file1.getName());
                            // Entries are appended on every tap without clearing, so repeated
                            // downloads add the folder's files again. The match loop below needs
                            // only one hit.
                            statusList.add(newStatus);
                        }
                    }
                }

                // Stops at the first matching name. Entries that do not match set the button back
                // to visible until a match is found.
                for (int i = 0; i < statusList.size(); i++) {
                    if (name.equals(statusList.get(i).getFilename())) {
                        downloadButton.setVisibility(View.GONE);
                        downloadedIcon.setVisibility(View.VISIBLE);
                        break;
                    } else {
                        downloadButton.setVisibility(View.VISIBLE);
                        downloadedIcon.setVisibility(View.GONE);
                    }
                }
            }
        });
        // Deletion asks for confirmation first. Once YES has deleted the file, the screen finishes
        // and the delete callback receives the absolute path. Any exception in that block is
        // swallowed, so no error is shown.
        deleteButton.setOnClickListener(view -> {
            final AlertDialog.Builder builder = new AlertDialog.Builder(DWAB_VideoOpenActivity.this);
            builder.setMessage("Are you sure to delete this video?");
            builder.setTitle("Delete");
            builder.setPositiveButton("YES", (dialog, which) -> {
                try {
                    File file = new File(videoPath);
                    // When delete() returns false, a toast is shown and the screen stays open. The
                    // path is reported to the folder model only after a successful delete.
                    if (!file.delete()) {
                        Toast.makeText(DWAB_VideoOpenActivity.this.getApplicationContext(), "Delete Failed!", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    Toast.makeText(DWAB_VideoOpenActivity.this.getApplicationContext(), "video deleted successfully..", Toast.LENGTH_SHORT).show();
                    DWAB_VideoOpenActivity.this.finish();

                    AppPaths.folderModel.removeSavedStatus(file.getAbsolutePath());

                } catch (Exception e) {

                }
            });
            //performing negative action
            builder.setNegativeButton("CANCEL", (dialog, which) -> {

            });
            // Tapping CANCEL only closes the dialog, leaving the file and the screen as they were.
            AlertDialog alertDialog = builder.create();
            alertDialog.show();
        });
    }
}
