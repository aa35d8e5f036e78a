/*
 * A single button that sends a share intent with a short fixed text to one of two packages, chosen
 * by which ones are installed. With both installed, a dialog lets the user pick; with one, that
 * package opens directly; with neither, a toast appears. isApplicationInstalled probes the
 * PackageManager for each package. The same intent shape is built in four places, so a change to
 * it must be made in each one. Ads are placed in onCreate much as on the other screens.
 */
package com.dalnovo.newdirectchatwa.Activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.dalnovo.newdirectchatwa.MyXCDirecmsgApplication;
import com.dalnovo.newdirectchatwa.R;
import com.facebook.ads.NativeAdLayout;

import java.util.Objects;

import ads.AdDisplayHelper;
import app.banner.BannerAdLoader;
import app.banner.IconAdLoader;
import nativeads.AdManager;
import statussaver.AppPaths;
import statussaver.LargeNativeAdLoader;

public class DWAB_SendEmptyMessageActivity extends AppCompatActivity {
    public final static int DEFAULT_STATE = 0;
    public ImageView SEMBtn;
    public ImageView directBack;


    @Override
    public void onBackPressed() {
        finish();
        AdDisplayHelper.showPromoLink(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dwab_activity_send_empty_message);

        SEMBtn = findViewById(R.id.SEMBtn);
        directBack = findViewById(R.id.directBack);
        RelativeLayout relQbanner1 = findViewById(R.id.relQbanner1);
        FrameLayout frameQbanner1 = findViewById(R.id.frameQbanner1);
        BannerAdLoader.loadSmallGameBanner(DWAB_SendEmptyMessageActivity.this, relQbanner1, frameQbanner1);

        RelativeLayout relQicon4 = findViewById(R.id.relQicon4);
        FrameLayout frameQicon4 = findViewById(R.id.frameQicon4);
        IconAdLoader.loadGameBanner(DWAB_SendEmptyMessageActivity.this, relQicon4, frameQicon4);

        RelativeLayout relQicon1 = findViewById(R.id.relQicon1);
        FrameLayout frameQicon1 = findViewById(R.id.frameQicon1);
        IconAdLoader.loadGameBanner(DWAB_SendEmptyMessageActivity.this, relQicon1, frameQicon1);

        RelativeLayout relQicon2 = findViewById(R.id.relQicon2);
        FrameLayout frameQicon2 = findViewById(R.id.frameQicon2);
        IconAdLoader.loadGameBanner(DWAB_SendEmptyMessageActivity.this, relQicon2, frameQicon2);


        SEMBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Each package is probed separately, so the branches below can tell apart
                    // both, one or neither being installed.
                    boolean waInstalled = isApplicationInstalled(getPackageManager(), "com.whatsapp");

                    boolean wabInstalled = isApplicationInstalled(getPackageManager(), "com.whatsapp.w4b");

                    // Both packages are present, so the user picks one in the dialog instead of
                    // getting a direct launch.
                    if (waInstalled && wabInstalled) {
                        showChooseAppDialog();
                    } else if (waInstalled) {
                        Intent shareIntent = new Intent("android.intent.action.SEND");
                        // The text comes from two escape characters, and the "jid" extra is built
                        // from "@s.", AppPaths.whatsappFolderName and ".net". setPackage limits
                        // the send to that single package, so no system chooser appears.
                        shareIntent.putExtra(Intent.EXTRA_TEXT, "\u200f\u200f");
                        shareIntent.putExtra("jid", "@s." + AppPaths.whatsappFolderName + ".net");
                        shareIntent.setType("text/plain");
                        shareIntent.setPackage("com.whatsapp");
                        startActivity(shareIntent);

                    } else if (wabInstalled) {
                        Intent shareIntent = new Intent("android.intent.action.SEND");
                        shareIntent.putExtra(Intent.EXTRA_TEXT, "\u200f\u200f");
                        shareIntent.putExtra("jid", "@s." + AppPaths.whatsappFolderName + ".net");
                        shareIntent.setType("text/plain");
                        shareIntent.setPackage("com.whatsapp.w4b");
                        startActivity(shareIntent);
                    } else {
                        // Neither package is known to the PackageManager, so nothing is launched.
                        Toast.makeText(DWAB_SendEmptyMessageActivity.this, "App is not installed", Toast.LENGTH_SHORT).show();
                    }


                } catch (Exception e) {
                    // Any exception in the handler ends here, including a failed startActivity,
                    // and shows the same toast as a missing app.
                    Toast.makeText(DWAB_SendEmptyMessageActivity.this, "App is not installed", Toast.LENGTH_SHORT).show();
                }
            }


        });
        // banner ad
        RelativeLayout banner320X50Layout = findViewById(R.id.cardFbanner);
        FrameLayout banner320X50Container = findViewById(R.id.bannerAdfbcontainer);
        BannerAdLoader.loadAdBanner(DWAB_SendEmptyMessageActivity.this, banner320X50Layout, banner320X50Container, false);
        // The large native ad loads only when getCountC() is 1 and isMKeyMissing() is false;
        // otherwise AdManager fills the native banner slot.
        if (MyXCDirecmsgApplication.getCountC() == 1 && !MyXCDirecmsgApplication.isMKeyMissing()) {
            RelativeLayout nativeLayout = findViewById(R.id.relFasNative);
            FrameLayout adContainer = findViewById(R.id.frameFasLarge);
            LargeNativeAdLoader.loadNativeAd(DWAB_SendEmptyMessageActivity.this, nativeLayout, adContainer);
        } else {
            RelativeLayout fasAdLayout = findViewById(R.id.relFasBanner);
            FrameLayout adfbContainer = findViewById(R.id.framefbattach);
            NativeAdLayout nativeAdLayout = findViewById(R.id.nativelayfbsLayout);
            AdManager.getInstance().loadNativeBanner(this, fasAdLayout, adfbContainer, nativeAdLayout);
        }
        directBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    // True when the package manager knows the given package.
    private static boolean isApplicationInstalled(PackageManager packageManager, String packageName) {
        try {
            // Only whether NameNotFoundException is thrown matters, and the returned info is
            // discarded. Any other exception goes up to the caller's catch.
            packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Builds a cancelable, untitled, full-width, centered dialog with a 0.82 dim; each of its two
     * buttons sends the same intent to one package.
     */
    public void showChooseAppDialog() {
        Dialog dialog = new Dialog(DWAB_SendEmptyMessageActivity.this);
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // requestWindowFeature has to run before setContentView, as Android requires for window
        // features.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_choose_wa_direct);
        dialog.setCancelable(true);
        Window window = dialog.getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams lParama = window.getAttributes();
        lParama.gravity = Gravity.CENTER;
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.setDimAmount(0.82f);
        window.setAttributes(lParama);
        final TextView washaButton = dialog.findViewById(R.id.washaButton);
        final TextView washaBButton = dialog.findViewById(R.id.washaBButton);
        washaButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the launch, so coming back to this screen shows
                // no open dialog.
                dialog.dismiss();
                Intent shareIntent = new Intent("android.intent.action.SEND");
                shareIntent.putExtra(Intent.EXTRA_TEXT, "\u200f\u200f");
                shareIntent.putExtra("jid", "@s." + AppPaths.whatsappFolderName + ".net");
                shareIntent.setType("text/plain");
                shareIntent.setPackage("com.whatsapp");
                startActivity(shareIntent);
            }
        });

        washaBButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent originalIntent = new Intent("android.intent.action.SEND");
                originalIntent.putExtra(Intent.EXTRA_TEXT, "\u200f\u200f");
                originalIntent.putExtra("jid", "@s." + AppPaths.whatsappFolderName + ".net");
                originalIntent.setType("text/plain");
                originalIntent.setPackage("com.whatsapp.w4b");
                startActivity(originalIntent);
            }
        });
        try {
            // The dialog is not shown on an activity that is finishing, and any exception from
            // show is dropped.
            if (!isFinishing()) {
                dialog.show();
            }
        } catch (Exception e) {
        }
    }


}
