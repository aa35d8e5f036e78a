/*
 * Fills an ad slot with a Facebook native ad, or falls back to a rotating local banner that opens
 * a configured link. loadNativeAd hides the slot when ads are disabled or the network is down;
 * otherwise it shows a loader. It then renders the native ad on success, and calls showGameBanners
 * on error or when no placement id is set. showGameBanners picks the banner list from the provider
 * type and the link from the keys present. It then advances the static bannerIndex, so consecutive
 * calls cycle through the list.
 */
package statussaver;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.dalnovo.newdirectchatwa.Model.ModelDirectDj;
import com.dalnovo.newdirectchatwa.MyXCDirecmsgApplication;
import com.dalnovo.newdirectchatwa.R;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;
import com.facebook.ads.NativeAdViewAttributes;

import ads.AdDisplayHelper;
import model.BannerItem;

import java.util.ArrayList;
import java.util.List;

public class LargeNativeAdLoader {

    /**
     * BannerItem type 2 marks these game banners; type 1 marks the qurekaBannerIds banners.
     */
    public static int[] gameBannerIds = new int[]{
            R.drawable.gamebanner1,
            R.drawable.gamebanner2,
            R.drawable.gamebanner3,
            R.drawable.gamebanner4,
            R.drawable.gamebanner5,
            R.drawable.gamebanner6,
            R.drawable.gamebanner7
    };

    public static int[] qurekaBannerIds = new int[]{
            R.drawable.qurekanative1,
            R.drawable.qurekanative2
    };

    /**
     * Index of the next banner to show, shared by every call and wrapped to zero once it reaches
     * the list size.
     */
    public static int bannerIndex = 0;

