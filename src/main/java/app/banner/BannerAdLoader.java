/*
 * Fills a banner slot made of an outer RelativeLayout and an inner FrameLayout, either with a
 * Facebook ads AdView or with a rotating local image that opens a link in a custom tab.
 * loadAdBanner is the entry point: it checks the network and the app details' show-ads value, then
 * uses the banner type to decide whether to try the AdView. It falls back to loadSmallGameBanner
 * when the type is not 1, when no banner id is set, or when the AdView reports an error.
 * loadSmallGameBanner builds an image list from the provider type and picks one image with the
 * static bannerIndex, which every call shares and advances, so successive calls cycle through the
 * images. Exceptions are caught in each method, leaving the views in whatever state they had
 * reached.
 */
package app.banner;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import ads.AdDisplayHelper;
import com.dalnovo.newdirectchatwa.Model.ModelDirectDj;
import com.dalnovo.newdirectchatwa.MyXCDirecmsgApplication;
import com.dalnovo.newdirectchatwa.R;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import model.BannerItem;

import java.util.ArrayList;
import java.util.List;

public class BannerAdLoader {
    /**
     * Image resources for items of type 2; the first entry is also the image shown when the item
     * at bannerIndex cannot be read.
     */
    public static int[] gameSmallIcons = {
            R.drawable.gamesmall1,
            R.drawable.gamesmall2,
            R.drawable.gamesmall3,
            R.drawable.gamesmall4,
            R.drawable.gamesmall5,
            R.drawable.gamesmall6,
            R.drawable.gamesmall7,
            R.drawable.gamesmall8

    };

    /**
     * Image resources for items of type 1.
     */
    public static int[] qurekaSmallIcons = {
            R.drawable.qurekasmall1,
            R.drawable.qurekasmall2,
            R.drawable.qurekasmall3,
            R.drawable.qurekasmall4,
            R.drawable.qurekasmall5
    };

    /**
     * Position of the next image in the list built by loadSmallGameBanner; being static it
     * persists across calls and screens, and it is reset to 0 once it reaches the list size.
     */
    public static int bannerIndex = 0;

