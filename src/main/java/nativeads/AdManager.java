/*
 * Fills a native-ad slot. After the ads-off and offline checks, it adds a small loader view to
 * adContainer. It then either requests a Facebook native ad by the server-sent id and renders it
 * into nativeAdLayout, or hands the same container and frame to BannerAdLoader.loadSmallGameBanner
 * when the id is missing or the request fails. The outcome arrives asynchronously through the
 * listener. One shared instance is created on first use and holds no state.
 */
package nativeads;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.dalnovo.newdirectchatwa.Model.ModelDirectDj;
import com.dalnovo.newdirectchatwa.MyXCDirecmsgApplication;
import com.dalnovo.newdirectchatwa.R;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;
import com.facebook.ads.NativeAdViewAttributes;

import ads.AdDisplayHelper;
import app.banner.BannerAdLoader;

/**
 * The native-banner slot: a Facebook native ad rendered into nativeAdLayout, or the small promo
 * strip in the same frame when none loads or no id is set. Hidden when ads are off or offline.
 */
public class AdManager {
    public static AdManager instance;

    public static AdManager getInstance() {
        // Created on the first call; the class has no other fields, so every caller shares an
        // object with no state.
        if (instance == null) instance = new AdManager();
        return instance;
    }

    public void loadNativeBanner(final Activity activity, final RelativeLayout container,
                                 final FrameLayout adContainer, final NativeAdLayout nativeAdLayout) {
        try {
            // The container is made visible before the checks, then hidden again at once when ads
            // are disabled or there is no network, so the slot takes no space.
            container.setVisibility(View.VISIBLE);
            if (MyXCDirecmsgApplication.instance.isDisabled() || !AdDisplayHelper.isNetworkAvailable(activity)) {
                container.setVisibility(View.GONE);
                return;
            }

            final LinearLayout loader = (LinearLayout) LayoutInflater.from(activity)
                    .inflate(R.layout.lay_loader_mine_small, adContainer, false);
            // The loader is never removed afterwards; each path below only sets it to GONE.
            adContainer.addView(loader);
            adContainer.setVisibility(View.VISIBLE);

            ModelDirectDj appDetails = MyXCDirecmsgApplication.instance.getAppDetails();
            String id = appDetails.getFbNativeId();
            // An absent or empty id skips the ad request and goes straight to the promo strip, the
            // same fallback as a failed load.
            if (id == null || id.isEmpty()) {
                loader.setVisibility(View.GONE);
                BannerAdLoader.loadSmallGameBanner(activity, container, adContainer);
                return;
            }

            final NativeAd nativeAd = new NativeAd(activity, id);
            // loadAd returns at once and the callbacks below fire later, after this method has
            // returned, so the surrounding try/catch does not cover exceptions thrown inside them.
            nativeAd.loadAd(nativeAd.buildLoadAdConfig().withAdListener(new NativeAdListener() {
                @Override
                public void onMediaDownloaded(Ad ad) {
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    loader.setVisibility(View.GONE);
                    BannerAdLoader.loadSmallGameBanner(activity, container, adContainer);
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // Callbacks for any other ad object, or for an ad that is not loaded or has
                    // been invalidated, are ignored; then the loader stays visible and nothing is
                    // rendered.
                    if (ad != nativeAd || !nativeAd.isAdLoaded() || nativeAd.isAdInvalidated()) return;
                    loader.setVisibility(View.GONE);
                    // Clearing first means repeated loads into the same layout show only the
                    // newest ad; the SDK template renders it at full width and wrapped height with
                    // default attributes.
                    nativeAdLayout.removeAllViews();
                    nativeAdLayout.addView(NativeAdView.render(activity, nativeAd, new NativeAdViewAttributes(activity)),
                            new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    nativeAdLayout.setVisibility(View.VISIBLE);
                    container.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAdClicked(Ad ad) {
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                }
            }).build());
        } catch (Exception ignored) {
        }
    }
}
