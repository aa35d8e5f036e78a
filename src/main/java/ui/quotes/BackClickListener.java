/*
 * Handles clicks for two different screens and casts the stored activity according to the action
 * code. Code 0 expects a QuotesActivity and runs its back handling. Any other code expects a
 * TextToEmoActivity and copies its output text to the clipboard. Passing an activity of the wrong
 * type for the code throws ClassCastException when the view is clicked.
 */
package ui.quotes;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.dalnovo.newdirectchatwa.TextDynamicModule.QuotesActivity;
import com.dalnovo.newdirectchatwa.TextDynamicModule.TextToEmoActivity;

public final class BackClickListener implements View.OnClickListener {
    // 0: back on QuotesActivity, otherwise: copy on TextToEmoActivity
    public final int action;
    /**
     * Stored as Object so one class can serve both activities; the action code decides which cast
     * is applied.
     */
    public final Object activity;

    public BackClickListener(AppCompatActivity appCompatActivity, int action) {
        this.action = action;
        this.activity = appCompatActivity;
    }

    @Override
    public final void onClick(View view) {

        switch (this.action) {
            case 0:
                ((QuotesActivity) this.activity).onBackPressed();
                return;
            default:

                TextToEmoActivity textToEmoActivity = (TextToEmoActivity) this.activity;

                // Output made only of whitespace counts as empty and shows a prompt instead of
                // copying.
                if (textToEmoActivity.outputText.getText().toString().trim().isEmpty()) {
                    Toast.makeText(textToEmoActivity, "Enter Text", Toast.LENGTH_SHORT).show();
                } else {
                    ClipboardManager clipboard = (ClipboardManager) textToEmoActivity.getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("emoji", textToEmoActivity.outputText.getText().toString());
                    if (clipboard != null)
                        clipboard.setPrimaryClip(clip);
                    Toast.makeText(textToEmoActivity, "Text copied to Clipboard", Toast.LENGTH_SHORT).show();
                }
        }
    }
}
