// Stand-in for androidx.databinding.DataBindingUtil (AndroidX databinding runtime, not served): inflates a layout and binds it through the app's DataBinderMapperImpl.
package androidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalnovo.newdirectchatwa.DataBinderMapperImpl;

public class DataBindingUtil {
    private DataBindingUtil() {
    }

    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(layoutId, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return (T) new DataBinderMapperImpl().getDataBinder(null, root, layoutId);
    }
}
