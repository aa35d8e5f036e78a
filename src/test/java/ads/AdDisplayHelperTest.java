/*
 * Exercises the ad gate in Robolectric through real taps on the main screen's shake button, back
 * presses and the splash screen, and checks which screens and links open and in what order. Each
 * test writes its ad settings as JSON into the preferences the gate reads and then builds the
 * activity. It then reads the intents that the shadow activity recorded. The helper keeps its
 * state in static fields, which are not cleared between test methods, so every test starts from a
 * reset.
 */
package ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.dalnovo.newdirectchatwa.Activity.DWAB_MainActivity;
import com.dalnovo.newdirectchatwa.Activity.DWAB_ShakeOpenActivity;
import com.dalnovo.newdirectchatwa.Activity.SplashActivity;
import com.dalnovo.newdirectchatwa.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AdDisplayHelperTest {
    /** Keys that send a gated tap through the interstitial (which the SDK stand-in never fills). */
    static final String INTERSTITIAL = "\"status\":\"1\",\"lKey\":\"l\",\"sKey\":\"s\",\"adFlag\":\"1\",\"placementId\":\"p\",";

    /**
     * Puts each static field the gate uses back to a fresh value, including the splash screen's
     * ad-shown flag, so counters, a cached ad or a loading flag cannot leak from one test into the
     * next.
     */
    @Before
    public void reset() {
        AdDisplayHelper.instance = null;
        AdDisplayHelper.adShowCount = 0;
        AdDisplayHelper.intervalCounter = 1;
        AdDisplayHelper.alternateUrl = true;
        AdDisplayHelper.interstitialAd = null;
        AdDisplayHelper.adLoading = false;
        SplashActivity.adShown = false;
    }

    static void details(String json) {
        // commit() writes synchronously, so the activity built right after this call already sees
        // the settings.
        RuntimeEnvironment.getApplication().getSharedPreferences("MyAdsPrefs", 0).edit().putString("app_details", json).commit();
    }

    static void idle() {
        // One second of main-looper time lets posted delays run, such as the wait behind the
        // loading dialog.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    static String next(ShadowActivity shadow) {
        Intent i = shadow.getNextStartedActivity();
        if (i == null) return null;
        return i.getComponent() != null ? i.getComponent().getClassName() : i.getPackage() + " " + i.getDataString();
    }

    @Test
    public void gatedTapWithoutDetailsOpensScreenAtOnceAndDropsADoubleTap() {
        // With no settings stored the gate has no keys, so the screen opens directly and the
        // second click at the same clock instant is swallowed, leaving exactly one start.
        DWAB_MainActivity main = Robolectric.buildActivity(DWAB_MainActivity.class).setup().get();
        main.findViewById(R.id.shakeOpenBtn).performClick();
        main.findViewById(R.id.shakeOpenBtn).performClick();
        ShadowActivity shadow = shadowOf(main);
        assertEquals(DWAB_ShakeOpenActivity.class.getName(), next(shadow));
        assertNull(next(shadow));
    }

    @Test
    public void gatedTapWithKeysOpensScreenAfterNoFillThenThePromoLink() {
        details("{" + INTERSTITIAL + "\"countIText\":\"1\",\"firstLink\":\"https://a.example/1\"}");
        DWAB_MainActivity main = Robolectric.buildActivity(DWAB_MainActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(main);
        main.findViewById(R.id.shakeOpenBtn).performClick();
        // With countIText 1 the first tap already tries the interstitial, so a loading dialog
        // shows and no start is recorded yet.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(next(shadow));
        // Once looper time passes, the load reports no fill and the gate goes on to open the
        // screen and then the link.
        idle();
        // started intents come back latest first: the screen opened before the link
        assertEquals("com.android.chrome https://a.example/1", next(shadow));
        assertEquals(DWAB_ShakeOpenActivity.class.getName(), next(shadow));
        // The dialog is dismissed once the gate has moved on.
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void offlineGatedTapWithKeysOpensScreenAtOnce() {
        details("{" + INTERSTITIAL + "\"countIText\":\"1\"}");
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // No active network makes the device look offline, so the gate skips loading and never
        // creates a dialog.
        shadowOf(cm).setActiveNetworkInfo(null);
        DWAB_MainActivity main = Robolectric.buildActivity(DWAB_MainActivity.class).setup().get();
        main.findViewById(R.id.shakeOpenBtn).performClick();
        assertEquals(DWAB_ShakeOpenActivity.class.getName(), next(shadowOf(main)));
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void expiredCachedInterstitialIsReplacedOnTheNextGatedTap() {
        details("{" + INTERSTITIAL + "\"countIText\":\"1\"}");
        DWAB_MainActivity main = Robolectric.buildActivity(DWAB_MainActivity.class).setup().get();
        // Reports itself invalidated, as an expired cached ad does, so the tap must drop it and
        // assign a new instance instead of showing it.
        com.facebook.ads.InterstitialAd expired = new com.facebook.ads.InterstitialAd(main, "p") {
            @Override
            public boolean isAdInvalidated() {
                return true;
            }
        };
        AdDisplayHelper.interstitialAd = expired;
        main.findViewById(R.id.shakeOpenBtn).performClick();
        assertNotSame(expired, AdDisplayHelper.interstitialAd);
    }

    @Test
    public void onlyEveryCountIthTapTriesTheInterstitial() {
        details("{" + INTERSTITIAL + "\"countIText\":\"2\"}");
        DWAB_MainActivity main = Robolectric.buildActivity(DWAB_MainActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(main);
        for (int tap = 1; tap <= 3; tap++) {
            // Moving the last gated time far back keeps the gate's time throttle from swallowing
            // these back-to-back taps.
            AdDisplayHelper.getInstance().lastAdTime = 0;
            main.findViewById(R.id.shakeOpenBtn).performClick();
            // With countIText 2, taps 1 and 2 open the screen at once, and tap 3 starts nothing
            // because it waits on the interstitial.
            assertEquals("tap " + tap, tap < 3 ? DWAB_ShakeOpenActivity.class.getName() : null, next(shadow));
        }
        idle();
        // After the no-fill, the held-back third tap finally opens the screen.
        assertEquals(DWAB_ShakeOpenActivity.class.getName(), next(shadow));
    }

    @Test
    public void everyCountAthBackPressOpensSecondThenFirstLink() {
        // There are no interstitial keys here, only linkFlag and countAText 2, so back presses
        // open links directly.
        details("{\"status\":\"1\",\"sKey\":\"s\",\"linkFlag\":\"1\",\"countAText\":\"2\","
                + "\"firstLink\":\"https://a.example/1\",\"secondLink\":\"https://b.example/2\"}");
        DWAB_MainActivity main = Robolectric.buildActivity(DWAB_MainActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(main);
        // Press 1 opens nothing, press 2 the second link, press 3 nothing, and press 4 the first
        // link, so every second press opens a link and the links alternate.
        String[] expected = {null, "com.android.chrome https://b.example/2", null, "com.android.chrome https://a.example/1"};
        for (String link : expected) {
            main.onBackPressed();
            assertEquals(link, next(shadow));
        }
    }

    @Test
    public void splashWithAdsEnabledGoesOnAfterTheFailedInterstitialWithoutALink() throws InterruptedException {
        details("{" + INTERSTITIAL + "\"adsEnabled\":\"1\",\"firstLink\":\"https://a.example/1\"}");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(splash);
        // No admin server answers here: the failed request goes on to the splash ad, which fails too.
        String opened = null;
        // The request fails off the main thread, so each round sleeps 20 ms of real time, then
        // runs 10 ms of looper time and checks for a start; 400 rounds allow about 8 s.
        for (int i = 0; i < 400 && opened == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            opened = next(shadow);
        }
        // A dialog was shown while the splash waited on the interstitial.
        assertNotNull(ShadowDialog.getLatestDialog());
        assertEquals(DWAB_MainActivity.class.getName(), opened);
        idle();
        // Another idle second starts nothing further, so the first link is not opened on this
        // path.
        assertNull(next(shadow));
    }
}
