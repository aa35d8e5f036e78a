/*
 * Taps each of the six menu buttons on the main screen in turn and checks which tool screen each
 * one starts, pairing the buttons array and the tools array by index.
 */
package com.dalnovo.newdirectchatwa.Activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import com.dalnovo.newdirectchatwa.R;
import com.dalnovo.newdirectchatwa.emoticons.activity.EmoticonActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ads.AdDisplayHelper;

@RunWith(RobolectricTestRunner.class)
public class DWAB_MainActivityTest {

    @Test
    public void eachMenuButtonOpensItsTool() {
        DWAB_MainActivity main = Robolectric.buildActivity(DWAB_MainActivity.class).setup().get();
        int[] buttons = {R.id.directChatBtn, R.id.textRepeatBtn, R.id.shakeOpenBtn, R.id.emoIconOpenBtn, R.id.moreTools, R.id.directBack};
        Class<?>[] tools = {DWAB_DirectChatActivity.class, DWAB_TextRepeatActivity.class, DWAB_ShakeOpenActivity.class,
                EmoticonActivity.class, DWAB_WaAllStatusActivity.class, SettingActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            AdDisplayHelper.getInstance().lastAdTime = 0; // past the ad gate's 700 ms throttle
            main.findViewById(buttons[i]).performClick();
            // Reading the next started activity removes it, so each button's start is used up
            // before the next tap.
            assertEquals(tools[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
