/*
 * Looks up the five views of one saved-status cell by id when the binding is built. An adapter can
 * then set the thumbnail and wire the play, delete and share views without searching the view tree
 * on each bind. Each field is null if the inflated layout lacks that id.
 */
package binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalnovo.newdirectchatwa.R;

/**
 * Binding of layout item_status_saved (one saved-status cell).
 */
public class ItemStatusSavedBinding extends ViewDataBinding {
    public final View itemLayout;
    public final ImageView thumbnail;
    public final View playIcon;
    public final View deleteButton;
    public final View shareButton;

    public ItemStatusSavedBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        itemLayout = root.findViewById(R.id.itemLayout);
        thumbnail = root.findViewById(R.id.thumbnail);
        playIcon = root.findViewById(R.id.playIcon);
        deleteButton = root.findViewById(R.id.deleteButton);
        shareButton = root.findViewById(R.id.shareButton);
    }
}
