// Stand-in for androidx.lifecycle.ViewModelStore (lifecycle-viewmodel, not served for Android): the models of one owner, by key.
package androidx.lifecycle;

import java.util.HashMap;

public class ViewModelStore {
    private final HashMap<String, ViewModel> mMap = new HashMap<>();

    public ViewModelStore() {
    }

    public final void put(String key, ViewModel viewModel) {
        mMap.put(key, viewModel);
    }

    public final ViewModel get(String key) {
        return mMap.get(key);
    }

    public final void clear() {
        mMap.clear();
    }
}
