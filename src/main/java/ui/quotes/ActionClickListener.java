/*
 * Handles clicks on a DecorativeActivity screen, choosing the behaviour from the action code given
 * at construction. Action 0 copies the activity's preview text to the clipboard and refuses blank
 * text. Any other action switches the screen to its right symbol set: it sets selectedIndex to 1,
 * restyles both buttons and points the shared adapter at rightSymbols.
 */
package ui.quotes;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.dalnovo.newdirectchatwa.R;
import com.dalnovo.newdirectchatwa.TextDynamicModule.DecorativeActivity;

public final class ActionClickListener implements View.OnClickListener {
    // 0: copy the preview text, otherwise: select the right symbol set
    public final int action;
    public final DecorativeActivity activity;

    public ActionClickListener(DecorativeActivity decorativeActivity, int action) {
        this.action = action;
        this.activity = decorativeActivity;
    }

    @Override
    public final void onClick(View view) {

        switch (this.action) {

            case 0:
                // The check trims whitespace, so text made only of spaces counts as empty, but the
                // untrimmed text is what gets copied.
                if (!TextUtils.isEmpty(activity.previewText.getText().toString().trim())) {
                    ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("Quotes", activity.previewText.getText().toString());
                    if (clipboard != null)
                        clipboard.setPrimaryClip(clip);
                    Toast.makeText(activity, "Text copied to Clipboard", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(activity, "Please enter something...", Toast.LENGTH_SHORT).show();
                }
                return;
            default:
                DecorativeActivity decorativeActivity = activity;
                // selectedIndex 1 makes TextInsertClickListener treat the next tapped symbol as a
                // suffix instead of a prefix.
                decorativeActivity.selectedIndex = 1;
                decorativeActivity.leftButton.setBackgroundResource(0);
                decorativeActivity.rightButton.setBackgroundResource(R.drawable.fill_edtext__white_btn);
                decorativeActivity.rightButton.setTextColor(decorativeActivity.getResources().getColor(R.color.topbar));
                decorativeActivity.leftButton.setTextColor(decorativeActivity.getResources().getColor(R.color.white));
                // Only the adapter's list reference is swapped, so notifyDataSetChanged is needed
                // before the grid redraws with the new symbols.
                decorativeActivity.adapter.items = decorativeActivity.rightSymbols;
                decorativeActivity.adapter.notifyDataSetChanged();
        }
    }
}
