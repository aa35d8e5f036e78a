/*
 * Robolectric tests for the quotes screens. The category list starts the preview screen with the
 * category name in quotesCat. The preview lists that category's quotes, and each row has copy and
 * share views. The second test builds a preview for every entry in categories and checks each one
 * lists at least one quote.
 */
package com.dalnovo.newdirectchatwa.TextDynamicModule;

import static com.dalnovo.newdirectchatwa.TextDynamicModule.TextTools.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.dalnovo.newdirectchatwa.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class QuotesActivityTest {

    @Test
    public void categoryOpensItsQuotesWhichCopyAndShare() {
        QuotesActivity q = Robolectric.buildActivity(QuotesActivity.class).setup().get();
        assertEquals(10, q.recyclerView.getChildCount());
        // Row 5 is the Sad category. Clicking its imageview child starts the preview.
        tapRow(q.recyclerView, 5, R.id.imageview);
        Intent open = shadowOf(q).getNextStartedActivity();
        assertEquals(PreviewQuotesActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("Sad", open.getStringExtra("quotesCat"));

        PreviewQuotesActivity p = Robolectric.buildActivity(PreviewQuotesActivity.class, open).setup().get();
        // Expected quotes come from the R.array.sad resource, so the row count and the copied and
        // shared text are checked against the resource rather than fixed strings.
        String[] sad = p.getResources().getStringArray(R.array.sad);
        assertEquals("Sad", ((TextView) p.findViewById(R.id.title)).getText().toString());
        // The preview's row count must match the array, so every quote in it is shown.
        assertEquals(sad.length, p.recyclerView.getChildCount());
        tapRow(p.recyclerView, 0, R.id.copyy);
        assertEquals(sad[0], clip());
        tapRow(p.recyclerView, 1, R.id.sharee);
        assertEquals(sad[1], shared(p));
        assertLeavesOnBack(p, R.id.backy);
        assertLeavesOnBack(q, R.id.backy);
    }

    @Test
    public void everyCategoryHasQuotes() {
        QuotesActivity q = Robolectric.buildActivity(QuotesActivity.class).setup().get();
        // Each name is sent exactly as the list would send it, and a name with no quotes fails
        // with that name as the message.
        for (String category : q.categories) {
            Intent open = new Intent(q, PreviewQuotesActivity.class).putExtra("quotesCat", category);
            PreviewQuotesActivity p = Robolectric.buildActivity(PreviewQuotesActivity.class, open).setup().get();
            assertEquals(category, true, p.recyclerView.getChildCount() > 0);
        }
    }
}
