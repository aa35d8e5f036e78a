/*
 * Shows one status image from the path in the "image_show" extra and offers either saving it or
 * sharing and deleting it, chosen by the "image_download" extra. In download mode, Gson parses the
 * JSON lists passed as extras, and the saved list decides whether the download button or the tick
 * is shown; downloading copies the file into AppInstallChecker.directory. In the other mode the
 * file can be shared through the app's FileProvider or deleted after confirmation, and
 * AppPaths.folderModel is told of the removal. imagePath and imageName are set once in onCreate
 * and read by the handlers.
 */
package com.dalnovo.newdirectchatwa.Activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import app.statussaver.FileCopier;

import com.google.gson.Gson;

import com.dalnovo.newdirectchatwa.Model.WahtsStatusModel;
import com.dalnovo.newdirectchatwa.R;
import com.facebook.ads.NativeAdLayout;

import utils.AppInstallChecker;
import com.google.gson.reflect.TypeToken;
import nativeads.AdManager;
import app.banner.BannerAdLoader;
import app.banner.IconAdLoader;
import ads.AdDisplayHelper;
import statussaver.AppPaths;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class DWAB_ImageOpenActivity extends AppCompatActivity {

    public ImageView imageView,deleteButton,shareButton,downloadButton,tickImage,backButton;
    public String imagePath;
    public String imageName;
    public List<WahtsStatusModel> downloadedStatuses;
    public List<WahtsStatusModel> savedStatuses;
    /**
     * Built once at construction from the directory; each download target is this prefix plus the
     * file's name.
     */
    public final String saveDirPath = AppInstallChecker.directory+"/";

    /**
     * Time of the last accepted share tap in epoch milliseconds; starting at zero lets the first
     * tap through.
     */
    public long lastClickTime = 0;


    /**
     * Finishes, then asks the helper to show its promo link, the same exit the back button uses.
     */
    @Override
    public void onBackPressed() {
        finish();
        AdDisplayHelper.showPromoLink(this);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dwab_activity_image_open);

        downloadButton = findViewById(R.id.downloadPic);
        tickImage = findViewById(R.id.tickImage);
        imageView = findViewById(R.id.imageView);
        deleteButton = findViewById(R.id.deleteImage);
        shareButton = findViewById(R.id.shareImage);
        backButton = findViewById(R.id.directBack);

        RelativeLayout relQicon4 = findViewById(R.id.relQicon4);
        FrameLayout frameQicon4 = findViewById(R.id.frameQicon4);
        IconAdLoader.loadGameBanner(this, relQicon4, frameQicon4);
        RelativeLayout relativeLayout = findViewById(R.id.cardFbanner);
        FrameLayout frameLayout = findViewById(R.id.bannerAdfbcontainer);
        BannerAdLoader.loadAdBanner(this, relativeLayout, frameLayout, false);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        RelativeLayout relativeLayout1 = findViewById(R.id.relFasBanner);
        FrameLayout frameLayout1 = findViewById(R.id.framefbattach);
        NativeAdLayout nativeAdLayouts = findViewById(R.id.nativelayfbsLayout);
        AdManager.getInstance().loadNativeBanner(this,relativeLayout1,frameLayout1, nativeAdLayouts);

        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long currentTime = System.currentTimeMillis();
                if (currentTime - lastClickTime < 1300) {
                    // Ignore repeated taps within 1300 ms
                    return;
                }
                // Example: a tap at 10000 is accepted, one at 11000 is dropped, and one at 11400
                // is accepted because the gap is measured from 10000.
                lastClickTime = currentTime;

                try {
                    // The authority is the package name plus ".fileprovider" and must match a
                    // FileProvider declared for this app, or getUriForFile throws and the empty
                    // catch ends the share with no message.
                    Uri imageURI = FileProvider.getUriForFile(DWAB_ImageOpenActivity.this, getPackageName() + ".fileprovider", new File(imagePath));

                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.putExtra(Intent.EXTRA_STREAM, imageURI);
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Subject Here");
                    shareIntent.setType("image/*");
                    startActivity(Intent.createChooser(shareIntent, "Share Via"));
                }catch (Exception e){
                }
            }
        });

        try {
            Bundle extras = getIntent().getExtras();
            imagePath = extras.get("image_show").toString();
            // imageName is the text after the last '/', so "/a/b/x.jpg" gives "x.jpg"; it is later
            // compared with saved filenames.
            imageName = imagePath.substring(imagePath.lastIndexOf("/") + 1);
            imageView.setImageURI(Uri.parse(imagePath));
        }
        catch (Exception e){}

        // A missing extra defaults to true, so download mode is the default.
        boolean downloadMode = getIntent().getBooleanExtra("image_download",true);

        if (downloadMode == false){
            deleteButton.setVisibility(View.VISIBLE);
            shareButton.setVisibility(View.VISIBLE);
            downloadButton.setVisibility(View.GONE);
        }else {
            deleteButton.setVisibility(View.GONE);
            shareButton.setVisibility(View.GONE);
            downloadButton.setVisibility(View.VISIBLE);

            String donwnloadList = getIntent().getStringExtra("list_image_string");
            String saveList = getIntent().getStringExtra("list_image_string123");

            Gson jsonConverter = new Gson();
            Type listType = new TypeToken<List<WahtsStatusModel>>() {}.getType();
            Type listType1 = new TypeToken<List<WahtsStatusModel>>() {}.getType();
            // Gson returns null for a null JSON string, so an absent extra leaves the list null.
            downloadedStatuses = jsonConverter.fromJson(donwnloadList, listType);
            savedStatuses = jsonConverter.fromJson(saveList, listType1);
            // Without the list extra nothing counts as saved yet.
            if (savedStatuses == null) savedStatuses = new ArrayList<>();


            // Matching is by file name only: the first saved entry whose filename equals imageName
            // shows the tick and ends onCreate at once; on any other entry, the download button
            // stays visible.
            for (int i = 0 ; i < savedStatuses.size() ; i++) {
                if (imageName.equals(savedStatuses.get(i).getFilename())) {
                    downloadButton.setVisibility(View.GONE);
                    tickImage.setVisibility(View.VISIBLE);
                    return;
                }else {
                    downloadButton.setVisibility(View.VISIBLE);
                    tickImage.setVisibility(View.GONE);
                }
            }
        }

        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(DWAB_ImageOpenActivity.this);
                builder.setMessage("Are you sure to delete this image?");
                builder.setTitle("Delete");
                builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            File fileToDelete = new File(imagePath);
                            // delete reports failure by returning false rather than throwing, so
                            // that case gets its own toast and the activity stays open.
                            if (!fileToDelete.delete()) {
                                Toast.makeText(getApplicationContext(), "Delete Failed!", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            Toast.makeText(getApplicationContext(), "Image deleted successfully..", Toast.LENGTH_SHORT).show();

                            // Listeners are told the absolute path once the file is gone.
                            AppPaths.folderModel.removeSavedStatus(fileToDelete.getAbsolutePath());
                            // Closes the viewer because the file it shows is gone.
                            DWAB_ImageOpenActivity.this.finish();

                        } catch (Exception e) {
                        }
                    }
                });
                builder.setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                AlertDialog dialog = builder.create();
                dialog.show();
            }
        });

        downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // mkdirs also creates any missing parent folders of the target directory.
                if (!AppInstallChecker.directory.exists()) {
                    AppInstallChecker.directory.mkdirs();
                }

                File fileToCopy = new File(imagePath);

                String fileName =imagePath.substring(imagePath.lastIndexOf("/") + 1);
                // The copy keeps the source's file name, so an image with the same name always
                // lands on the same target path.
                File newFile = new File(saveDirPath + fileName);
                try {
                    // The button and tick swap only after the copy returns; any exception puts the
                    // download button back.
                    FileCopier.copyFile(fileToCopy, newFile);
                    downloadButton.setVisibility(View.GONE);
                    tickImage.setVisibility(View.VISIBLE);
                }catch (Exception e){
                    downloadButton.setVisibility(View.VISIBLE);
                    tickImage.setVisibility(View.GONE);
                }
            }
        });
    }

}
