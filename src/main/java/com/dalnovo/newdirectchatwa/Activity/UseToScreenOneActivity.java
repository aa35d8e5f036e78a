/*
 * First how-to screen: it fills three ad slots and, when the next card is tapped, shows an ad and
 * then opens UserToScreen2Activity. The "Is_From_Main" extra is read here and passed on unchanged.
 * The static current field points at the live instance so the next screen can close it, and
 * onDestroy clears it.
 */
package com.dalnovo.newdirectchatwa.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.dalnovo.newdirectchatwa.R;
import com.facebook.ads.NativeAdLayout;

import ads.AdDisplayHelper;
import app.banner.BannerAdLoader;
import nativeads.AdManager;

public class UseToScreenOneActivity extends AppCompatActivity {

    /**
     * Static reference to the most recently created instance; set in onCreate and cleared in
     * onDestroy.
     */
    public static UseToScreenOneActivity current;
    public boolean fromMain = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_use_to_screen_one);

        RelativeLayout AdContainer = findViewById(R.id.cardFbanner);
        FrameLayout frameLayout = findViewById(R.id.bannerAdfbcontainer);
        BannerAdLoader.loadAdBanner(UseToScreenOneActivity.this, AdContainer, frameLayout, false);

        // Assigned before any click can happen, so the second screen always finds it set when it
        // opens.
        current = this;

        //BannerAd

        RelativeLayout rel_laybanner = findViewById(R.id.relQbanner1);
        FrameLayout frame_laybanner = findViewById(R.id.frameQbanner1);
        BannerAdLoader.loadSmallGameBanner(UseToScreenOneActivity.this, rel_laybanner, frame_laybanner);

        // True when opened from the settings help row; false on the first-run path from the
        // language picker.
        fromMain = getIntent().getBooleanExtra("Is_From_Main", false);

        RelativeLayout AdContaineRbanner = findViewById(R.id.relFasBanner);
        FrameLayout adContainer_native = findViewById(R.id.framefbattach);
        NativeAdLayout native_ad_layout_main = findViewById(R.id.nativelayfbsLayout);
        AdManager.getInstance().loadNativeBanner(UseToScreenOneActivity.this, AdContaineRbanner, adContainer_native, native_ad_layout_main);

        CardView imageNavigate = findViewById(R.id.imageNextUse);
        imageNavigate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdDisplayHelper.getInstance().showAdWithCallback(UseToScreenOneActivity.this, true, new AdDisplayHelper.ResultCallback() {
                    @Override
                    public void onFinished(String status) {
                        // Forwards the flag unchanged, so the second screen knows which entry path
                        // was taken.
                        startActivity(new Intent(UseToScreenOneActivity.this, UserToScreen2Activity.class).putExtra("Is_From_Main",fromMain));
                    }
                });
            }
        });
    }

    @Override
    public void onDestroy() {
        // Screen 2 closes this screen through current, which must not outlive it.
        if (current == this) current = null;
        super.onDestroy();
    }
}
