/*
 * Lists quote strings in a RecyclerView, one row per entry of quotes, and inflates
 * quotes_preview_item for each row. Binding sets the row's text, shows its icon row and attaches
 * fresh copy and share listeners. Those listeners receive this adapter and the row position, so
 * they read the context and quotes list held here.
 */
package ui.quotes;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalnovo.newdirectchatwa.R;

import java.util.List;

public class QuotesListAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final List<String> quotes;

    public QuotesListAdapter(Context context, List<String> quotes) {
        this.context = context;
        this.quotes = quotes;
    }

    @Override
    public int getItemCount() {
        return quotes.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        QuotesViewHolder quotesViewHolder = (QuotesViewHolder) viewHolder;
        quotesViewHolder.titleText.setText(quotes.get(position));
        // Set explicitly on each bind so that every bound row, recycled or not, shows its copy and
        // share icons.
        quotesViewHolder.iconLayout.setVisibility(View.VISIBLE);
        quotesViewHolder.copyButton.setOnClickListener(new ClipCopyListener(this, position));
        quotesViewHolder.shareButton.setOnClickListener(new ShareClickListener(this, 750L, position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the adapter's context and attachToRoot false, because RecyclerView
        // attaches the returned view itself.
        View itemView = LayoutInflater.from(context).inflate(R.layout.quotes_preview_item, parent, false);
        return new QuotesViewHolder(itemView);
    }

    public class QuotesViewHolder extends RecyclerView.ViewHolder {
        public TextView titleText;
        public LinearLayout iconLayout;
        public ImageView copyButton;
        public ImageView shareButton;

        public QuotesViewHolder(View itemView) {
            super(itemView);

            // Find child views within the item layout
            titleText = itemView.findViewById(R.id.category_title);
            iconLayout = itemView.findViewById(R.id.icon_lay);
            copyButton = itemView.findViewById(R.id.copyy);
            shareButton = itemView.findViewById(R.id.sharee);
        }
    }

}
