/*
 * Lists saved status files by path, showing a Glide thumbnail for each and a play icon for .mp4
 * files. Each bind attaches three listeners, for opening, deleting and sharing. These reach back
 * into this adapter's paths, activity and callback using the position bound at that time.
 */
package app.statussaver;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.dalnovo.newdirectchatwa.R;
import com.bumptech.glide.Glide;

import binding.ItemStatusSavedBinding;
import listeners.StatusListener;
import utils.AppInstallChecker;

import java.util.ArrayList;
import java.util.Objects;

public class SavedStatusAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    /**
     * Shared with the row listeners, and a path ending in .mp4 is treated as a video by each of
     * them.
     */
    public ArrayList<String> paths;

    public final Activity activity;
    public StatusListener callback;
    /**
     * Created from the first parent's context and reused for every later row.
     */
    public LayoutInflater inflater;

    public class SavedStatusViewHolder extends RecyclerView.ViewHolder{

        public ItemStatusSavedBinding binding;
        public SavedStatusViewHolder(ItemStatusSavedBinding binding){
            super(binding.getRoot());
            this.binding=binding;
        }
    }

    public SavedStatusAdapter(ArrayList<String> paths, Activity activity, StatusListener callback) {
        // Reading this static field makes the JVM initialize AppInstallChecker if that has not
        // happened yet. The resulting string is discarded.
        Objects.toString(AppInstallChecker.instance);
        this.paths = paths;
        this.activity=activity;
        this.callback=callback;
    }

    @Override
    public int getItemCount() {
        return paths.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        SavedStatusViewHolder viewHolder = (SavedStatusViewHolder) holder;
        // Both branches set the visibility because a recycled holder may still show the icon from
        // an earlier video row.
        if(paths.get(position).endsWith(".mp4")){
            viewHolder.binding.playIcon.setVisibility(View.VISIBLE);
        }
        else{
            viewHolder.binding.playIcon.setVisibility(View.GONE);
        }
        Glide.with(activity).load(paths.get(position)).into(viewHolder.binding.thumbnail);
        viewHolder.binding.itemLayout.setOnClickListener(new StatusItemClickListener(this,position));
        viewHolder.binding.deleteButton.setOnClickListener(new DeleteClickListener(this,position));
        viewHolder.binding.shareButton.setOnClickListener(new ShareClickListener(this,750,position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }
        return new SavedStatusViewHolder(DataBindingUtil.inflate(inflater, R.layout.item_status_saved, parent, false));
    }

}
