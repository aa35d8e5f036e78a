/*
 * Runs once the ad helper finishes and opens a screen chosen by action. Action 0 opens the image
 * viewer for the status path of a StatusItemClickListener, and any other value opens the quote
 * preview for a category of a CategoryGridAdapter. The status string passed in is not read.
 */
package app.statussaver;

import android.content.Intent;

import ads.AdDisplayHelper;
import com.dalnovo.newdirectchatwa.Activity.DWAB_ImageOpenActivity;
import com.dalnovo.newdirectchatwa.TextDynamicModule.PreviewQuotesActivity;
import ui.quotes.CategoryGridAdapter;

import java.util.Objects;

public final class MediaOpenCallback implements AdDisplayHelper.ResultCallback
{
    public final int action;
    /**
     * Its type must match action, or the cast in onFinished throws ClassCastException.
     */
    public final Object target;
    public final int position;

    public MediaOpenCallback(Object target, int position, int action) {
        this.action = action;
        this.target = target;
        this.position = position;
    }

    @Override
    public final void onFinished(String status)
    {
        switch (this.action) {
            case 0: {
                final StatusItemClickListener listener = (StatusItemClickListener) target;
                final int position = this.position;
                // A null target passes the cast, so this check throws NullPointerException before
                // any intent is built.
                Objects.requireNonNull(listener);
                final Intent intent = new Intent(listener.adapter.activity, DWAB_ImageOpenActivity.class);
                // String.valueOf turns a null path into the text null instead of failing.
                intent.putExtra("image_show", String.valueOf(listener.adapter.paths.get(position)));
                intent.putExtra("image_download", false);
                listener.adapter.activity.startActivity(intent);
                break;
            }
            default: {
                final CategoryGridAdapter categoryGridAdapter = (CategoryGridAdapter) target;
                final int position = this.position;
                Objects.requireNonNull(categoryGridAdapter);
                final Intent intent2 = new Intent(categoryGridAdapter.activity, PreviewQuotesActivity.class);
                intent2.putExtra("quotesCat", categoryGridAdapter.items.get(position));
                categoryGridAdapter.activity.startActivity(intent2);
                break;
            }
        }
    }
}
