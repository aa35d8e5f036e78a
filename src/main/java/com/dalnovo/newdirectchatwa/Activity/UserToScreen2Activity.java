/*
 * Second onboarding screen: it fills three ad slots (a small game banner, a native banner and a
 * standard banner) and waits for a tap on its Next card. Next first clears the first-time flag in
 * shared preferences. When the screen was not opened from the main screen, Next shows an ad and,
 * in the ad's callback, opens the third screen and closes the first screen and this one. When it
 * was opened from the main screen, Next only closes the first screen and this one.
 */
package com.dalnovo.newdirectchatwa.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.dalnovo.newdirectchatwa.MyXCDirecmsgApplication;
import com.dalnovo.newdirectchatwa.R;
import com.facebook.ads.NativeAdLayout;

import ads.AdDisplayHelper;
import app.banner.BannerAdLoader;
import nativeads.AdManager;

public class UserToScreen2Activity extends AppCompatActivity {
    /**
     * Read from the "Is_From_Main" intent extra, default false. An intent that lacks the extra,
     * such as the one the third screen's back action sends, takes the onboarding path.
     */
    public boolean isFromMain = false;

    CardView nextBtn;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_to_screen2);

        nextBtn = findViewById(R.id.imageNextUse);

        BannerAdLoader.loadSmallGameBanner(this, findViewById(R.id.relQbanner1), findViewById(R.id.frameQbanner1));
        isFromMain = getIntent().getBooleanExtra("Is_From_Main", false);
        AdManager.getInstance().loadNativeBanner(this, findViewById(R.id.relFasBanner), findViewById(R.id.framefbattach), findViewById(R.id.nativelayfbsLayout));

        BannerAdLoader.loadAdBanner(this,
                findViewById(R.id.cardFbanner),
                findViewById(R.id.bannerAdfbcontainer),
                false);
        nextBtn.setOnClickListener(v -> {
            // Cleared before the branch, so every Next tap records that the first run is over,
            // whichever path follows. apply() writes in the background and does not block the
            // click.
            getSharedPreferences("Chat Tool App", MODE_PRIVATE).edit().putBoolean( "Chat Tool App First Time", false).apply();
            if (!isFromMain) {

                // Both branches go on to the third screen, whose Next picks the home screen by the
                // same count.
                if(MyXCDirecmsgApplication.getCountG() >=1) {

                    // The next screen is started only from inside the callback, so navigation
                    // waits until the ad helper reports back. The status value is not read.
                    AdDisplayHelper.getInstance().showAdWithCallback(UserToScreen2Activity.this, true, status -> {
                        startActivity(new Intent(this, UserToScreenThreeActivity.class));
                        finishOnboarding();
                    });

                } else {
                    AdDisplayHelper.getInstance().showAdWithCallback(UserToScreen2Activity.this, true, status -> {
                        startActivity(new Intent(this, UserToScreenThreeActivity.class));
                        finishOnboarding();
                    });
                }


            } else {
                // Any exception from finishing the static first-screen reference is swallowed, so
                // this screen still closes below.
                try {
                    if (UseToScreenOneActivity.current != null) {
                        UseToScreenOneActivity.current.finish();
                    }
                } catch (Exception ignored) {

                }

                finish();
            }

        });
    }

    /**
     * Moves on to the third screen: closes the first screen and this one.
     */
    public void finishOnboarding() {
        // The static reference is null-checked because the first screen may never have been
        // created or may already be gone.
        if (UseToScreenOneActivity.current != null) {
            UseToScreenOneActivity.current.finish();
        }
        finish();
    }
}
