package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of layout layout_atsapp_item; the status grids inflate that layout directly.
 */
public class LayoutAtsappItemBinding extends ViewDataBinding {
    public LayoutAtsappItemBinding(DataBindingComponent bindingComponent, View root) {
        // Keeps only the root view, with no child references and no tracked variables.
        super(bindingComponent, root, 0);
    }
}
