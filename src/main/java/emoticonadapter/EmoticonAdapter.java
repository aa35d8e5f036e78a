/*
 * Shows the category names as a single-choice list. The adapter itself keeps which row is selected
 * and marks it through the TextView's selected state on each bind. A tap moves the selection,
 * redraws every row, then tells the listener the position. The categories list is held as given
 * and read on each bind, so its owner must notify the adapter after changing it.
 */
package emoticonadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalnovo.newdirectchatwa.R;

import java.util.ArrayList;

/**
 * The emoticon categories, one name per row, the selected one highlighted. A tap selects the row
 * and hands its position to the listener.
 */
public class EmoticonAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final ArrayList<String> categories;
    public final OnCategoryClickListener listener;
    /**
     * Starts at 0, so the first category shows as selected before any tap.
     */
    public int selectedIndex = 0;

    public interface OnCategoryClickListener {
        void onCategoryClick(int position);
    }

    public EmoticonAdapter(Context context, ArrayList<String> categories, OnCategoryClickListener listener) {
        this.context = context;
        this.categories = categories;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_emoticon_category, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The item layout's root must be a TextView, or this cast throws.
        TextView name = (TextView) holder.itemView;
        name.setText(categories.get(position));
        name.setSelected(position == selectedIndex);
        // The lambda captures the bind-time position. notifyDataSetChanged rebinds every row,
        // which clears the old highlight and sets the new one, and the listener runs after that,
        // so it already sees the updated selectedIndex.
        name.setOnClickListener(v -> {
            selectedIndex = position;
            notifyDataSetChanged();
            listener.onCategoryClick(position);
        });
    }
}