    /**
     * When isForce is true the banner-type check is skipped and the AdView is tried whenever ads
     * are on. Nothing is returned; the only outcome is the visibility and children of the two
     * layouts.
     */
    public static void loadAdBanner(Activity activity, RelativeLayout relativeLayout, FrameLayout frameLayout, boolean isForce) {
        try {
            // Offline: the whole slot is hidden and the frame is left untouched.
            if (!AdDisplayHelper.isNetworkAvailable(activity)) {
                relativeLayout.setVisibility(View.GONE);
                return;
            }

            ModelDirectDj appDetails = MyXCDirecmsgApplication.instance.getAppDetails();
            // Ads run only when the show-ads value equals "1", ignoring case; any other value, or
            // missing details, hides the slot in the final else branch.
            if (appDetails != null && appDetails.getShowAds() != null && !TextUtils.isEmpty(appDetails.getShowAds()) && appDetails.getShowAds().equalsIgnoreCase("1")) {

                if (!isForce) {
                    //whether to show main banner or small user-ads banner...
                    boolean isBigBannerToShow;
                    // Defaults to 2, so a missing banner type, or one that Integer.valueOf cannot
                    // parse (the exception is caught), leads to the small image banner; only
                    // exactly 1 chooses the AdView.
                    int defaultInt = 2;
                    try {
                        ModelDirectDj currentDetails = MyXCDirecmsgApplication.instance.getAppDetails();
                        if (currentDetails != null && currentDetails.getBannerType() != null && !TextUtils.isEmpty(currentDetails.getBannerType())) {
                            defaultInt = Integer.valueOf(currentDetails.getBannerType());
                        }
                    } catch (Exception e) {
                    }
                    if (defaultInt == 1) {
                        isBigBannerToShow = true;
                    } else {
                        isBigBannerToShow = false;
                    }
                    if (!isBigBannerToShow) {
                        loadSmallGameBanner(activity, relativeLayout, frameLayout);
                        return;
                    }
                }

                // Placeholder shown while the AdView loads; it is inflated without attaching,
                // added by hand, and kept final so the listener below can hide it.
                final LinearLayout natvieContainer = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.lay_loader_mine_small, frameLayout, false);
                frameLayout.addView(natvieContainer);
                relativeLayout.setVisibility(View.VISIBLE);

                // Without a banner id no AdView is created, and the else branch goes straight to
                // the image banner.
                if (appDetails.getFbBannerId() != null && !TextUtils.isEmpty(appDetails.getFbBannerId())) {
                    // 50dp-high banner added to the same frame after the placeholder, so both stay
                    // children of the frame after either callback runs.
                    AdView adView = new AdView(activity, appDetails.getFbBannerId(), AdSize.BANNER_HEIGHT_50);
                    frameLayout.addView(adView);
                    adView.loadAd(adView.buildLoadAdConfig().withAdListener(new AdListener() {
                        @Override
                        public void onError(Ad ad, AdError adError) {
                            // Ad error callback
                            natvieContainer.setVisibility(View.GONE);
                            // On a load failure the image banner is added into the same frame,
                            // next to the hidden placeholder and the failed AdView.
                            loadSmallGameBanner(activity, relativeLayout, frameLayout);
                        }

                        @Override
                        public void onAdLoaded(Ad ad) {
                            // Success hides only the placeholder, leaving the AdView as the
                            // visible content of the frame.
                            frameLayout.setVisibility(View.VISIBLE);
                            relativeLayout.setVisibility(View.VISIBLE);
                            natvieContainer.setVisibility(View.GONE);
                            // Ad loaded callback
                        }

                        @Override
                        public void onAdClicked(Ad ad) {
                            // Ad clicked callback
                        }

                        @Override
                        public void onLoggingImpression(Ad ad) {
                            // Ad impression logged callback
                        }
                    }).build());
                } else {
                    natvieContainer.setVisibility(View.GONE);
                    loadSmallGameBanner(activity, relativeLayout, frameLayout);
                }
            } else {
                // Ads off: the frame keeps its space as INVISIBLE while the outer layout is
                // removed with GONE.
                frameLayout.setVisibility(View.INVISIBLE);
                relativeLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Adds one 62dp-high image to the frame, resizes the outer layout to match, and sets a click
     * that opens the chosen link; if no link is found, both layouts are hidden instead. Each call
     * that finds a link advances bannerIndex by one.
     */
    public static void loadSmallGameBanner(Activity activity, RelativeLayout relativeLayout, FrameLayout frameLayout) {
        try {
            if (!MyXCDirecmsgApplication.isNetworkAvailable(activity)) {
                frameLayout.setVisibility(View.INVISIBLE);
                relativeLayout.setVisibility(View.GONE);
                return;
            }

            frameLayout.setVisibility(View.VISIBLE);
            relativeLayout.setVisibility(View.VISIBLE);

            float scaleFactor = activity.getResources().getDisplayMetrics().density;
            // Converts dp to pixels: at density 2.0 the height is 124 px and the side margin 14
            // px; the cast truncates, so at 1.5 they are 93 and 10.
            int superSamllHeightWidth = (int) (62 * scaleFactor);
            int margin7 = (int) (7 * scaleFactor);

            // With a null root the attach flag has no effect, so the view comes back unattached
            // and is added below with explicit params.
            View inflate = activity.getLayoutInflater().inflate(R.layout.small_unified_gamzop, null, true);

            frameLayout.addView(inflate, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, superSamllHeightWidth));
            RelativeLayout.LayoutParams recyParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, superSamllHeightWidth);
            // Margins are 7dp left and right, 8dp top and 5dp bottom; these new params replace
            // whatever the outer layout had.
            recyParams.setMargins(margin7, (int) (scaleFactor * 8), margin7, (int) (5 * scaleFactor));
            relativeLayout.setLayoutParams(recyParams);

            List<BannerItem> bannerItems = new ArrayList<>();
            try {
                // Provider 1 uses only type-1 images, provider 2 only type-2 images, and any other
                // value gets an interleaved mix.
                if (MyXCDirecmsgApplication.getProviderType() == 1) {
                    for (int resId : qurekaSmallIcons) {
                        bannerItems.add(new BannerItem(resId, 1));
                    }
                } else if (MyXCDirecmsgApplication.getProviderType() == 2) {
                    for (int resId : gameSmallIcons) {
                        bannerItems.add(new BannerItem(resId, 2));
                    }
                } else {
                    // Alternates gameSmallIcons and qurekaSmallIcons in pairs, then appends the
                    // rest of the longer array: with 8 and 5 entries this gives 10 alternating
                    // items starting with type 2, then game images 6 to 8, 13 in all.
                    bannerItems = new ArrayList<>(gameSmallIcons.length + qurekaSmallIcons.length);

                    int maxLength = Math.min(gameSmallIcons.length, qurekaSmallIcons.length);
                    int index = 0;

                    for (int i = 0; i < maxLength; i++) {
                        bannerItems.add(index++, new BannerItem(gameSmallIcons[i], 2));
                        bannerItems.add(index++, new BannerItem(qurekaSmallIcons[i], 1));
                    }
                    if (gameSmallIcons.length > qurekaSmallIcons.length) {
                        for (int i = maxLength; i < gameSmallIcons.length; i++) {
                            bannerItems.add(index++, new BannerItem(gameSmallIcons[i], 2));
                        }
                    } else {
                        for (int i = maxLength; i < qurekaSmallIcons.length; i++) {
                            bannerItems.add(index++, new BannerItem(qurekaSmallIcons[i], 1));
                        }
                    }
                }

            } catch (Exception e) {
                // If building the list throws, the type-2 images are appended to whatever the list
                // already holds.
                for (int resId : gameSmallIcons) {
                    bannerItems.add(new BannerItem(resId, 2));
                }
            }

            // Stays empty unless a branch below finds a link; an empty or null result hides the
            // slot further down.
            String link = "";
            try {
                if (MyXCDirecmsgApplication.getProviderType() == 1 && !MyXCDirecmsgApplication.isBKeyMissing()) {
                    link = MyXCDirecmsgApplication.instance.getAppDetails().getQurekaLink();
                } else if (MyXCDirecmsgApplication.getProviderType() == 2 && !MyXCDirecmsgApplication.isEKeyMissing()) {
                    link = MyXCDirecmsgApplication.instance.getAppDetails().getGameLink();
                } else {
                    // In the mixed case the link follows the type of the item at bannerIndex, the
                    // same item whose image is shown below, so image and link agree; if the index
                    // is past the list end, get throws, the exception is caught and the link stays
                    // empty.
                    if (bannerItems.get(bannerIndex).qurOrGame == 1 && !MyXCDirecmsgApplication.isBKeyMissing()) {
                        link = MyXCDirecmsgApplication.instance.getAppDetails().getQurekaLink();
                    } else if (!MyXCDirecmsgApplication.isEKeyMissing()) {
                        link = MyXCDirecmsgApplication.instance.getAppDetails().getGameLink();
                    }
                }


            } catch (Exception e) {
            }

            if (link != null && !TextUtils.isEmpty(link)) {
                ImageView imageView = inflate.findViewById(R.id.gamzxeopImg);

                try {
                    // If bannerIndex is past the end, for example 9 when the list built this time
                    // has only 5 items, get throws and the first game image is shown instead.
                    imageView.setImageResource(bannerItems.get(bannerIndex).bannername);
                } catch (Exception e) {
                    imageView.setImageResource(gameSmallIcons[0]);
                }
                bannerIndex++;
                try {
                    // Wraps at the list size: with 13 items, showing index 12 moves it to 13 and
                    // then back to 0.
                    if (bannerIndex >= bannerItems.size()) {
                        bannerIndex = 0;
                    }
                } catch (Exception e) {
                    bannerIndex = 0;
                }

                // Copied to a final local so the click listener captures the link chosen in this
                // call.
                final String finalLink = link;
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MyXCDirecmsgApplication.openCustomTab(activity, finalLink);
                    }
                });
            } else {
                // No link: the frame keeps its space but is invisible, and the outer layout is
                // removed.
                frameLayout.setVisibility(View.INVISIBLE);
                relativeLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {

        }
    }
}
