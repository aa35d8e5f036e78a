/*
 * Handles taps from two adapters and chooses the action by the type code. Type 0 casts the stored
 * adapter to CategoryGridAdapter and asks AdDisplayHelper to show an ad with a MediaOpenCallback
 * for that position. Any other type casts it to DecorationAdapter and applies the tapped symbol to
 * the DecorativeActivity. The symbol becomes the prefix when selectedIndex is 0 and the suffix
 * otherwise, and the preview is rebuilt from the prefix, the current input and the suffix.
 */
package ui.quotes;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import ads.AdDisplayHelper;
import app.statussaver.MediaOpenCallback;
import com.dalnovo.newdirectchatwa.TextDynamicModule.DecorationAdapter;
import com.dalnovo.newdirectchatwa.TextDynamicModule.DecorativeActivity;

public final class TextInsertClickListener implements View.OnClickListener {

    // 0: category image click, otherwise: decoration symbol click
    public final int type;
    /**
     * Held as Object; a type code that does not match the real adapter class throws
     * ClassCastException on click.
     */
    public final Object adapter;
    public final int position;

    public TextInsertClickListener(RecyclerView.Adapter adapter, int position, int type) {
        this.type = type;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {

        switch (this.type) {

            case 0: {
                CategoryGridAdapter categoryGridAdapter = (CategoryGridAdapter) this.adapter;
                // Does not open the item directly. It gives the adapter and position, wrapped in a
                // MediaOpenCallback, to showAdWithCallback.
                AdDisplayHelper.getInstance().showAdWithCallback(categoryGridAdapter.activity, true, new MediaOpenCallback(categoryGridAdapter, this.position, 1));
                return;
            }

            default: {
                DecorationAdapter decorationAdapter = (DecorationAdapter) this.adapter;
                int position = this.position;

                DecorationAdapter.OnItemClickListener onItemClickListener = decorationAdapter.listener;
                String symbol = decorationAdapter.items.get(position);

                // The cast relies on the adapter's listener being a
                // DecorativeActivity.SymbolClickListener, whose activity field gives access to the
                // input, the preview and the prefix and suffix state.
                DecorativeActivity.SymbolClickListener clickListener = (DecorativeActivity.SymbolClickListener) onItemClickListener;
                String input = clickListener.activity.inputText.getText().toString();



                // In the prefix branch, prefix "<<", input "hi" and suffix ">>" give "<<hi>>". A
                // null suffix is left out rather than written as "null". With empty input only the
                // prefix is shown, even if a suffix is set.
                if (clickListener.activity.selectedIndex == 0) {
                    // Add prefix
                    clickListener.activity.prefix = symbol;
                    clickListener.activity.previewText.setText("");
                    if (input.isEmpty()) {
                        clickListener.activity.previewText.setText(clickListener.activity.prefix);
                    } else {
                        if (clickListener.activity.suffix == null) {
                            clickListener.activity.previewText.setText(clickListener.activity.prefix + input);
                        } else {
                            clickListener.activity.previewText.setText(clickListener.activity.prefix + input + clickListener.activity.suffix);
                        }
                    }
                } else {
                    // Add suffix
                    clickListener.activity.suffix = symbol;
                    String originalText = clickListener.activity.inputText.getText().toString();
                    StringBuilder sb = new StringBuilder();
                    sb.insert(sb.length(), clickListener.activity.suffix);
                    clickListener.activity.previewText.setText("");
                    // Each case checks prefix for null so that concatenation never writes "null".
                    // With no prefix and input "hi", suffix ">>" gives "hi>>". With empty input
                    // and a prefix set, the prefix and suffix appear with no text between them.
                    if (input.isEmpty() && clickListener.activity.prefix == null) {
                        clickListener.activity.previewText.setText(sb.toString());
                    } else if (!input.isEmpty() && clickListener.activity.prefix == null) {
                        clickListener.activity.previewText.setText(originalText + sb);
                    } else if (input.isEmpty()) {
                        clickListener.activity.previewText.setText(clickListener.activity.prefix + sb);
                    } else {
                        clickListener.activity.previewText.setText(clickListener.activity.prefix + originalText + sb);
                    }
                }
                return;
            }

        }
    }
}
