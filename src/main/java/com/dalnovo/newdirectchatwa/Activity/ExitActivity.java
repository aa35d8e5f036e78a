/*
 * An exit confirmation screen. "No" and back close only this screen, while "yes" calls
 * finishAffinity to finish this activity and every activity below it with the same affinity.
 * onCreate also loads the bottom banner and three icon slots, and uses the hub screen's rule to
 * choose between the large native ad and the native banner.
 */
package com.dalnovo.newdirectchatwa.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.dalnovo.newdirectchatwa.MyXCDirecmsgApplication;
import com.dalnovo.newdirectchatwa.R;
import com.facebook.ads.NativeAdLayout;

import app.banner.BannerAdLoader;
import app.banner.IconAdLoader;
import nativeads.AdManager;
import statussaver.LargeNativeAdLoader;

public class ExitActivity extends AppCompatActivity {
    @Override
    public void onBackPressed() {
        // Finishes only this screen, so the user goes back to the previous one.
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exit);


        findViewById(R.id.no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        RelativeLayout relParam_banner = findViewById(R.id.cardFbanner);
        FrameLayout frameParam = findViewById(R.id.bannerAdfbcontainer);

        BannerAdLoader.loadAdBanner(this, relParam_banner, frameParam, false);


        IconAdLoader.loadGameBanner(this, findViewById(R.id.relQicon1), findViewById(R.id.frameQicon1));

        IconAdLoader.loadGameBanner(this, findViewById(R.id.relQicon2), findViewById(R.id.frameQicon2));

        IconAdLoader.loadGameBanner(this, findViewById(R.id.relQicon3), findViewById(R.id.frameQicon3));

        // Large native only when getCountC() is exactly 1 and the key is present; otherwise the
        // native banner.
        if (MyXCDirecmsgApplication.getCountC() == 1 && !MyXCDirecmsgApplication.isMKeyMissing()) {
            LargeNativeAdLoader.loadNativeAd(ExitActivity.this, findViewById(R.id.relFasNative), findViewById(R.id.frameFasLarge));
        }else{
            AdManager.getInstance().loadNativeBanner(ExitActivity.this, findViewById(R.id.relFasBanner), findViewById(R.id.framefbattach), findViewById(R.id.nativelayfbsLayout));
        }

        findViewById(R.id.yes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes this activity and those below it with the same affinity, which ends the
                // app's task stack.
                finishAffinity();
            }
        });
    }
}
