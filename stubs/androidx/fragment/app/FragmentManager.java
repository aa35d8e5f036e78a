// Stand-in for androidx.fragment.app.FragmentManager (AndroidX fragment, not served): keeps the fragments of an activity and moves them to the activity's state.
package androidx.fragment.app;

import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class FragmentManager {
    final FragmentActivity mHost;
    private final ArrayList<Fragment> mAdded = new ArrayList<>();
    private int mState = Fragment.INITIALIZING;

    FragmentManager(FragmentActivity host) {
        mHost = host;
    }

    public List<Fragment> getFragments() {
        return new ArrayList<>(mAdded);
    }

    // Adds the fragment with its view going into the container, and brings it up to the current state.
    void add(ViewGroup container, Fragment fragment) {
        fragment.mHost = mHost;
        fragment.mContainer = container;
        mAdded.add(fragment);
        fragment.moveToState(mState);
    }

    void dispatchState(int state) {
        mState = state;
        for (Fragment fragment : new ArrayList<>(mAdded)) {
            fragment.moveToState(state);
        }
    }
}
