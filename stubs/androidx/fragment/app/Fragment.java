// Stand-in for androidx.fragment.app.Fragment (AndroidX fragment, not served): a part of an activity whose view its FragmentManager creates and moves along with the activity.
package androidx.fragment.app;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

public class Fragment implements LifecycleOwner {
    static final int INITIALIZING = 0;
    static final int CREATED = 1;
    static final int VIEW_CREATED = 2;
    static final int STARTED = 3;
    static final int RESUMED = 4;

    int mState = INITIALIZING;
    FragmentActivity mHost;
    ViewGroup mContainer;
    View mView;
    private FragmentManager mChildFragmentManager;
    private final LifecycleRegistry mLifecycleRegistry = new LifecycleRegistry(this);
    private ViewLifecycleOwner mViewLifecycleOwner;

    public Fragment() {
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public final FragmentActivity getActivity() {
        return mHost;
    }

    public Context getContext() {
        return mHost;
    }

    public final FragmentActivity requireActivity() {
        if (mHost == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to an activity.");
        }
        return mHost;
    }

    public final Context requireContext() {
        if (mHost == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to a context.");
        }
        return mHost;
    }

    public View getView() {
        return mView;
    }

    // Valid from onCreateView until the view is destroyed; observers bound to it stop with the view.
    public LifecycleOwner getViewLifecycleOwner() {
        if (mViewLifecycleOwner == null) {
            throw new IllegalStateException("Can't access the Fragment View's LifecycleOwner when getView() is null i.e., before onCreateView() or after onDestroyView()");
        }
        return mViewLifecycleOwner;
    }

    @Override
    public Lifecycle getLifecycle() {
        return mLifecycleRegistry;
    }

    public final boolean isVisible() {
        return mHost != null && mView != null && mView.getWindowToken() != null && mView.getVisibility() == View.VISIBLE;
    }

    public final FragmentManager getChildFragmentManager() {
        if (mChildFragmentManager == null) {
            // In AndroidX, child fragments follow this fragment's state. Here moveToState never
            // passes a state on to this manager, so fragments added to it stay INITIALIZING. The
            // manager also keeps mHost as it is at the first call.
            mChildFragmentManager = new FragmentManager(mHost);
        }
        return mChildFragmentManager;
    }

    // Steps up or down to the given state, calling the callbacks and moving both lifecycles on the way.
    void moveToState(int target) {
        // AndroidX calls onAttach, onCreate, onViewCreated, onStart, onResume and their
        // counterparts down to onDetach as a fragment moves through its states; this stub calls
        // only onCreateView, and always passes it a null saved state.
        while (mState < target) {
            mState++;
            if (mState == CREATED) {
                mLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
            } else if (mState == VIEW_CREATED) {
                mViewLifecycleOwner = new ViewLifecycleOwner();
                mView = onCreateView(mHost.getLayoutInflater(), mContainer, null);
                if (mView == null) {
                    mViewLifecycleOwner = null;
                } else {
                    if (mContainer != null) {
                        mContainer.addView(mView);
                    }
                    mViewLifecycleOwner.mRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
                }
            } else if (mState == STARTED) {
                mLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START);
                viewLifecycleEvent(Lifecycle.Event.ON_START);
            } else {
                mLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
                viewLifecycleEvent(Lifecycle.Event.ON_RESUME);
            }
        }
        while (mState > target) {
            if (mState == RESUMED) {
                viewLifecycleEvent(Lifecycle.Event.ON_PAUSE);
                mLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
            } else if (mState == STARTED) {
                viewLifecycleEvent(Lifecycle.Event.ON_STOP);
                mLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
            } else if (mState == VIEW_CREATED) {
                viewLifecycleEvent(Lifecycle.Event.ON_DESTROY);
                if (mView != null && mContainer != null) {
                    mContainer.removeView(mView);
                }
                mView = null;
                mViewLifecycleOwner = null;
            } else {
                mLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
                mHost = null;
            }
            mState--;
        }
    }

    private void viewLifecycleEvent(Lifecycle.Event event) {
        if (mViewLifecycleOwner != null) {
            mViewLifecycleOwner.mRegistry.handleLifecycleEvent(event);
        }
    }

    static class ViewLifecycleOwner implements LifecycleOwner {
        final LifecycleRegistry mRegistry = new LifecycleRegistry(this);

        @Override
        public Lifecycle getLifecycle() {
            return mRegistry;
        }
    }
}
