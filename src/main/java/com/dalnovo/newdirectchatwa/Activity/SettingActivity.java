/*
 * Settings menu screen: each menu row launches one action, and the screen also hosts a native
 * banner, a banner and three icon ad slots. The language and help rows go through
 * showAdWithCallback and open their target only once the callback fires. The rate, share and
 * privacy rows start external apps directly, with errors shown as toasts or ignored. Opening the
 * language picker passes "imhome" as true, so Done there just finishes and returns here. Leaving
 * the screen finishes it and then calls showPromoLink.
 */
package com.dalnovo.newdirectchatwa.Activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.dalnovo.newdirectchatwa.MyXCDirecmsgApplication;
import com.dalnovo.newdirectchatwa.R;
import com.facebook.ads.NativeAdLayout;

import ads.AdDisplayHelper;
import app.banner.BannerAdLoader;
import app.banner.IconAdLoader;
import nativeads.AdManager;
import statussaver.ThrottledClickListener;

//app setting
public class SettingActivity extends AppCompatActivity {
    public ImageView backButton;
    /**
     * Menu rows bound in onCreate; each gets exactly one click handler below.
     */
    public LinearLayout languageMenu, rateMenu, shareMenu, privacyMenu, helpMenu;

    @Override
    public void onBackPressed() {
        // finish only marks the activity as finishing, so it is still a valid Context when
        // showPromoLink runs on the next line.
        finish();
        AdDisplayHelper.showPromoLink(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);



        RelativeLayout AdContaineRbanner = findViewById(R.id.relFasBanner);
        FrameLayout adContainer_native = findViewById(R.id.framefbattach);
        NativeAdLayout native_ad_layout_main = findViewById(R.id.nativelayfbsLayout);
        // Native banner slot; the same three view ids are used by the how-to screen for its native
        // banner.
        AdManager.getInstance().loadNativeBanner(SettingActivity.this, AdContaineRbanner, adContainer_native, native_ad_layout_main);


        backButton = findViewById(R.id.settingBack);
        languageMenu = findViewById(R.id.nav_menu_language);
        rateMenu = findViewById(R.id.nav_menu_rate);
        shareMenu = findViewById(R.id.nav_menu_share);
        privacyMenu = findViewById(R.id.nav_menu_privacy);

        helpMenu = findViewById(R.id.nav_menu_htu);

        RelativeLayout AdContaine2 = findViewById(R.id.cardFbanner);
        FrameLayout frameLayout = findViewById(R.id.bannerAdfbcontainer);
        // Second, separate banner slot in the card banner container.
        BannerAdLoader.loadAdBanner(SettingActivity.this, AdContaine2, frameLayout, false);


        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        languageMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The language screen opens only after the ad step reports finished; this screen
                // stays on the back stack beneath it.
                AdDisplayHelper.getInstance().showAdWithCallback(SettingActivity.this,true,new AdDisplayHelper.ResultCallback() {
                    @Override
                    public void onFinished(String status) {
                        Intent i = new Intent(SettingActivity.this, LanguageActivity.class);
                        // With "imhome" true, LanguageActivity shows its back button and its Done
                        // just finishes, landing back here.
                        i.putExtra("imhome", true);
                        startActivity(i);
                    }
                });
            }
        });

        rateMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The store page is built from the running package name, so it follows the
                    // application id without edits.
                    String url = "https://play.google.com/store/apps/details?id=" + getPackageName();
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                } catch (ActivityNotFoundException anfe) {
                    Toast.makeText(SettingActivity.this, " unable to find market app", Toast.LENGTH_SHORT).show();
                } catch (Exception ignored) {
                }
            }
        });

        // Built with 1000L; the share logic lives in onSafeClick, not onClick.
        shareMenu.setOnClickListener(new ThrottledClickListener(1000L) {
            @Override
            public void onSafeClick(View v) {
                try {
                    Intent sendIntent = new Intent(Intent.ACTION_SEND);
                    sendIntent.setType("text/plain");
                    sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Insert Subject here");
                    String app_url = " https://play.google.com/store/apps/details?id=" + getPackageName();
                    sendIntent.putExtra(Intent.EXTRA_TEXT, app_url);
                    // The chooser asks the user for a target app each time rather than using a
                    // default.
                    startActivity(Intent.createChooser(sendIntent, "Share via"));
                } catch (Exception ignored) {
                }
            }
        });
        //IconAd

        RelativeLayout dir_layout = findViewById(R.id.relQicon4);
        FrameLayout dir_frame = findViewById(R.id.frameQicon4);
        // Three icon ad slots, each a container and frame pair with matching suffixes 4, 1 and 2.
        IconAdLoader.loadGameBanner(SettingActivity.this, dir_layout, dir_frame);


        //IconAd

        RelativeLayout nc_layout = findViewById(R.id.relQicon1);
        FrameLayout nc_frame = findViewById(R.id.frameQicon1);
        IconAdLoader.loadGameBanner(SettingActivity.this, nc_layout, nc_frame);

        //IconAd

        RelativeLayout layout = findViewById(R.id.relQicon2);
        FrameLayout frame = findViewById(R.id.frameQicon2);
        IconAdLoader.loadGameBanner(SettingActivity.this, layout, frame);


        privacyMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Three outcomes: no app details, or a null or blank policy URL, gives a
                    // toast; otherwise the URL is opened.
                    if (MyXCDirecmsgApplication.instance.getAppDetails() != null) {
                        if (MyXCDirecmsgApplication.instance.getAppDetails().getPrivacyPolicyUrl() == null
                                || MyXCDirecmsgApplication.instance.getAppDetails().getPrivacyPolicyUrl().trim().isEmpty()) {
                            Toast.makeText(SettingActivity.this, "Unable to open", Toast.LENGTH_SHORT).show();
                        } else {
                            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(MyXCDirecmsgApplication.instance.getAppDetails().getPrivacyPolicyUrl()));
                            // NEW_TASK makes the browser open in its own task instead of on top of
                            // this one.
                            browserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            // First targets one fixed browser package; if it is not installed,
                            // ActivityNotFoundException clears the package so the system picks any
                            // handler. If that second start also fails, the outer catch shows the
                            // same toast.
                            browserIntent.setPackage("com.android.chrome");
                            try {
                                startActivity(browserIntent);
                            } catch (ActivityNotFoundException ex) {
                                browserIntent.setPackage(null);
                                startActivity(browserIntent);
                            }
                        }
                    } else {
                        Toast.makeText(SettingActivity.this, "Unable to open", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    Toast.makeText(SettingActivity.this, "Unable to open", Toast.LENGTH_SHORT).show();
                }
            }
        });

        helpMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //Ads
                AdDisplayHelper.getInstance().showAdWithCallback(SettingActivity.this, true, new AdDisplayHelper.ResultCallback() {
                    @Override
                    public void onFinished(String status) {
                        // "Is_From_Main" is true here; the how-to screen forwards it to its second
                        // screen.
                        startActivity(new Intent(SettingActivity.this, UseToScreenOneActivity.class).putExtra("Is_From_Main", true));
                    }
                });
            }
        });
    }
}
