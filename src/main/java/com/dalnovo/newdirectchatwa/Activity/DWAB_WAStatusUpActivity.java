/*
 * Hosts three tabs (image, video and saved statuses) and chooses which of two installed messaging
 * packages the lists read from. onCreate builds the pager, sets the static currentWaType from
 * which packages are installed (null when neither is), and fills the loaders kept in AppPaths. The
 * icon toggle switches the type and refreshes the image and video loaders, while onResume
 * refreshes all three. onActivityResult accepts a folder the user picked, takes persistent read
 * permission on it and stores its URI in shared preferences. Static instance and currentWaType are
 * set in onCreate, and the listeners read currentWaType through the class name.
 */
package com.dalnovo.newdirectchatwa.Activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dalnovo.newdirectchatwa.Enum.WaType;
import com.dalnovo.newdirectchatwa.Fragment.ImageUpFragment;
import com.dalnovo.newdirectchatwa.Fragment.SavedUpFragment;
import com.dalnovo.newdirectchatwa.Fragment.VideoUpFragment;
import com.dalnovo.newdirectchatwa.R;
import com.facebook.ads.NativeAdLayout;
import com.google.android.material.tabs.TabLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.Objects;

import ads.AdDisplayHelper;
import androidx.core.app.ActivityCompat;
import app.banner.BannerAdLoader;
import app.status.SavedStatusViewModel;
import app.status.ImageStatusViewModel;
import app.status.VideoStatusViewModel;
import kotlin.jvm.internal.Intrinsics;
import nativeads.AdManager;
import statussaver.AppPaths;
import statussaver.ThrottledClickListener;
import utils.AppInstallChecker;

public class DWAB_WAStatusUpActivity extends AppCompatActivity {
    /**
     * Set in onCreate. onActivityResult uses it as the Context for its warning Toast.
     */
    public static DWAB_WAStatusUpActivity instance;
    /**
     * Replaced in onCreate. It becomes null when neither package is installed, and Both is reduced
     * to Wa there, so afterwards it holds Wa, Wab or null.
     */
    public static WaType currentWaType = WaType.Wa;
    public Activity activity;
    public TabLayout tabLayout;
    public ViewPager viewPager;
    public ImageView btn_back, statusSaverWaIcon;
    public TabPagerAdapter pagerAdapter;
    public ImageUpFragment imageUpFragment;
    public VideoUpFragment videoUpFragment;
    public SavedUpFragment savedUpFragment;

