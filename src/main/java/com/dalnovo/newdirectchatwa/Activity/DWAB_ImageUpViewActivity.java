/*
 * Shows one status image handed over in the "uri" and "name" intent extras, loads it with Glide,
 * and lets the user copy it into the status folder from AppPaths and then share that copy.
 * isFileSaved decides, only by whether the file exists in that folder, whether the download button
 * or the tick and share buttons are visible. onCreate runs that check once, and saveImage runs it
 * again after each copy attempt. The share handler builds a FileProvider URI for the saved copy
 * rather than the source URI, so sharing works only once the copy exists. Ad slots are filled
 * during onCreate.
 */
package com.dalnovo.newdirectchatwa.Activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.dalnovo.newdirectchatwa.R;
import com.bumptech.glide.Glide;
import com.facebook.ads.NativeAdLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import ads.AdDisplayHelper;
import app.banner.BannerAdLoader;
import app.banner.IconAdLoader;
import nativeads.AdManager;
import statussaver.AppPaths;
import statussaver.ThrottledClickListener;

public class DWAB_ImageUpViewActivity extends AppCompatActivity {
    /**
     * statusUri is where the image is read from, and statusName is its file name inside the status
     * folder; the save, check and share steps all use statusName.
     */
    public String statusUri, statusName;

    public ImageView directBack;
    public ImageView imageView;
    public ImageView deleteImage;
    public ImageView downloadPic;
    public ImageView tickImage;
    public ImageView shareImage;
    public Activity mActivity;
    /**
     * Epoch milliseconds of the last share click that was accepted; starting at 0 means the first
     * click always passes the 1300 ms test.
     */
    public long lastClickTime = 0;

    @Override
    public void onBackPressed() {
        // The screen closes and then AdDisplayHelper.showPromoLink runs with this activity; the
        // toolbar back button also comes through here.
        finish();
        AdDisplayHelper.showPromoLink(this);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dwab_activity_image_open);
        mActivity = this;
        directBack = findViewById(R.id.directBack);
        imageView = findViewById(R.id.imageView);
        deleteImage = findViewById(R.id.deleteImage);
        shareImage = findViewById(R.id.shareImage);
        RelativeLayout relQicon4 = findViewById(R.id.relQicon4);
        FrameLayout frameQicon4 = findViewById(R.id.frameQicon4);
        IconAdLoader.loadGameBanner(DWAB_ImageUpViewActivity.this, relQicon4, frameQicon4);
        downloadPic = findViewById(R.id.downloadPic);
        tickImage = findViewById(R.id.tickImage);
        // banner ad
        RelativeLayout banner320X50Layout = findViewById(R.id.cardFbanner);
        FrameLayout banner320X50Container = findViewById(R.id.bannerAdfbcontainer);
        BannerAdLoader.loadAdBanner(DWAB_ImageUpViewActivity.this, banner320X50Layout, banner320X50Container, false);


        // Delete stays hidden on this screen, and share stays hidden unless the check below finds
        // the file already saved.
        deleteImage.setVisibility(View.GONE);
        shareImage.setVisibility(View.GONE);
        RelativeLayout fasAdLayout = findViewById(R.id.relFasBanner);
        FrameLayout adfbContainer = findViewById(R.id.framefbattach);
        com.facebook.ads.NativeAdLayout nativeAdLayout = findViewById(R.id.nativelayfbsLayout);
        AdManager.getInstance().loadNativeBanner(this, fasAdLayout, adfbContainer, nativeAdLayout);


        shareImage.setOnClickListener(new ThrottledClickListener(750) {
            @Override
            public void onSafeClick(View v) {
                long now = System.currentTimeMillis();
                // A second window, on top of the listener's 750 ms throttle. With clicks at 5000,
                // 5800 and 6400 ms, the first passes (5000 - 0), the second is dropped (800 <
                // 1300) and the third passes (1400).
                if (now - DWAB_ImageUpViewActivity.this.lastClickTime < 1300) {
                    return;
                }
                DWAB_ImageUpViewActivity.this.lastClickTime = now;

                File savedFolder = AppPaths.getStatusFolder(mActivity);
                // If the status folder does not exist there is nothing to share, so the click does
                // nothing.
                if (!savedFolder.exists()) {
                    return;
                }

                try {
                   // The path is built the same way as in isFileSaved, so share acts on exactly
                   // the file whose existence turned the share button on.
                   File imagePath = new File(savedFolder.getAbsolutePath() + "/" + statusName);
                    Uri imageUri = null;
                    // getUriForFile throws if the path is outside what the provider with this
                    // authority is configured to serve; the empty catch below then turns the click
                    // into a no-op.
                    imageUri = FileProvider.getUriForFile(mActivity, getPackageName() + ".fileprovider", imagePath);
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Subject Here");
                    shareIntent.setType("image/*");
                    startActivity(Intent.createChooser(shareIntent, "Share Via"));
                } catch (Exception e) {
                }

            }
        });


        directBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // Listeners read these fields only when clicked, so setting them after the listeners is
        // enough. A missing "name" extra leaves statusName null, and the path then ends in
        // "/null".
        statusUri = getIntent().getStringExtra("uri");
        statusName = getIntent().getStringExtra("name");

        if (isFileSaved(statusName)) {
            downloadPic.setVisibility(View.GONE);
            tickImage.setVisibility(View.VISIBLE);
            shareImage.setVisibility(View.VISIBLE);
        } else {
            downloadPic.setVisibility(View.VISIBLE);
            tickImage.setVisibility(View.GONE);
            shareImage.setVisibility(View.GONE);
        }


        // The Glide request is bound to this activity, so loading stops with the activity's
        // lifecycle.
        Glide.get(this).getRequestManagerRetriever().get(this)
                .load(statusUri)
                .into(imageView);

        downloadPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveImage(statusUri, statusName);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * Returns true only when both the status folder and the named file inside it exist; any
     * exception while checking gives false.
     */
    public final boolean isFileSaved(String fileName) {
        try {
            File savedFolder = AppPaths.getStatusFolder(mActivity);
            if (savedFolder.exists()) {
                File imagePath = new File(savedFolder.getAbsolutePath() + "/" + fileName);
                return imagePath.exists();
            }
        } catch (Exception e) {
        }
        return false;
    }


    /**
     * Below Android 11, imageUrl is treated as a file path and wrapped in a FileProvider URI; from
     * Android 11 on, it is parsed as a content URI. The bytes are copied into the status folder
     * under fileName, the new path is recorded and scanned, and the buttons are refreshed.
     */
    private void saveImage(String imageUrl, String fileName) {
        try {
            File statusFolder = AppPaths.getStatusFolder(mActivity);
            File outputFile = new File(statusFolder, fileName);
            InputStream inputStream = null;
            OutputStream outputStream = null;
            try {

                // On Android 11 and above this stays null and is never opened, because the next
                // line picks the parsed URI instead.
                Uri applicationUri = AppPaths.isBelowAndroid11() ? FileProvider.getUriForFile(mActivity, mActivity.getPackageName() + ".fileprovider", new File(imageUrl)) : null;

                inputStream = getContentResolver().openInputStream(AppPaths.isBelowAndroid11() ? applicationUri : Uri.parse(imageUrl));
                File f = new File(outputFile.toString());
                // The target is made writable for every owner before it is opened for writing.
                f.setWritable(true, false);
                outputStream = new FileOutputStream(f);
                byte[] buf = new byte[1024];
                int len;
                // read returns -1 at end of stream, which ends the loop; the data moves in
                // 1024-byte chunks.
                while ((len = inputStream.read(buf)) > 0) {
                    outputStream.write(buf, 0, len);
                }
                outputStream.close();
                outputStream = null; // copied: a later failure keeps the file
                inputStream.close();
                // This runs only after both streams have closed. The absolute path goes into
                // AppPaths.folderModel, and the media scanner is given a FileProvider URI for the
                // copy.
                AppPaths.folderModel.addSavedStatus(f.getAbsolutePath());
                Uri newUri = FileProvider.getUriForFile(mActivity, mActivity.getPackageName() + ".fileprovider", f);
                AppPaths.scanMediaFile(mActivity, newUri);
            } catch (Exception e) {
                // A failed copy closes what it opened and removes the partial file, so the check
                // below does not show it as saved.
                try {
                    if (inputStream != null) inputStream.close();
                    if (outputStream != null) outputStream.close();
                } catch (Exception ignored) {
                }
                if (outputStream != null) outputFile.delete();
            }

            // This checks statusName, the file name passed from the download click. The buttons follow
            // whether the file exists, not whether the copy finished.
            if (isFileSaved(statusName)) {
                downloadPic.setVisibility(View.GONE);
                tickImage.setVisibility(View.VISIBLE);
                shareImage.setVisibility(View.VISIBLE);
            } else {
                downloadPic.setVisibility(View.VISIBLE);
                tickImage.setVisibility(View.GONE);
                shareImage.setVisibility(View.GONE);
            }
        } catch (Exception e) {
        }
    }
}
