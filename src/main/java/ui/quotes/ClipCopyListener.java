/*
 * Copies one quote from a QuotesListAdapter's list to the clipboard and shows a toast, using the
 * position captured when the row was bound.
 */
package ui.quotes;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

public final class ClipCopyListener implements View.OnClickListener {
    public final QuotesListAdapter adapter;
    public final int position;

    public ClipCopyListener(QuotesListAdapter quotesListAdapter, int position) {
        this.adapter = quotesListAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        QuotesListAdapter quotesListAdapter = this.adapter;
        int position = this.position;
        ClipboardManager clipboard = (ClipboardManager) quotesListAdapter.context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("Quotes", quotesListAdapter.quotes.get(position));
        // If the clipboard service is null, nothing is copied, yet the confirmation toast below is
        // still shown.
        if (clipboard != null)
            clipboard.setPrimaryClip(clip);
        Toast.makeText(quotesListAdapter.context, "Text copied to Clipboard", Toast.LENGTH_SHORT).show();
    }
}