    /**
     * Accepts only an OK result with a URI whose path ends with "media". The test is
     * case-sensitive, so a path ending "/media" passes, while "/Media" or "/media/sub" shows the
     * warning and stores nothing.
     */
    @SuppressLint("WrongConstant")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK && data != null) {
            Uri uri = data.getData();
            if (uri == null || uri.getPath() == null || !uri.getPath().endsWith("media")) {
                Toast.makeText(instance, "Wrong Folder Path!", Toast.LENGTH_SHORT).show();
                return;
            }
            int takeFlags = data.getFlags();
            // Keeps only the read-grant bit from the result flags, so only read access is made
            // persistent across restarts.
            takeFlags &= (Intent.FLAG_GRANT_READ_URI_PERMISSION);
            getContentResolver().takePersistableUriPermission(uri, takeFlags);

            String uri_str = String.valueOf(uri);
            // remember the chosen media folder

            activity.getSharedPreferences("Chat Tool App", MODE_PRIVATE).edit()
                    .putString("Chat Tool App Folder Uri", uri_str).apply();

        }
    }

    @Override
    public void onBackPressed() {
        // Same exit path as the other screens: finish, then show the promo link.
        finish();
        AdDisplayHelper.showPromoLink(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dwab_wastatus_up);
        instance = this;
        activity = this;

        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.viewPager);
        statusSaverWaIcon = findViewById(R.id.statusSaverWaIcon);
        btn_back = findViewById(R.id.directBack);

        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

        // Tab positions follow the add order below: 0 image, 1 video, 2 saved.
        imageUpFragment = new ImageUpFragment();
        videoUpFragment = new VideoUpFragment();
        savedUpFragment = new SavedUpFragment();

        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        pagerAdapter.addFragment(imageUpFragment, "Image");
        pagerAdapter.addFragment(videoUpFragment, "Video");
        pagerAdapter.addFragment(savedUpFragment, "Saved");
        viewPager.setAdapter(pagerAdapter);
        // The limit equals the page count (3), so all three fragments stay alive while the user
        // swipes.
        viewPager.setOffscreenPageLimit(pagerAdapter.getCount());
        tabLayout.setupWithViewPager(viewPager);

        AdManager.getInstance().loadNativeBanner(this, findViewById(R.id.relFasBanner), findViewById(R.id.framefbattach), findViewById(R.id.nativelayfbsLayout));

        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DWAB_WAStatusUpActivity.this.onBackPressed();
            }
        });

        RelativeLayout relParam_banner = findViewById(R.id.cardFbanner);
        FrameLayout frameParam = findViewById(R.id.bannerAdfbcontainer);

        BannerAdLoader.loadAdBanner(this, relParam_banner, frameParam, false);



        boolean appInstalled_wa = AppInstallChecker.isInstalled(activity, "com.whatsapp");
        boolean appInstalled_wab = AppInstallChecker.isInstalled(activity, "com.whatsapp.w4b");

        // Neither package gives null, both give Both, and exactly one gives that one's type.
        if (!appInstalled_wa && !appInstalled_wab) {
            currentWaType = null;
        } else if (appInstalled_wab && appInstalled_wa) {
            currentWaType = WaType.Both;
        } else if (appInstalled_wa) {
            currentWaType = WaType.Wa;
        } else {
            currentWaType = WaType.Wab;
        }

        // Both is reduced to Wa and the toggle icon is shown. With a single package the toggle is
        // hidden, so the type can only change when both are installed.
        if (currentWaType == WaType.Both) {
            currentWaType = WaType.Wa;
            statusSaverWaIcon.setVisibility(View.VISIBLE);
        } else {
            statusSaverWaIcon.setVisibility(View.GONE);
        }

        // The loaders in AppPaths are set up only when at least one package is installed.
        // Otherwise they keep their previous values, and the null checks in onResume allow for
        // that.
        try {
            final boolean appInstalled1 = AppInstallChecker.isInstalled(activity, "com.whatsapp");
            final boolean appInstalled2 = AppInstallChecker.isInstalled(activity, "com.whatsapp.w4b");


            if (appInstalled1 || appInstalled2) {
                AppPaths.initViewModels(DWAB_WAStatusUpActivity.this, DWAB_WAStatusUpActivity.this, currentWaType);
            }
        } catch (Exception e) {
        }
        // Below API 30 the lists read the status folders directly, which needs both storage
        // permissions; onResume reloads once they are granted.
        if (AppPaths.isBelowAndroid11() && !AppPaths.hasStorageAccess(this)) {
            ActivityCompat.requestPermissions(this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"}, 431);
        }

        // Shows the icon for the current type. Wab, and also null, get the second icon.
        if (currentWaType == WaType.Wa)
            statusSaverWaIcon.setImageResource(R.drawable.png_icon_wa);
        else
            statusSaverWaIcon.setImageResource(R.drawable.png_icon_wb);

        statusSaverWaIcon.setOnClickListener(new ThrottledClickListener(0) {
            @Override
            public void onSafeClick(View v) {
                // Flips Wa to Wab, and any other value to Wa. The toggle is only visible in the
                // Both case, so it flips between the two installed types.
                if (DWAB_WAStatusUpActivity.currentWaType == WaType.Wa) {
                    DWAB_WAStatusUpActivity.currentWaType = WaType.Wab;
                } else {
                    DWAB_WAStatusUpActivity.currentWaType = WaType.Wa;
                }

                ImageStatusViewModel imageLoader = AppPaths.imageModel;
                WaType waType = DWAB_WAStatusUpActivity.currentWaType;
                Activity activity1 = DWAB_WAStatusUpActivity.this.activity;
                // requireNonNull throws if the loaders were never initialised, and the Intrinsics
                // checks throw on a null type or context, so this path needs initViewModels to
                // have run.
                Objects.requireNonNull(imageLoader);
                Intrinsics.checkNotNullParameter(waType, "wa");
                Intrinsics.checkNotNullParameter(activity1, "context");
                // Only image and video are refreshed here. The saved list loads from the context
                // alone, as onResume shows, so it does not depend on the type.
                imageLoader.refresh(activity1, waType);

                VideoStatusViewModel videoLoader = AppPaths.videoModel;
                WaType waType2 = DWAB_WAStatusUpActivity.currentWaType;
                Activity activity2 = DWAB_WAStatusUpActivity.this.activity;
                Objects.requireNonNull(videoLoader);
                Intrinsics.checkNotNullParameter(waType2, "wa");
                Intrinsics.checkNotNullParameter(activity2, "context");
                videoLoader.refresh(activity2, waType2);

                // The icon is updated after both refreshes to show the newly selected type.
                if (DWAB_WAStatusUpActivity.currentWaType == WaType.Wa) {
                    statusSaverWaIcon.setImageResource(R.drawable.png_icon_wa);
                } else {
                    statusSaverWaIcon.setImageResource(R.drawable.png_icon_wb);
                }
            }
        });

    }

    @Override
    public void onResume() {
        // Reloads every list on each resume, for example after saving a file in the viewer. Unlike
        // the toggle, this path skips loaders that are null, and skips all when no app is installed.
        super.onResume();
        Activity a2 = this.activity;
        WaType wa = currentWaType;
        // Neither app installed: there is no type to load for.
        if (wa == null) {
            return;
        }
        ImageStatusViewModel imageLoader = AppPaths.imageModel;
        if (imageLoader != null) {
            imageLoader.refresh(a2, wa);
        }
        VideoStatusViewModel videoLoader = AppPaths.videoModel;
        if (videoLoader != null) {
            videoLoader.refresh(a2, wa);
        }
        SavedStatusViewModel savedLoader = AppPaths.folderModel;
        if (savedLoader != null) {
            savedLoader.loadSavedStatuses(a2);
        }
    }

    /**
     * ViewPager adapter where getCount() reports the page count and getPageTitle() the tab title. Fragments and
     * titles are kept as parallel lists indexed by position.
     */
    public class TabPagerAdapter extends FragmentPagerAdapter {
        /**
         * Fragments and titles are parallel lists. addFragment appends to both in one call, so
         * index i of each always refers to the same tab.
         */
        public ArrayList<Fragment> fragments;
        public ArrayList<String> titles;

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
            titles = new ArrayList<String>();
            fragments = new ArrayList<Fragment>();
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

        /**
         * Returns the fragment instance added at this position. A position at or past getCount()
         * throws.
         */
        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        public void addFragment(Fragment fragment, String title) {
            fragments.add(fragment);
            titles.add(title);
        }
    }
}
