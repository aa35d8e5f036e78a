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

public class UseToScreenOneActivity extends AppCompatActivity {

    public static UseToScreenOneActivity current;
    public boolean fromMain = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_use_to_screen_one);

        RelativeLayout AdContainer = findViewById(R.id.cardFbanner);
        FrameLayout frameLayout = findViewById(R.id.bannerAdfbcontainer);
        adloader.BannerAdLoader.showBanner(UseToScreenOneActivity.this, AdContainer, frameLayout, false);

        current = this;

        //BannerAd

        RelativeLayout rel_laybanner = findViewById(R.id.relQbanner1);
        FrameLayout frame_laybanner = findViewById(R.id.frameQbanner1);
        adloader.BannerAdLoader.showQuickBanner(UseToScreenOneActivity.this, rel_laybanner, frame_laybanner);

        fromMain = getIntent().getBooleanExtra("Is_From_Main", false);

        RelativeLayout AdContaineRbanner = findViewById(R.id.relFasBanner);
        FrameLayout adContainer_native = findViewById(R.id.framefbattach);
        NativeAdLayout native_ad_layout_main = findViewById(R.id.nativelayfbsLayout);
        nativead.AdManager fbns = nativead.AdManager.getInstance();
        fbns.showNative(UseToScreenOneActivity.this, AdContaineRbanner, adContainer_native, native_ad_layout_main);

        CardView imageNavigate = (CardView) findViewById(R.id.imageNextUse);
        imageNavigate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                interstitial.AdDisplayHelper.getInstance().showInterstitial(UseToScreenOneActivity.this, true, new interstitial.ResultCallback() {
                    @Override
                    public void onAdClosed() {
                        startActivity(new Intent(UseToScreenOneActivity.this, UseToScreenTwoActivity.class).putExtra("Is_From_Main",fromMain));
                    }
                });
            }
        });
    }
}
