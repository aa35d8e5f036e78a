/*
 * Main menu whose tool buttons each show an interstitial through
 * AdDisplayHelper.showAdWithCallback and open their screen from the callback. Below Android 11,
 * the text repeater first needs storage permissions. The request comes back in
 * onRequestPermissionsResult under code 431, which re-clicks the button when access is granted and
 * otherwise may offer a settings dialog. onActivityResult, under code 65, stores a picked
 * folder-tree URI in the "MyPREFERENCES" preferences through editorPre, which onCreate assigns at
 * its end. The choice of native ad depends on flags from MyXCDirecmsgApplication.
 */
package com.dalnovo.newdirectchatwa.Activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.dalnovo.newdirectchatwa.MyXCDirecmsgApplication;
import com.dalnovo.newdirectchatwa.R;
import com.dalnovo.newdirectchatwa.emoticons.activity.EmoticonActivity;
import com.facebook.ads.NativeAdLayout;

import java.util.Objects;

import ads.AdDisplayHelper;
import app.banner.BannerAdLoader;
import app.banner.IconAdLoader;
import nativeads.AdManager;
import statussaver.AppPaths;
import statussaver.LargeNativeAdLoader;
import statussaver.PermissionHelper;

public class DWAB_MainActivity extends AppCompatActivity {

    public final static int DEFAULT_STATE = 0;


    public ImageView directChatBtn;
    public ImageView textRepeatBtn;
    public ImageView shakeOpenBtn;
    public ImageView emoIconOpenBtn;
    public ImageView moreTools;

    public ImageView directBack;

    /**
     * Editor for the "MyPREFERENCES" file, assigned at the end of onCreate; only onActivityResult
     * writes through it.
     */
    public SharedPreferences.Editor editorPre;

    public Activity mActivity;

    /**
     * Stays "wa". It must equal "wa" for a picked URI to be stored, and it prefixes the keys:
     * "wa_uri" holds the URI string and "wa" holds true.
     */
    public String type = "wa";

