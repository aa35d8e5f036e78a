/*
 * Takes the quote to share from the adapter's list by a position fixed when the listener is built,
 * and starts the chooser from the adapter's context once the throttling base class lets the click
 * through.
 */
package ui.quotes;

import android.content.Intent;
import android.view.View;

import statussaver.ThrottledClickListener;

/**
 * Shares the quote at the bound position as plain text through the system chooser.
 */
public final class ShareClickListener extends ThrottledClickListener {
    public final QuotesListAdapter adapter;
    public final int position;

    public ShareClickListener(QuotesListAdapter quotesListAdapter, long time, int position) {
        super(time);
        this.adapter = quotesListAdapter;
        this.position = position;
    }

    @Override
    public void onSafeClick(View view) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // The position is read only at click time, so the adapter's list must still hold that
        // index when the user taps.
        intent.putExtra(Intent.EXTRA_TEXT, adapter.quotes.get(position));
        adapter.context.startActivity(Intent.createChooser(intent, "Share Via"));
    }
}
