/*
 * A hub screen that fills its ad slots and sends seven feature tiles to their activities. onCreate
 * loads three icon slots, three small banners and a bottom banner, then chooses between a large
 * native ad and a native banner. Each tile's click asks AdDisplayHelper for an ad and starts its
 * target activity from the callback. The send-empty tile starts its activity for a result with
 * request code 410; every other tile uses startActivity.
 */
package com.dalnovo.newdirectchatwa.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.dalnovo.newdirectchatwa.MyXCDirecmsgApplication;
import com.dalnovo.newdirectchatwa.R;
import com.facebook.ads.NativeAdLayout;

import com.dalnovo.newdirectchatwa.TextDynamicModule.DecorativeActivity;
import com.dalnovo.newdirectchatwa.TextDynamicModule.QuotesActivity;
import com.dalnovo.newdirectchatwa.TextDynamicModule.TextToEmoActivity;
import com.dalnovo.newdirectchatwa.fancyText.activity.FancyTextActivity;
import com.dalnovo.newdirectchatwa.textToPlay.activity.TextToPlayActivity;

import ads.AdDisplayHelper;
import app.banner.BannerAdLoader;
import app.banner.IconAdLoader;
import nativeads.AdManager;
import statussaver.LargeNativeAdLoader;

/**
 * Hub screen. Each tile shows an interstitial and opens its feature only from the callback passed
 * to showAdWithCallback.
 */
public class DWAB_WaAllStatusActivity extends AppCompatActivity {

    /**
     * Five tiles are fields; the quotes and text-to-emoji tiles are locals in onCreate, since only
     * their listeners need them.
     */
    public ImageView sendEmptyBtn, waStatusBtn, ivFancy, ivDecorative, textTplay;

    @Override
    public void onBackPressed() {
        finish();
        AdDisplayHelper.showPromoLink(DWAB_WaAllStatusActivity.this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dwab_activity_wa_all_status);

        sendEmptyBtn = findViewById(R.id.sendEmptyBtn);
        waStatusBtn = findViewById(R.id.waStatus);
        ivFancy = findViewById(R.id.ivFancy);
        ivDecorative = findViewById(R.id.ivDecorative);
        textTplay = findViewById(R.id.textTplay);
        ImageView imageQuotesModule = findViewById(R.id.imageQuotesModule);
        ImageView ivTextToEmot = findViewById(R.id.ivTextToEmot);

        // Each icon slot and small banner slot is a container plus a frame, passed as a pair to
        // the loader.
        IconAdLoader.loadGameBanner(this, findViewById(R.id.relQicon4), findViewById(R.id.frameQicon4));

        IconAdLoader.loadGameBanner(this, findViewById(R.id.relQicon1), findViewById(R.id.frameQicon1));

        IconAdLoader.loadGameBanner(this, findViewById(R.id.relQicon2), findViewById(R.id.frameQicon2));

        BannerAdLoader.loadSmallGameBanner(this, findViewById(R.id.relQbanner1), findViewById(R.id.frameQbanner1));

        BannerAdLoader.loadSmallGameBanner(this, findViewById(R.id.relQbanner2), findViewById(R.id.frameQbanner2));

        BannerAdLoader.loadSmallGameBanner(this, findViewById(R.id.relQbanner3), findViewById(R.id.frameQbanner3));

        RelativeLayout relParam_banner = findViewById(R.id.cardFbanner);
        FrameLayout frameParam = findViewById(R.id.bannerAdfbcontainer);

        findViewById(R.id.directBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DWAB_WaAllStatusActivity.this.onBackPressed();
            }
        });

        BannerAdLoader.loadAdBanner(this, relParam_banner, frameParam, false);

        // The large native ad loads only when getCountC() is exactly 1 and the key is present. Any
        // other count, or a missing key, falls back to the native banner.
        if (MyXCDirecmsgApplication.getCountC() == 1 && !MyXCDirecmsgApplication.isMKeyMissing()) {
            LargeNativeAdLoader.loadNativeAd(DWAB_WaAllStatusActivity.this, findViewById(R.id.relFasNative), findViewById(R.id.frameFasLarge));
        }else{
            AdManager.getInstance().loadNativeBanner(DWAB_WaAllStatusActivity.this, findViewById(R.id.relFasBanner), findViewById(R.id.framefbattach), findViewById(R.id.nativelayfbsLayout));
        }

        sendEmptyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback ignores status, so the target opens whatever value the ad helper
                // passes back.
                AdDisplayHelper.getInstance().showAdWithCallback(DWAB_WaAllStatusActivity.this, true,
                        status -> {
                            // Unlike the other tiles, this one starts for a result, using request
                            // code 410.
                            DWAB_WaAllStatusActivity.this.startActivityForResult(
                                    new Intent(DWAB_WaAllStatusActivity.this,
                                            DWAB_SendEmptyMessageActivity.class),
                                    410);
                        });
            }
        });


        ivDecorative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdDisplayHelper.getInstance().showAdWithCallback(DWAB_WaAllStatusActivity.this, true,
                        status -> {
                            DWAB_WaAllStatusActivity.this.startActivity(new Intent(DWAB_WaAllStatusActivity.this,
                                    DecorativeActivity.class));
                        });
            }
        });


        imageQuotesModule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdDisplayHelper.getInstance().showAdWithCallback(DWAB_WaAllStatusActivity.this, true,
                        status -> {
                            DWAB_WaAllStatusActivity.this.startActivity(new Intent(DWAB_WaAllStatusActivity.this, QuotesActivity.class));
                                }
                        );
            }
        });


        waStatusBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdDisplayHelper.getInstance().showAdWithCallback(DWAB_WaAllStatusActivity.this, true,
                        status -> {
                            // Opens the three-tab status screen, which reads the installed
                            // packages and loads the image, video and saved lists.
                            DWAB_WaAllStatusActivity.this.startActivity(new Intent(DWAB_WaAllStatusActivity.this, DWAB_WAStatusUpActivity.class));
                                }
                        );
            }
        });


        ivTextToEmot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdDisplayHelper.getInstance().showAdWithCallback(DWAB_WaAllStatusActivity.this, true,
                        status -> {
                            DWAB_WaAllStatusActivity.this.startActivity(new Intent(DWAB_WaAllStatusActivity.this,
                                    TextToEmoActivity.class));
                                }
                        );
            }
        });


        textTplay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdDisplayHelper.getInstance().showAdWithCallback(DWAB_WaAllStatusActivity.this, true,
                        status -> {
                            DWAB_WaAllStatusActivity.this.startActivity(new Intent(DWAB_WaAllStatusActivity.this,
                                    TextToPlayActivity.class));
                                }
                        );
            }
        });

        ivFancy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdDisplayHelper.getInstance().showAdWithCallback(DWAB_WaAllStatusActivity.this, true,
                        status -> {
                            // Same pattern as the other tiles: the ad is shown first and the
                            // activity starts from the callback.
                            DWAB_WaAllStatusActivity.this.startActivity(new Intent(DWAB_WaAllStatusActivity.this, FancyTextActivity.class));
                                }
                        );
            }
        });


    }

}
