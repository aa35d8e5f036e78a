/*
 * Entry screen that leads to DWAB_MainActivity through an interstitial ad callback and offers
 * privacy policy, share and rate actions. Back starts ExitActivity rather than closing. The
 * privacy link comes from the application's app details. Share and rate both use the store listing
 * for this package and share one lastClickTime, so a tap on either within 1300 ms of the last
 * accepted tap is ignored. The remaining views hold ad slots.
 */
package com.dalnovo.newdirectchatwa.Activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.dalnovo.newdirectchatwa.MyXCDirecmsgApplication;
import com.dalnovo.newdirectchatwa.R;

import nativeads.AdManager;
import app.banner.BannerAdLoader;
import app.banner.IconAdLoader;
import ads.AdDisplayHelper;
import statussaver.LargeNativeAdLoader;

public class DWAB_StartActivity extends AppCompatActivity {
    public ImageView startButton;
    public TextView privacyPolicyView;
    /**
     * Epoch milliseconds of the last accepted share or rate tap; 0 means none yet, so the first
     * tap always passes the 1300 ms check.
     */
    public long lastClickTime = 0;

    @Override
    public void onBackPressed() {
        // super is not called, so this screen stays open and ExitActivity is started on top of it.
        startActivity(new Intent(DWAB_StartActivity.this, ExitActivity.class));
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.dwab_activity_start);
        startButton = findViewById(R.id.startBtn);
        privacyPolicyView = findViewById(R.id.privacyPolicy);
        // Html.fromHtml renders the label underlined so it reads as a link.
        privacyPolicyView.setText(Html.fromHtml("<u>Privacy Policy</u>"));

        IconAdLoader.loadGameBanner(this, findViewById(R.id.relQicon1), findViewById(R.id.frameQicon1));

        IconAdLoader.loadGameBanner(this, findViewById(R.id.relQicon2), findViewById(R.id.frameQicon2));

        privacyPolicyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    if (MyXCDirecmsgApplication.instance.getAppDetails() != null){
                        // A null, empty or blank URL shows the toast instead of opening anything.
                        // A null app details object, or any exception, shows the same toast.
                        if (MyXCDirecmsgApplication.instance.getAppDetails().getPrivacyPolicyUrl() != null && ! MyXCDirecmsgApplication.instance.getAppDetails().getPrivacyPolicyUrl().trim().isEmpty()) {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(MyXCDirecmsgApplication.instance.getAppDetails().getPrivacyPolicyUrl()));
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            // The com.android.chrome package is tried first. If no activity
                            // matches, the package is cleared so any handler for the URL can open
                            // it, and a failure there falls to the outer catch and the toast.
                            intent.setPackage("com.android.chrome");
                            try {
                                startActivity(intent);
                            } catch (ActivityNotFoundException ex) {
                                intent.setPackage(null);
                                startActivity(intent);
                            }
                        }else {
                            Toast.makeText(DWAB_StartActivity.this, "Unable to open", Toast.LENGTH_SHORT).show();
                        }
                    }else{
                        Toast.makeText(DWAB_StartActivity.this, "Unable to open", Toast.LENGTH_SHORT).show();
                    }
                }catch (Exception e){
                    Toast.makeText(DWAB_StartActivity.this, "Unable to open", Toast.LENGTH_SHORT).show();
                }
            }
        });
        BannerAdLoader.loadAdBanner(this, findViewById(R.id.cardFbanner), findViewById(R.id.bannerAdfbcontainer), false);
        if (MyXCDirecmsgApplication.getCountC() == 1 && !MyXCDirecmsgApplication.isMKeyMissing()) {
            LargeNativeAdLoader.loadNativeAd(this, findViewById(R.id.relFasNative), findViewById(R.id.frameFasLarge));
        } else {
            AdManager.getInstance().loadNativeBanner(this, findViewById(R.id.relFasBanner), findViewById(R.id.framefbattach), findViewById(R.id.nativelayfbsLayout));
        }
        startButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Navigation onward happens in the callback after the interstitial finishes.
                AdDisplayHelper.getInstance().showAdWithCallback(DWAB_StartActivity.this, true, status -> startActivity(new Intent(DWAB_StartActivity.this, DWAB_MainActivity.class)));
            }
        });
        findViewById(R.id.shareApp).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long currentTimeMillis = System.currentTimeMillis();
                // Example: accepted taps at 5000 ms and 5900 ms differ by 900, below 1300, so the
                // second returns early and lastClickTime stays 5000.
                if (currentTimeMillis - lastClickTime < 1300L) {
                    return;
                }
                lastClickTime = currentTimeMillis;

                try {
                    Intent shareIn = new Intent();
                    shareIn.setAction(Intent.ACTION_SEND);
                    shareIn.putExtra(Intent.EXTRA_TEXT,
                            "Hey check out my app at: https://play.google.com/store/apps/details?id=" + getPackageName());
                    shareIn.setType("text/plain");
                    // Sent straight to startActivity without a chooser; if no app handles it, the
                    // exception is ignored.
                    startActivity(shareIn);
                } catch (Exception ignored) {}
            }
        });
        findViewById(R.id.rateus).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long currentTimeMillis = System.currentTimeMillis();
                if (currentTimeMillis - lastClickTime < 1300L) {
                    return;
                }
                lastClickTime = currentTimeMillis;
                try {
                    String url = "https://play.google.com/store/apps/details?id=" + getPackageName();
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse(url));
                    startActivity(i);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(DWAB_StartActivity.this, " unable to find app", Toast.LENGTH_SHORT).show();
                } catch (Exception ignored) {}
            }
        });

    }
}
