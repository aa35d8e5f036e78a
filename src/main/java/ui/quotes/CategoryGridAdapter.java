/*
 * Shows a grid of category images, one cell per entry of imageIds, and loads each resource with
 * Glide into an inflated quotes_title_item view. Tapping a cell passes this adapter and the cell's
 * position to TextInsertClickListener with type 0, which goes through AdDisplayHelper.
 */
package ui.quotes;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalnovo.newdirectchatwa.R;
import com.bumptech.glide.Glide;

import java.util.List;

public class CategoryGridAdapter extends RecyclerView.Adapter {
    public final int[] imageIds;
    public Activity activity;
    public List<String> items;

    public CategoryGridAdapter(Activity activity, List<String> items, int[] imageIds) {
        this.activity = activity;
        this.items = items;
        this.imageIds = imageIds;
    }

    @Override
    public int getItemCount() {
        // The cell count comes from imageIds alone; the size of items has no effect on how many
        // cells appear.
        return this.imageIds.length;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ImageViewHolder holder = (ImageViewHolder) viewHolder;
        Glide.with(activity).load(imageIds[position]).into(holder.imageView);
        // A new listener is created on each bind so that the position it holds matches the cell
        // the recycled view now shows.
        holder.imageView.setOnClickListener(new TextInsertClickListener(this, position, 0));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.quotes_title_item, parent, false);
        return new ImageViewHolder(view);
    }

    public class ImageViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;

        public ImageViewHolder(View view) {
            super(view);

            imageView = view.findViewById(R.id.imageview);
            TextView name = view.findViewById(R.id.category_title);

        }
    }

}
