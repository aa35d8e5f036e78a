/*
 * Copies the text that EmoticonActivity's outputText shows at tap time onto the clipboard through
 * AppUtils.copyToClipboard, which also shows the confirmation toast.
 */
package emoticonlistener;

import android.view.View;

import com.dalnovo.newdirectchatwa.emoticons.activity.EmoticonActivity;

import app.util.AppUtils;

/**
 * Copies the shown emoticon.
 */
public class EmoticonCopyListener implements View.OnClickListener {
    public final EmoticonActivity activity;

    public EmoticonCopyListener(EmoticonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AppUtils.copyToClipboard(activity, activity.outputText.getText().toString());
    }
}
