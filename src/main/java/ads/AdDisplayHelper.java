/*
 * Decides when to show a full-screen interstitial ad or, failing that, open one of two configured
 * links in a browser tab. Each decision depends on network state, configuration keys and call
 * counters. Callers go through showAdWithCallback, which throttles calls, counts them against
 * getCountI and then calls showAd. showAd starts a load if needed, shows a dimmed loading dialog
 * and polls a five-second CountdownTimer until the ad is ready. The ad, the loading flag, the
 * link-alternation flag and the counters are static and shared by every instance, while the
 * callback, dialog and timer belong to each instance.
 */
package ads;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.dalnovo.newdirectchatwa.Model.ModelDirectDj;
import com.dalnovo.newdirectchatwa.MyXCDirecmsgApplication;
import com.dalnovo.newdirectchatwa.R;

import androidx.core.content.ContextCompat;
import ui.quotes.CountdownTimer;

public class AdDisplayHelper {
    /**
     * When both links are present, true means the second link opens next. Each pick flips it, and
     * showPromoLink and openLinkTab share it, so their picks interleave.
     */
    public static boolean alternateUrl = true;
    public static int intervalCounter = 1; // counts 1..countA
    /**
     * Time of the last accepted showAdWithCallback call; a call within minIntervalMs of it is
     * dropped. Timer ticks also refresh it.
     */
    public long lastAdTime = 0;
    public long minIntervalMs = 700; // minimal gap between calls, in ms

    /**
     * Any exception, such as a failed service lookup, falls through to false, so callers treat
     * errors as offline.
     */
    public static boolean isNetworkAvailable(Activity activity) {
        try {
            ConnectivityManager conMgr = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo nw = conMgr.getActiveNetworkInfo();
            return nw != null && nw.isConnectedOrConnecting();
        } catch (Exception e) {

        }
        return false;
    }

