/*
 * Looks up the saved screen's list view and its no-data view once, by id, from the inflated root,
 * so callers reach them as fields.
 */
package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dalnovo.newdirectchatwa.R;

/**
 * Binding of layout fragment_saved.
 */
public class FragmentSavedBinding extends ViewDataBinding {
    public final RecyclerView recyclerView;
    public final View noDataView;

    public FragmentSavedBinding(DataBindingComponent bindingComponent, View root) {
        // The 0 is the count of observable fields this binding tracks; it tracks none.
        super(bindingComponent, root, 0);
        recyclerView = root.findViewById(R.id.recyclerView);
        noDataView = root.findViewById(R.id.noDataView);
    }
}
