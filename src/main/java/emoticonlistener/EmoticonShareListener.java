/*
 * Sends the text in EmoticonActivity's outputText, read at tap time, to the system share chooser.
 * The click interval is handed up to ThrottledClickListener, whose onSafeClick hook this class
 * overrides.
 */
package emoticonlistener;

import android.view.View;

import com.dalnovo.newdirectchatwa.emoticons.activity.EmoticonActivity;

import app.util.AppUtils;
import statussaver.ThrottledClickListener;

/**
 * Shares the shown emoticon as text.
 */
public class EmoticonShareListener extends ThrottledClickListener {
    public final EmoticonActivity activity;

    public EmoticonShareListener(EmoticonActivity activity, long clickIntervalMs) {
        super(clickIntervalMs);
        this.activity = activity;
    }

    @Override
    public void onSafeClick(View v) {
        AppUtils.shareText(activity, activity.outputText.getText().toString());
    }
}
