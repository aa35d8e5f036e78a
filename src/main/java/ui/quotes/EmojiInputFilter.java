package ui.quotes;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.widget.Toast;

/**
 * Lets only emojis (surrogate pairs) into the emoji field, so that it splits into two-char pieces.
 */
public class EmojiInputFilter implements InputFilter {
    public final Context context;

    public EmojiInputFilter(Context context) {
        this.context = context;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        for (int i = start; i < end; i++) {
            // Any char that is not a surrogate, such as a digit or a variation selector, rejects
            // the whole insertion.
            if (!Character.isSurrogate(source.charAt(i))) {
                Toast.makeText(context, "Choose emoji here.", Toast.LENGTH_SHORT).show();
                return "";
            }
        }
        // null accepts the source as typed.
        return null;
    }
}
