/*
 * Taps each of the seven tiles on the hub screen in turn and checks which screen each one starts,
 * pairing the tiles array and the screens array by index.
 */
package com.dalnovo.newdirectchatwa.Activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.dalnovo.newdirectchatwa.R;
import com.dalnovo.newdirectchatwa.TextDynamicModule.DecorativeActivity;
import com.dalnovo.newdirectchatwa.TextDynamicModule.QuotesActivity;
import com.dalnovo.newdirectchatwa.TextDynamicModule.TextToEmoActivity;
import com.dalnovo.newdirectchatwa.fancyText.activity.FancyTextActivity;
import com.dalnovo.newdirectchatwa.textToPlay.activity.TextToPlayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ads.AdDisplayHelper;

@RunWith(RobolectricTestRunner.class)
public class DWAB_WaAllStatusActivityTest {
    @Test
    public void eachTileOpensItsScreen() {
        DWAB_WaAllStatusActivity hub = Robolectric.buildActivity(DWAB_WaAllStatusActivity.class).setup().get();
        int[] tiles = {R.id.sendEmptyBtn, R.id.waStatus, R.id.ivFancy, R.id.ivDecorative, R.id.textTplay, R.id.imageQuotesModule, R.id.ivTextToEmot};
        Class<?>[] screens = {DWAB_SendEmptyMessageActivity.class, DWAB_WAStatusUpActivity.class, FancyTextActivity.class,
                DecorativeActivity.class, TextToPlayActivity.class, QuotesActivity.class, TextToEmoActivity.class};
        for (int i = 0; i < tiles.length; i++) {
            // Tiles go through the ad gate, so the last gated time is cleared before each tap;
            // otherwise back-to-back taps would be dropped by the gate's throttle.
            AdDisplayHelper.getInstance().lastAdTime = 0;
            hub.findViewById(tiles[i]).performClick();
            // Reading the next started activity removes it, so each tile's start is checked on its
            // own.
            assertEquals(screens[i].getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