    // opens one of the two links, alternating between them, once every getCountA() calls
    public static void showPromoLink(Activity activity) {
        try {
            if (!isNetworkAvailable(activity)) return;

            // skip when both keys are missing
            if ((MyXCDirecmsgApplication.isSKeyMissing() && MyXCDirecmsgApplication.isDKeyMissing())) return;

            // The counter only moves for calls that pass the network and key checks above. For
            // example, with getCountA() of 3, the first two such calls raise it to 2 and 3 and
            // return; the third finds 3 not below 3, resets it and goes on to open a link.
            if (intervalCounter < MyXCDirecmsgApplication.getCountA()) {
                intervalCounter++;
                return;
            }
            intervalCounter = 1; // reset for next cycle

            // A link is opened only when the app details report a link flag of "1", ignoring case.
            // Otherwise the counter has already been reset, so the cycle is used up with nothing
            // opened.
            if(MyXCDirecmsgApplication.instance!=null && MyXCDirecmsgApplication.instance.getAppDetails()!=null && MyXCDirecmsgApplication.instance.getAppDetails().getLinkFlag()!=null && !TextUtils.isEmpty(MyXCDirecmsgApplication.instance.getAppDetails().getLinkFlag()) && MyXCDirecmsgApplication.instance.getAppDetails().getLinkFlag().equalsIgnoreCase("1")) {

                String aUrl = "";
                // Each getter has its own try block, so a failure reading one link leaves it empty
                // and the other can still be used.
                try {
                    aUrl = MyXCDirecmsgApplication.instance.getAppDetails().getFirstLink();
                } catch (Exception e) {

                }
                String bUrl = "";
                try {
                    bUrl = MyXCDirecmsgApplication.instance.getAppDetails().getSecondLink();
                } catch (Exception e) {

                }

                // decide which to open: alternate if both present, else open whichever exists
                String linkToOpen = "";
                // Example: with both links set and alternateUrl true, bUrl opens and the flag
                // becomes false, so the next pick opens aUrl.
                if (!TextUtils.isEmpty(aUrl) && !TextUtils.isEmpty(bUrl)) {
                    linkToOpen = alternateUrl ? bUrl : aUrl;
                    alternateUrl = !alternateUrl;
                } else if (!TextUtils.isEmpty(aUrl)) {
                    linkToOpen = aUrl;
                } else if (!TextUtils.isEmpty(bUrl)) {
                    linkToOpen = bUrl;
                }

                if (!TextUtils.isEmpty(linkToOpen)) {
                    // prepare Custom Tabs intent
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    Integer colorInt = ContextCompat.getColor(activity, R.color.white);
                    // OR-ing 0xff000000 sets the alpha byte, so the toolbar color is always fully
                    // opaque.
                    colorInt = (colorInt | 0xff000000);
                    // A fresh intent carries no extras, so this branch always runs. Under the
                    // Custom Tabs protocol, the presence of the session key, even with a null
                    // binder, marks the intent as a Custom Tabs request.
                    if (!intent.hasExtra("android.support.customtabs.extra.SESSION")) {
                        Bundle b = new Bundle();
                        b.putBinder("android.support.customtabs.extra.SESSION", null);
                        intent.putExtras(b);
                    }

                    intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);

                    Bundle b = new Bundle();
                    if (colorInt != null) {
                        b.putInt("android.support.customtabs.extra.TOOLBAR_COLOR", colorInt);
                    }
                    intent.putExtras(b);

                    // open in Chrome
                    intent.setPackage("com.android.chrome");
                    intent.setData(Uri.parse(linkToOpen));

                    // The intent names a single browser package. If that package is not installed,
                    // startActivity throws ActivityNotFoundException, the outer catch swallows it,
                    // and nothing opens.
                    ContextCompat.startActivity(activity, intent, null);
                }
            }
        } catch (Exception e) {

        }
    }


    /**
     * Timer of the latest showAd. A new showAd, a ready ad and the error path all pause and cancel
     * it before moving on.
     */
    public CountdownTimer countDownTimer;
    /** The openable of the latest showAd, for the interstitial error path. */
    public boolean linkOpenable = true;
    /**
     * Shows the interstitial if it becomes ready before the timer ends, otherwise falls back to
     * openLinkTab. When the L key is missing, it skips the ad and goes straight to the link path.
     */
    public void showAd(final Activity activity, boolean openable) {
        linkOpenable = openable;
        try {
            if (countDownTimer != null) {
                countDownTimer.pause();
                countDownTimer.cancelTimer();
            }
        } catch (Exception e) {

        }
        if(MyXCDirecmsgApplication.instance.isLKeyMissing()) {
            openLinkTab(activity,openable);
            return;
        }
        // Loading is asynchronous. The timer below polls for the result instead of waiting on a
        // listener. An expired ad is replaced, since it can never be shown.
        if(interstitialAd==null || interstitialAd.isAdInvalidated()) loadInterstitialAd(activity);

        // A dialog left over from an earlier call is dismissed before the field is replaced, so it
        // does not stay on screen with nothing left to close it.
        dismissLoadingDialog();
        loadingDialog = new Dialog(activity);
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        loadingDialog.setContentView(R.layout.dialog_loading);
        loadingDialog.setCancelable(false);

        Window window = loadingDialog.getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        android.view.WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;

        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.setDimAmount(0.82f);

        window.setAttributes(lp);

        try {
            // Showing a dialog for a finishing activity can throw. The guard and catch let the
            // flow continue, and the timer still runs even if the dialog never appears.
            if (!activity.isFinishing()) {
                loadingDialog.show();
            }
        } catch (Exception e) {

        }

        // Five-second timer with one-second ticks. Only ticks with 4200 ms or less left check the
        // ad, so a tick that arrives near the full 5000 ms does not show it.
        countDownTimer = new CountdownTimer(5000, 1000, true) {
            @Override
            public void onTick(long ms_left) {
                if (ms_left <= 4200) {
                    // Refreshing lastAdTime on every tick keeps showAdWithCallback throttled while
                    // the dialog is up and for minIntervalMs after.
                    lastAdTime = System.currentTimeMillis();

                    // show as soon as the ad is ready
                    if (interstitialAd != null && interstitialAd.isAdLoaded() && !interstitialAd.isAdInvalidated()) {
                        try {
                            // The timer is cancelled before the ad is shown, so onFinish cannot
                            // later show it again or open a link as well.
                            if (countDownTimer != null) {
                                countDownTimer.pause();
                                countDownTimer.cancelTimer();
                            }
                        } catch (Exception e) {}
                        dismissLoadingDialog();
                        interstitialAd.show();
                        return;
                    }
                }
            }

            @Override
            public void onFinish() {
                lastAdTime = System.currentTimeMillis();
                dismissLoadingDialog();
                if (interstitialAd == null || !interstitialAd.isAdLoaded() || interstitialAd.isAdInvalidated()) {
                    // Setting adShowCount equal to getCountI makes the next showAdWithCallback
                    // call match at once and try the ad again, rather than waiting out a full
                    // cycle.
                    adShowCount = MyXCDirecmsgApplication.getCountI();
                    openLinkTab(activity, openable);
                } else {
                    interstitialAd.show();
                }
            }
        };
        countDownTimer.start();
    }

    /**
     * Finishes the pending callback before anything opens, so the caller continues whether or not
     * a link appears. With openable false or both keys missing, it stops right after that.
     */
    public void openLinkTab(Activity activity,boolean openable) {

        dismissLoadingDialog();
        if(!openable) {
            if(callback!=null) {
                callback.onFinished("");
                callback=null;
            }
            return;
        }
        if(MyXCDirecmsgApplication.isSKeyMissing() && MyXCDirecmsgApplication.isDKeyMissing()) {
            if(callback!=null) {
                callback.onFinished("");
                callback=null;
            }
            return;
        }
        if(callback!=null) {
            callback.onFinished("");
            callback=null;
        }
        String aUrl = "";
        try {
            aUrl = MyXCDirecmsgApplication.instance.getAppDetails().getFirstLink();
        } catch (Exception e) {

        }
        String bUrl = "";
        try {
            bUrl = MyXCDirecmsgApplication.instance.getAppDetails().getSecondLink();
        } catch (Exception e) {

        }

        // The pick rule is the same as in showPromoLink and uses the same static flag, so the two
        // methods alternate links together.
        String linkToOpen = "";
        if (!TextUtils.isEmpty(aUrl) && !TextUtils.isEmpty(bUrl)) {
            linkToOpen = alternateUrl ? bUrl : aUrl;
            alternateUrl = !alternateUrl;
        } else if (!TextUtils.isEmpty(aUrl)) {
            linkToOpen = aUrl;
        } else if (!TextUtils.isEmpty(bUrl)) {
            linkToOpen = bUrl;
        }

        try {
            if (!TextUtils.isEmpty(linkToOpen)) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                Integer colorInt = ContextCompat.getColor(activity, R.color.white);
                colorInt = (colorInt | 0xff000000);
                if (!intent.hasExtra("android.support.customtabs.extra.SESSION")) {
                    Bundle b = new Bundle();
                    b.putBinder("android.support.customtabs.extra.SESSION", null);
                    intent.putExtras(b);
                }

                intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);

                Bundle b = new Bundle();
                if (colorInt != null) {
                    b.putInt("android.support.customtabs.extra.TOOLBAR_COLOR", colorInt);
                }
                intent.putExtras(b);

                intent.setPackage("com.android.chrome");
                intent.setData(Uri.parse(linkToOpen));

                ContextCompat.startActivity(activity, intent, null);
            }

        } catch (Exception ignored) {

        }

    }
    /**
     * Creates the shared instance on the first call; every later call returns that same object.
     */
    public static AdDisplayHelper getInstance() {
        if (instance == null) instance = new AdDisplayHelper();
        return instance;
    }

    public static AdDisplayHelper instance;
    /**
     * Counts calls toward getCountI. It starts at 0 and is set to 1 each time an ad is attempted.
     */
    public static int adShowCount;

    public ResultCallback callback;

    public void showAdWithCallback(final Activity activity, boolean openable,final ResultCallback resultCallback) {
        long now = System.currentTimeMillis();

        // A throttled call returns without running resultCallback and leaves any earlier callback
        // in place.
        if ((now - lastAdTime) < minIntervalMs) {
            return;
        }
        lastAdTime = now;
        callback = resultCallback;
        // With all three keys missing, neither an ad nor a link can appear, so the caller is
        // released right away.
        if (MyXCDirecmsgApplication.instance.isLKeyMissing() && MyXCDirecmsgApplication.isSKeyMissing()&& MyXCDirecmsgApplication.isDKeyMissing()) {
            if(callback!=null) {
                callback.onFinished("");
                callback=null;
            }
            return;
        }
        if (!isNetworkAvailable(activity)) {
            if(callback!=null) {
                callback.onFinished("");
                callback=null;
            }
            return;
        }
        // Example: with getCountI of 3 and adShowCount 0, three calls each release the callback
        // and raise the count to 1, 2 and 3. The fourth call matches, resets the count to 1 and
        // calls showAd. After that, every third call tries an ad.
        if (MyXCDirecmsgApplication.getCountI() > 1) {
            if (MyXCDirecmsgApplication.getCountI() == adShowCount) {
                adShowCount = 1;
                showAd(activity,openable);
            } else {
                if(callback!=null) {
                    callback.onFinished("");
                    callback=null;
                }
                adShowCount++;
            }
        } else {
            showAd(activity,openable);
        }
    }

    public Dialog loadingDialog;

    public interface ResultCallback {
        void onFinished(String status);
    }

    /**
     * Accepts a null or hidden dialog and swallows dismiss errors, such as when the activity's
     * window is already gone.
     */
    public void dismissLoadingDialog() {
        try {
            if (null != loadingDialog && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        } catch (Exception e) {

        }

    }

    /**
     * Shared across instances, so a preloaded ad can be shown by any caller. It is cleared after
     * dismissal or an error.
     */
    public static com.facebook.ads.InterstitialAd interstitialAd;
    /**
     * Blocks overlapping loads. Every early return, onAdLoaded and onError clear it, and so does
     * the ad field being set to null.
     */
    public static boolean adLoading;

    /**
     * Loads only when the app details carry an ad flag of "1" and a non-empty placement id.
     */
    public void loadInterstitialAd(Activity activity) {
        if (!isNetworkAvailable(activity)) return;
        if (adLoading) return;
        adLoading = true;
        try {
            ModelDirectDj modelDirectDj = MyXCDirecmsgApplication.instance.getAppDetails();
            boolean isAd = false;
            String placementId = "";
            if (modelDirectDj != null && modelDirectDj.getAdFlag() != null && !TextUtils.isEmpty(modelDirectDj.getAdFlag()) && modelDirectDj.getAdFlag().equalsIgnoreCase("1") && modelDirectDj.getPlacementId() != null && !TextUtils.isEmpty(modelDirectDj.getPlacementId())) {
                isAd = true;
                placementId = modelDirectDj.getPlacementId();
            }
            if (!isAd) {
                adLoading = false;
                return;
            }
            // A loaded, unexpired ad is kept, so this call does not replace one that showAd could
            // display.
            if (interstitialAd != null && interstitialAd.isAdLoaded() && !interstitialAd.isAdInvalidated()) {
                adLoading = false;
                return;
            }

            // The listener captures the activity and calls back into this instance's callback,
            // dialog and timer.
            interstitialAd = new com.facebook.ads.InterstitialAd(activity, placementId);
            com.facebook.ads.InterstitialAd.InterstitialLoadAdConfig loadAdConfig = interstitialAd.buildLoadAdConfig()
                    .withAdListener(new com.facebook.ads.InterstitialAdListener() {
                        @Override
                        public void onInterstitialDisplayed(com.facebook.ads.Ad ad) {

                        }

                        @Override
                        public void onInterstitialDismissed(com.facebook.ads.Ad ad) {
                            // A dismissed interstitial cannot be shown again, so it is destroyed
                            // and cleared before the waiting caller is released.
                            if (interstitialAd != null) interstitialAd.destroy();
                            interstitialAd = null;
                            if (callback != null) {
                                callback.onFinished("");
                                callback = null;
                            }
                            // recheck defaults to 1. A non-numeric value throws inside the try and
                            // leaves it at 1, while any other number, such as "0", skips
                            // preloading the next ad.
                            int recheck = 1;
                            try {
                                ModelDirectDj modelDirectDj = MyXCDirecmsgApplication.instance.getAppDetails();
                                if (modelDirectDj != null && modelDirectDj.getRecheck() != null && !TextUtils.isEmpty(modelDirectDj.getRecheck())) {
                                    recheck = Integer.valueOf(modelDirectDj.getRecheck());
                                }
                            } catch (Exception e) {

                            }
                            if (recheck == 1) {
                                loadInterstitialAd(activity);
                            }
                        }

                        @Override
                        public void onError(com.facebook.ads.Ad ad, com.facebook.ads.AdError adError) {
                            adLoading = false;
                            if (interstitialAd != null) interstitialAd.destroy();
                            interstitialAd = null;
                            // The link fallback runs only while a caller waits and the loading
                            // dialog is showing. An error during a background preload only clears
                            // the ad state. linkOpenable is used because showAd's argument is not
                            // reachable here.
                            if (callback != null) {
                                try {
                                    if (null != loadingDialog && loadingDialog.isShowing()) {
                                        try {
                                            if (countDownTimer != null) {
                                                countDownTimer.pause();
                                                countDownTimer.cancelTimer();
                                            }
                                        } catch (Exception e) {

                                        }
                                        dismissLoadingDialog();
                                        adShowCount = MyXCDirecmsgApplication.getCountI();
                                        openLinkTab(activity, linkOpenable); // fallback link open
                                    }
                                } catch (Exception e) {

                                }
                            }
                        }

                        @Override
                        public void onAdLoaded(com.facebook.ads.Ad ad) {
                            // Clearing the flag lets later calls load again once this ad has been
                            // used.
                            adLoading = false;
                            // shown later by showAd
                        }

                        @Override
                        public void onAdClicked(com.facebook.ads.Ad ad) {

                        }

                        @Override
                        public void onLoggingImpression(com.facebook.ads.Ad ad) {

                        }
                    })
                    .build();
            interstitialAd.loadAd(loadAdConfig);
        } catch (Exception e) {

        }
    }

}
