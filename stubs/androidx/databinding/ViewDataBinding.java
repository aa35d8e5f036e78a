// Stand-in for androidx.databinding.ViewDataBinding (AndroidX databinding runtime, not served): the base of the binding classes, holding the root view.
package androidx.databinding;

import android.view.View;

public abstract class ViewDataBinding {
    private final View mRoot;

    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        // AndroidX keeps the component and observers for localFieldCount fields; this stub ignores
        // both.
        mRoot = root;
    }

    public View getRoot() {
        return mRoot;
    }
}
