/*
 * Stores the checkbox state under "thickness_onoff" in the "userPref" preferences. When both the
 * input text and the emoji field hold something, it calls TextToEmoActivity.convertText so the
 * output is rebuilt with the new setting.
 */
package ui.quotes;

import android.content.Context;
import android.widget.CompoundButton;

import com.dalnovo.newdirectchatwa.TextDynamicModule.TextToEmoActivity;

/**
 * Saves the single/double pattern choice where ThicknessPrefs reads it and redraws the output.
 */
public class DoubleModeCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final TextToEmoActivity activity;

    public DoubleModeCheckedListener(TextToEmoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        activity.getApplicationContext().getSharedPreferences("userPref", Context.MODE_PRIVATE)
                .edit().putBoolean("thickness_onoff", isChecked).apply();
        // The input is trimmed but the emoji field is not, so whitespace-only input skips the
        // redraw. apply updates the in-memory preferences at once, so a read during convertText
        // already sees the new value.
        if (!activity.inputText.getText().toString().trim().isEmpty()
                && !activity.emojiText.getText().toString().isEmpty()) {
            activity.convertText();
        }
    }
}
