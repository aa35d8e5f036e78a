/*
 * Checks how the main screen's ad slots follow the stored ad settings. The slots stay hidden with
 * no settings, show a promo image after the ad network gives no fill, and open a link that depends
 * on the provider. The loaders' rotation indexes are static, so they are reset before each test
 * and again between the two activities built in one test.
 */
package app.banner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.dalnovo.newdirectchatwa.Activity.DWAB_MainActivity;
import com.dalnovo.newdirectchatwa.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import statussaver.LargeNativeAdLoader;

@RunWith(RobolectricTestRunner.class)
public class BannerAdLoaderTest {
    static final String Q = "https://q.example/", G = "https://g.example/";

    @Before
    public void reset() {
        // These static indexes change which promo a frame gets, so values left by an earlier test
        // would shift the expected links.
        BannerAdLoader.bannerIndex = 0;
        IconAdLoader.iconIndex = 0;
        LargeNativeAdLoader.bannerIndex = 0;
    }

    static DWAB_MainActivity mainWith(String json) {
        // After the activity is set up, one second of looper time lets the no-fill callbacks and
        // promo fallbacks settle before any check.
        RuntimeEnvironment.getApplication().getSharedPreferences("MyAdsPrefs", 0).edit().putString("app_details", json).commit();
        DWAB_MainActivity main = Robolectric.buildActivity(DWAB_MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return main;
    }

    static int visibility(Activity a, int id) {
        return a.findViewById(id).getVisibility();
    }

    /** Taps the promo image inside the given frame and returns the link it opened. */
    static String tapPromo(Activity a, int frameId) {
        a.findViewById(frameId).findViewById(R.id.gamzxeopImg).performClick();
        Intent i = shadowOf(a).getNextStartedActivity();
        // The promo opens its link through a browser package, so package and data are compared as
        // one string.
        return i.getPackage() + " " + i.getDataString();
    }

    @Test
    public void everySlotHidesWithoutDetails() {
        DWAB_MainActivity main = mainWith("");
        // All four slot containers must be hidden.
        for (int id : new int[]{R.id.cardFbanner, R.id.relQbanner1, R.id.relQicon1, R.id.relFasBanner}) {
            assertEquals(View.GONE, visibility(main, id));
        }
    }

    @Test
    public void slotsFallBackFromNoFillToPromosThatOpenTheirLink() {
        DWAB_MainActivity main = mainWith("{\"status\":\"1\",\"showAds\":\"1\",\"bannerType\":\"1\",\"fbBannerId\":\"b\","
                + "\"provider\":\"qureka\",\"bKey\":\"k\",\"qurekaLink\":\"" + Q + "\","
                + "\"countCText\":\"1\",\"mKey\":\"m\",\"fbNativeId\":\"n\"}");
        for (int id : new int[]{R.id.cardFbanner, R.id.relQbanner1, R.id.relQicon1, R.id.relFasNative}) {
            // Each slot becomes visible after the no-fill because it falls back to a promo.
            assertEquals(View.VISIBLE, visibility(main, id));
        }
        // The qureka link is the only link configured, so the banner, icon and large native frames
        // all open it.
        assertEquals("com.android.chrome " + Q, tapPromo(main, R.id.bannerAdfbcontainer));
        assertEquals("com.android.chrome " + Q, tapPromo(main, R.id.frameQicon1));
        assertEquals("com.android.chrome " + Q, tapPromo(main, R.id.frameFasLarge));
    }

    @Test
    public void providerChoosesThePromoAndItsKey() {
        DWAB_MainActivity both = mainWith("{\"status\":\"1\",\"provider\":\"both\",\"bKey\":\"k\",\"eKey\":\"e\","
                + "\"qurekaLink\":\"" + Q + "\",\"gameLink\":\"" + G + "\",\"fbNativeId\":\"n\"}");
        // With provider "both", the three banner frames alternate game, qureka, game, and the
        // attach frame gets qureka.
        assertEquals("com.android.chrome " + G, tapPromo(both, R.id.frameQbanner1));
        assertEquals("com.android.chrome " + Q, tapPromo(both, R.id.frameQbanner2));
        assertEquals("com.android.chrome " + G, tapPromo(both, R.id.frameQbanner3));
        assertEquals("com.android.chrome " + Q, tapPromo(both, R.id.framefbattach));

        // The first activity moved the static indexes, so they are reset before a second activity
        // is built.
        reset();
        DWAB_MainActivity gamezop = mainWith("{\"status\":\"1\",\"provider\":\"gamezop\",\"bKey\":\"k\","
                + "\"qurekaLink\":\"" + Q + "\",\"gameLink\":\"" + G + "\"}");
        // With provider gamezop, the qureka banner and icon slots stay hidden.
        assertEquals(View.GONE, visibility(gamezop, R.id.relQbanner1));
        assertEquals(View.GONE, visibility(gamezop, R.id.relQicon1));
    }
}
