/*
 * Lets the user pick an interface language from a fixed list and saves the chosen code to private
 * shared preferences when Done is tapped. The "imhome" extra sets the flow. When it is true, as
 * when the settings screen opens this screen, the back button is visible and Done just closes the
 * screen. When it is false, as when the splash opens it, the back button is hidden and Done opens
 * the first how-to screen. Either way, Done leaves only after AdDisplayHelper's callback reports
 * finished. Banner and native ad slots are filled in onCreate before the list is built.
 */
package com.dalnovo.newdirectchatwa.Activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalnovo.newdirectchatwa.MyXCDirecmsgApplication;
import com.dalnovo.newdirectchatwa.R;
import com.facebook.ads.NativeAdLayout;

import ads.AdDisplayHelper;
import app.banner.BannerAdLoader;
import app.statussaver.LanguageAdapter;
import nativeads.AdManager;
import statussaver.LargeNativeAdLoader;

import java.util.ArrayList;

public class LanguageActivity extends AppCompatActivity {
    public LanguageAdapter languageAdapter;
    /**
     * Display order of the picker; English is paired with an empty code while the others carry
     * two-letter language tags.
     */
    public ArrayList<model.Language> languages = new ArrayList<>();
    public TextView doneButton;
    public RecyclerView languageList;
    public ImageView backButton;
    /**
     * Copied from the "imhome" extra in onCreate and read again by the Done handler to pick where
     * to go.
     */
    public boolean fromHome = false;

    @Override
    public void onBackPressed() {
        if (fromHome) {
            LanguageActivity.this.finish();
        } else {
            LanguageActivity.this.finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lanugage);
        // Defaults to false when the extra is absent, which is the case when the splash starts
        // this screen.
        fromHome = getIntent().getBooleanExtra("imhome", false);
        backButton = findViewById(R.id.languageBack);
        doneButton = findViewById(R.id.languageDone);
        languageList = findViewById(R.id.languageRecycler);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // On the first-run path the on-screen back control is hidden; the system back still
        // finishes the screen.
        if (!fromHome) {
            backButton.setVisibility(View.GONE);
        }


        RelativeLayout AdContaineBanner = findViewById(R.id.cardFbanner);
        FrameLayout frameLayout = findViewById(R.id.bannerAdfbcontainer);
        BannerAdLoader.loadAdBanner(LanguageActivity.this, AdContaineBanner, frameLayout, false);


        // Picks one of two native ad loaders. The large native layout is used only when getCountC
        // returns exactly 1 and isMKeyMissing is false; any other case uses the AdManager native
        // banner in its own containers.
        if (MyXCDirecmsgApplication.getCountC() == 1 && !MyXCDirecmsgApplication.isMKeyMissing()) {
            RelativeLayout mRelativeLayout = findViewById(R.id.relFasNative);
            FrameLayout frameLayout1 = findViewById(R.id.frameFasLarge);
            LargeNativeAdLoader.loadNativeAd(this, mRelativeLayout, frameLayout1);
        } else {
            RelativeLayout AdContaineRnative1 = findViewById(R.id.relFasBanner);
            FrameLayout adContainer = findViewById(R.id.framefbattach);
            NativeAdLayout native_ad_layout_main = findViewById(R.id.nativelayfbsLayout);
            AdManager.getInstance().loadNativeBanner(LanguageActivity.this, AdContaineRnative1, adContainer, native_ad_layout_main);
        }


        languages.add(new model.Language("English (English)", ""));
        languages.add(new model.Language("Hindi (\u0939\u093f\u0902\u0926\u0940)", "hi"));
        languages.add(new model.Language("Japanese (\u65e5\u672c\u8a9e)", "ja"));
        languages.add(new model.Language("German (Deutsch)", "de"));
        languages.add(new model.Language("French (Fran\u00e7ais)", "fr"));
        languages.add(new model.Language("Spanish (Espa\u00f1ola)", "es"));
        languages.add(new model.Language("Portuguese (Portugu\u00eas)", "pt"));
        // The adapter holds the selection in its selectedCode field, which the Done handler reads.
        languageAdapter = new LanguageAdapter(this, languages);
        languageList.setAdapter(languageAdapter);
        languageList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The code is read only at click time, so whatever the adapter last recorded
                    // is what gets saved.
                    String langCode = languageAdapter.selectedCode; //selected
                    // Same preferences file the splash reads its first-time flag from; the key
                    // name must match whatever reads the language back.
                    SharedPreferences sharedPreferences = getSharedPreferences("Chat Tool App", Context.MODE_PRIVATE);
                    sharedPreferences.edit().putString("Chat Tool App Language Code", langCode).apply();
                } catch (Exception ignored) {
                }

                // Both branches wait for the ad callback, so nothing navigates until the ad step
                // reports finished.
                if (fromHome) {
                    AdDisplayHelper.getInstance().showAdWithCallback(LanguageActivity.this, true, new AdDisplayHelper.ResultCallback() {
                        @Override
                        public void onFinished(String status) {
                            LanguageActivity.this.finish();
                        }
                    });
                } else {
                    AdDisplayHelper.getInstance().showAdWithCallback(LanguageActivity.this, true, new AdDisplayHelper.ResultCallback() {
                        @Override
                        public void onFinished(String status) {
                            // First-run path: continue into the how-to screens, then drop this
                            // screen from the back stack.
                            startActivity(new Intent(LanguageActivity.this, UseToScreenOneActivity.class));
                            LanguageActivity.this.finish();
                        }
                    });
                }
            }
        });
    }
}