    @Override
    public void onBackPressed() {
        finish();
        AdDisplayHelper.showPromoLink(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for request code 65 are handled; a cancel or a null intent stores nothing.
        if (requestCode == 65) {
            if (resultCode == RESULT_OK && data != null) {
                try {
                    Uri treeUri = data.getData();
                    // The URI string must end with "media". endsWith is case-sensitive, so a tree
                    // URI ending in "Media" is not stored.
                    if (treeUri != null && type.equals("wa") && treeUri.toString().endsWith("media")) {
                        // A persistable grant keeps read and write access to the tree after
                        // restarts, which the stored URI needs in order to stay usable. If the
                        // grant cannot be taken, the exception skips the writes below.
                        getContentResolver().takePersistableUriPermission(treeUri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                        editorPre.putString(type + "_uri", treeUri.toString());
                        editorPre.putBoolean(type, true);
                        // commit writes synchronously and returns a result, which is ignored here.
                        editorPre.commit();
                    }

                } catch (Exception e) {
                }
            }
        }


    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dwab_activity_main);
        mActivity = this;

        directChatBtn = findViewById(R.id.directChatBtn);
        textRepeatBtn = findViewById(R.id.textRepeatBtn);
        shakeOpenBtn = findViewById(R.id.shakeOpenBtn);
        emoIconOpenBtn = findViewById(R.id.emoIconOpenBtn);
        moreTools = findViewById(R.id.moreTools);
        directBack = findViewById(R.id.directBack);
        RelativeLayout relQbanner1 = findViewById(R.id.relQbanner1);
        FrameLayout frameQbanner1 = findViewById(R.id.frameQbanner1);
        // Three small game banners and then four icon ads, each placed in its own layout and
        // container pair.
        BannerAdLoader.loadSmallGameBanner(DWAB_MainActivity.this, relQbanner1, frameQbanner1);

        RelativeLayout relQbanner2 = findViewById(R.id.relQbanner2);
        FrameLayout frameQbanner2 = findViewById(R.id.frameQbanner2);
        BannerAdLoader.loadSmallGameBanner(DWAB_MainActivity.this, relQbanner2, frameQbanner2);

        RelativeLayout relQbanner3 = findViewById(R.id.relQbanner3);
        FrameLayout frameQbanner3 = findViewById(R.id.frameQbanner3);
        BannerAdLoader.loadSmallGameBanner(DWAB_MainActivity.this, relQbanner3, frameQbanner3);

        RelativeLayout relQicon1 = findViewById(R.id.relQicon1);
        FrameLayout frameQicon1 = findViewById(R.id.frameQicon1);
        IconAdLoader.loadGameBanner(DWAB_MainActivity.this, relQicon1, frameQicon1);
        RelativeLayout relQicon2 = findViewById(R.id.relQicon2);
        FrameLayout frameQicon2 = findViewById(R.id.frameQicon2);
        IconAdLoader.loadGameBanner(DWAB_MainActivity.this, relQicon2, frameQicon2);
        RelativeLayout relQicon3 = findViewById(R.id.relQicon3);
        FrameLayout frameQicon3 = findViewById(R.id.frameQicon3);
        IconAdLoader.loadGameBanner(DWAB_MainActivity.this, relQicon3, frameQicon3);
        RelativeLayout relQicon4 = findViewById(R.id.relQicon4);
        FrameLayout frameQicon4 = findViewById(R.id.frameQicon4);
        IconAdLoader.loadGameBanner(DWAB_MainActivity.this, relQicon4, frameQicon4);

        shakeOpenBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The target screen opens only when the helper calls back, and the status it
                // passes is not checked. The shake, emoticon, direct chat and status buttons below
                // follow the same pattern.
                AdDisplayHelper.getInstance().showAdWithCallback(DWAB_MainActivity.this, true, status -> {
                    startActivity(new Intent(DWAB_MainActivity.this, DWAB_ShakeOpenActivity.class));
                });
            }
        });

        emoIconOpenBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdDisplayHelper.getInstance().showAdWithCallback(DWAB_MainActivity.this, true, status -> {
                    startActivity(new Intent(DWAB_MainActivity.this, EmoticonActivity.class));
                });
            }
        });

        directChatBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdDisplayHelper.getInstance().showAdWithCallback(DWAB_MainActivity.this, true, status -> {
                    startActivity(new Intent(DWAB_MainActivity.this, DWAB_DirectChatActivity.class));
                });
            }
        });

        textRepeatBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts as true, so from Android 11 on, or when both permissions are already
                // held, the ad and the text repeater follow at once.
                boolean permissionGranted = true;
                // Storage permissions are required only below Android 11. From Android 11 on, the
                // text repeater opens straight away.
                if (AppPaths.isBelowAndroid11() && !PermissionHelper.hasPermissions(mActivity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE})) {
                    // Code 431 ties this request to the branch in onRequestPermissionsResult. The
                    // flag is cleared so that this click does not open the screen before access is
                    // granted.
                    ActivityCompat.requestPermissions(mActivity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 431);
                    permissionGranted = false;
                }
                if (permissionGranted) {
                    AdDisplayHelper.getInstance().showAdWithCallback(DWAB_MainActivity.this, true, status -> {
                        startActivity(new Intent(DWAB_MainActivity.this, DWAB_TextRepeatActivity.class));
                    });
                }
            }
        });

        moreTools.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdDisplayHelper.getInstance().showAdWithCallback(DWAB_MainActivity.this, true, status -> {
                    startActivity(new Intent(DWAB_MainActivity.this, DWAB_WaAllStatusActivity.class));
                });
            }
        });

        // banner ad
        RelativeLayout banner320X50Layout = findViewById(R.id.cardFbanner);
        FrameLayout banner320X50Container = findViewById(R.id.bannerAdfbcontainer);
        BannerAdLoader.loadAdBanner(DWAB_MainActivity.this, banner320X50Layout, banner320X50Container, false);
        // A large native ad loads only when getCountC() is 1 and isMKeyMissing() is false; in
        // every other case, AdManager fills the native banner slot.
        if (MyXCDirecmsgApplication.getCountC() == 1 && !MyXCDirecmsgApplication.isMKeyMissing()) {
            RelativeLayout nativeLayout = findViewById(R.id.relFasNative);
            FrameLayout adContainer = findViewById(R.id.frameFasLarge);
            LargeNativeAdLoader.loadNativeAd(DWAB_MainActivity.this, nativeLayout, adContainer);
        } else {
            RelativeLayout fasAdLayout = findViewById(R.id.relFasBanner);
            FrameLayout adfbContainer = findViewById(R.id.framefbattach);
            NativeAdLayout nativeAdLayout = findViewById(R.id.nativelayfbsLayout);
            AdManager.getInstance().loadNativeBanner(this, fasAdLayout, adfbContainer, nativeAdLayout);
        }
        directBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Despite its name, this top-left button opens SettingActivity instead of going
                // back.
                startActivity(new Intent(DWAB_MainActivity.this, SettingActivity.class));
            }
        });
        // Results are delivered only after onCreate has returned, so editorPre is set before
        // onActivityResult can use it.
        editorPre = getSharedPreferences("MyPREFERENCES", MODE_PRIVATE).edit();

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == 431) {
            // This checks the permissions named in the result. On success, performClick reruns the
            // text repeater listener, which now passes its check and shows the ad before opening
            // the screen.
            if (PermissionHelper.hasPermissions(mActivity, permissions)) {
                textRepeatBtn.performClick();
            } else {
                // After a refusal, the dialog appears only when
                // PermissionHelper.shouldRequestPermissions is true for these permissions;
                // otherwise nothing is shown.
                if (PermissionHelper.shouldRequestPermissions(mActivity, permissions)) {
                    showPermissionSettingsDialog();
                }
            }
        }
    }

    /**
     * Builds a cancelable, untitled dialog, centered at full width over a dimmed background
     * (0.82). "No" only dismisses it, while "yes" opens the app settings through
     * AppPaths.openAppSettings and then dismisses it.
     */
    private void showPermissionSettingsDialog() {
        final Dialog dialog = new Dialog(mActivity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_two_time_ask_to_permission);
        // requireNonNull throws if the dialog has no window; the later getWindow calls rely on
        // that same window.
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Window window = dialog.getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams windowAttributes = window.getAttributes();
        windowAttributes.gravity = Gravity.CENTER;
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.setDimAmount(0.82f);
        window.setAttributes(windowAttributes);
        TextView noSetting = dialog.findViewById(R.id.noSetting);
        noSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        TextView yesSetting = dialog.findViewById(R.id.yesSetting);
        yesSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppPaths.openAppSettings(mActivity);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

}