    public static void showGameBanners(Activity act, RelativeLayout adLayout, FrameLayout adContainer) {
        try {
            if (MyXCDirecmsgApplication.isNetworkAvailable(act)) {
                adContainer.removeAllViews();
                adContainer.setVisibility(View.VISIBLE);
                adLayout.setVisibility(View.VISIBLE);

                float scale = act.getResources().getDisplayMetrics().density;
                // 265 dp converted to pixels; at density 2.0 the banner is 530 px tall.
                int heightInPx = (int) (265 * scale);

                View adView = act.getLayoutInflater().inflate(R.layout.native_unified_gamzop, null, true);
                final FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, heightInPx);
                adContainer.addView(adView, lp);

                List<BannerItem> list = new ArrayList<>();

                try {
                    // Provider type 1 shows only type-1 banners, type 2 only game banners, and any
                    // other value interleaves both.
                    if (MyXCDirecmsgApplication.getProviderType() == 1) {
                        for (int resId : qurekaBannerIds) {
                            list.add(new BannerItem(resId, 1));
                        }
                    } else if (MyXCDirecmsgApplication.getProviderType() == 2) {
                        for (int resId : gameBannerIds) {
                            list.add(new BannerItem(resId, 2));
                        }
                    } else {
                        ArrayList<BannerItem> list2 = new ArrayList<>(gameBannerIds.length + qurekaBannerIds.length);
                        int min = Math.min(gameBannerIds.length, qurekaBannerIds.length);
                        int i2 = 0;
                        int i3 = 0;
                        // i3 always equals list2's size, so each add at i3 appends. With 7 game
                        // and 2 type-1 banners, min is 2: the loop yields G0,Q0,G1,Q1, and the
                        // tail loop appends G2 to G6, nine items in all.
                        while (i2 < min) {
                            BannerItem cpiModel = new BannerItem(gameBannerIds[i2], 2);
                            int i4 = i3 + 1; // Increment once for game ad

                            list2.add(i3, cpiModel);

                            // Add Qureka ad immediately after game ad
                            list2.add(i4, new BannerItem(qurekaBannerIds[i2], 1));

                            i4++; // Increment again for qureka ad

                            i2++;
                            i3 = i4;
                        }

                        // Appends whichever array still has banners after the shared prefix.
                        if (gameBannerIds.length > qurekaBannerIds.length) {
                            for (int i5 = 0; i5 < gameBannerIds.length - min; i5++) {
                                list2.add(i3, new BannerItem(gameBannerIds[min + i5], 2));
                                i3++;
                            }
                        } else {
                            for (int i6 = 0; i6 < qurekaBannerIds.length - min; i6++) {
                                list2.add(i3, new BannerItem(qurekaBannerIds[min + i6], 1));
                                i3++;
                            }
                        }
                        list = list2;
                    }
                } catch (Exception e) {
                    // If building the list throws, the game banners alone are used.
                    for (int resId : gameBannerIds) {
                        list.add(new BannerItem(resId, 2));
                    }
                }

                String adUrl = "";

                try {
                    // Types 1 and 2 take their own link when its key is present. Otherwise the
                    // link follows the kind of banner at bannerIndex, and the game link is used
                    // whenever the type-1 key is missing. With both keys missing, adUrl stays
                    // empty and the slot is hidden.
                    if (MyXCDirecmsgApplication.getProviderType() == 1 && !MyXCDirecmsgApplication.isBKeyMissing()) {
                        adUrl = MyXCDirecmsgApplication.instance.getAppDetails().getQurekaLink();
                    } else if (MyXCDirecmsgApplication.getProviderType() == 2 && !MyXCDirecmsgApplication.isEKeyMissing()) {
                        adUrl = MyXCDirecmsgApplication.instance.getAppDetails().getGameLink();
                    } else if (list.get(bannerIndex).qurOrGame == 1 && !MyXCDirecmsgApplication.isBKeyMissing()) {
                        adUrl = MyXCDirecmsgApplication.instance.getAppDetails().getQurekaLink();
                    } else if (!MyXCDirecmsgApplication.isEKeyMissing()) {
                        adUrl = MyXCDirecmsgApplication.instance.getAppDetails().getGameLink();
                        // A qureka banner does not carry the game link: a game banner takes its place.
                        if (list.get(bannerIndex).qurOrGame == 1) list.set(bannerIndex, new BannerItem(gameBannerIds[bannerIndex % gameBannerIds.length], 2));
                    }

                } catch (Exception e) {
                }

                // Only a non-empty link shows a banner. An exception in the last two branches,
                // such as bannerIndex past a shorter list, leaves adUrl empty and hides the slot.
                if (adUrl != null && !TextUtils.isEmpty(adUrl)) {
                    ImageView img = adView.findViewById(R.id.gamzxeopImg);

                    // Safe access to list element
                    try {
                        img.setImageResource(list.get(bannerIndex).bannername);
                    } catch (Exception e) {
                        // When bannerIndex is past the end of the list, the first game banner is
                        // shown instead.
                        img.setImageResource(gameBannerIds[0]);
                    }

                    // Moves on for the next call; with a list of 2 and an index of 1, the index
                    // becomes 2 and wraps to 0.
                    bannerIndex++;

                    // Prevent crash if array index out of bounds
                    try {
                        if (bannerIndex >= list.size()) {
                            bannerIndex = 0;
                        }
                    } catch (Exception e) {
                        bannerIndex = 0;
                    }

                    // adUrl is reassigned above, so the anonymous listener needs a final copy to
                    // capture.
                    final String finalAdUrl = adUrl;
                    img.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            MyXCDirecmsgApplication.openCustomTab(act, finalAdUrl);
                        }
                    });
                } else {
                    adContainer.setVisibility(View.INVISIBLE);
                    adLayout.setVisibility(View.GONE);
                }
            } else {
                // Without a network the slot is hidden and the inflated view is left unfilled.
                adContainer.setVisibility(View.INVISIBLE);
                adLayout.setVisibility(View.GONE);
            }
        } catch (Exception ignored) {
        }
    }

    public static void loadNativeAd(final Activity activity,
                                    final RelativeLayout container,
                                    final FrameLayout adContainer) {
        try {
            // Shown first; the early exits below hide it again.
            container.setVisibility(View.VISIBLE);

            // Skip ad loading if disabled
            if (MyXCDirecmsgApplication.instance.isDisabled()) {
                container.setVisibility(View.GONE);
                return;
            }

            if (!AdDisplayHelper.isNetworkAvailable(activity)) {
                container.setVisibility(View.GONE);
                return;
            }

            // Add loader view (medium loader)
            LinearLayout loader = (LinearLayout) LayoutInflater.from(activity)
                    .inflate(R.layout.lay_loader_mine_medi, adContainer, false);
            // Added without clearing adContainer; it stays until the ad loads or fails, or until
            // the banners replace it.
            adContainer.addView(loader);
            adContainer.setVisibility(View.VISIBLE);

            ModelDirectDj appDetails = MyXCDirecmsgApplication.instance.getAppDetails();
            // With no details or an empty placement id, the else branch goes straight to the
            // banners.
            if (appDetails != null && appDetails.getFbNativeId() != null && !TextUtils.isEmpty(appDetails.getFbNativeId())) {

                NativeAd nativeAd = new NativeAd(activity, appDetails.getFbNativeId());

                nativeAd.loadAd(nativeAd.buildLoadAdConfig().withAdListener(new NativeAdListener() {
                    @Override
                    public void onMediaDownloaded(Ad ad) {
                        // Not used
                    }

                    @Override
                    public void onError(Ad ad, AdError error) {
                        // Hide loader and fall back to game banners
                        loader.setVisibility(View.GONE);

                        // showGameBanners clears adContainer, which also drops the loader, and
                        // hides the slot if no link is available.
                        showGameBanners(activity, container, adContainer);
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        // Ignores callbacks for any ad other than the one requested here.
                        if (nativeAd == null || nativeAd != ad) {
                            return;
                        }

                        container.setVisibility(View.VISIBLE);
                        adContainer.setVisibility(View.VISIBLE);
                        loader.setVisibility(View.GONE); // hide loader after success

                        // Renders only an ad that is still loaded and not invalidated;
                        // removeAllViews drops the loader before the template view from
                        // NativeAdView.render is added at full size.
                        if (nativeAd.isAdLoaded() && !nativeAd.isAdInvalidated()) {
                            adContainer.removeAllViews();

                            NativeAdViewAttributes attributes = new NativeAdViewAttributes(activity);

                            View adView = NativeAdView.render(activity, nativeAd, attributes);
                            adContainer.addView(
                                    adView,
                                    new ViewGroup.LayoutParams(
                                            ViewGroup.LayoutParams.MATCH_PARENT,
                                            ViewGroup.LayoutParams.MATCH_PARENT
                                    )
                            );
                        }
                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                        // Optional: track click
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                        // Optional: track impression
                    }
                }).build());
            } else {
                loader.setVisibility(View.GONE);
                showGameBanners(activity, container, adContainer);
            }
        } catch (Exception ignored) {
        }
    }
}
