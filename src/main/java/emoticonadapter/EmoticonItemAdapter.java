/*
 * Lists an array of emoticon strings, one TextView row each, and hands the tapped string to a
 * ResultCallback, reusing the ad helper's callback type. The array is stored as given and read on
 * every bind, so its length sets the row count.
 */
package emoticonadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalnovo.newdirectchatwa.R;

import ads.AdDisplayHelper;

/**
 * The emoticons of one category, one per row. A tap hands the emoticon to the callback.
 */
public class EmoticonItemAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final String[] emoticons;
    public final AdDisplayHelper.ResultCallback callback;

    public EmoticonItemAdapter(Context context, String[] emoticons, AdDisplayHelper.ResultCallback callback) {
        this.context = context;
        this.emoticons = emoticons;
        this.callback = callback;
    }

    @Override
    public int getItemCount() {
        return emoticons.length;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_emoticon, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The root of item_emoticon must be a TextView for this cast to hold.
        TextView text = (TextView) holder.itemView;
        text.setText(emoticons[position]);
        // The emoticon text itself arrives as the callback's status argument; for example, with
        // happyEmoticons, tapping row 1 passes "(◕‿◕)".
        text.setOnClickListener(v -> callback.onFinished(emoticons[position]));
    }
}
