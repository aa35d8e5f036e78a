// Stand-in for androidx.lifecycle.LiveData (lifecycle-livedata-core, not served): holds a value and hands each new one to the observers whose owner is at least STARTED.
package androidx.lifecycle;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public abstract class LiveData<T> {
    static final Object NOT_SET = new Object();
    private final LinkedHashMap<Observer<? super T>, LifecycleBoundObserver> mObservers = new LinkedHashMap<>();
    private volatile Object mData = NOT_SET;
    private int mVersion = -1;

    public LiveData() {
    }

    public void observe(LifecycleOwner owner, Observer<? super T> observer) {
        if (owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
            return;
        }
        LifecycleBoundObserver wrapper = new LifecycleBoundObserver(owner, observer);
        // AndroidX throws when the same observer is registered again with a different owner; this
        // stub silently keeps the first registration.
        if (mObservers.putIfAbsent(observer, wrapper) == null) {
            owner.getLifecycle().addObserver(wrapper);
        }
    }

    // Called from any thread: the value is set on the main looper.
    protected void postValue(T value) {
        // AndroidX merges posts made before the main thread runs them, so only the last value is
        // set. This stub posts every value separately, and each post is set and delivered in turn.
        new Handler(Looper.getMainLooper()).post(() -> setValue(value));
    }

    protected void setValue(T value) {
        mVersion++;
        mData = value;
        for (LifecycleBoundObserver wrapper : new ArrayList<>(mObservers.values())) {
            wrapper.considerNotify();
        }
    }

    @SuppressWarnings("unchecked")
    public T getValue() {
        Object data = mData;
        return data != NOT_SET ? (T) data : null;
    }

    class LifecycleBoundObserver implements LifecycleEventObserver {
        final LifecycleOwner mOwner;
        final Observer<? super T> mObserver;
        boolean mActive;
        int mLastVersion = -1;

        LifecycleBoundObserver(LifecycleOwner owner, Observer<? super T> observer) {
            mOwner = owner;
            mObserver = observer;
        }

        @Override
        public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
            Lifecycle.State state = mOwner.getLifecycle().getCurrentState();
            if (state == Lifecycle.State.DESTROYED) {
                mObservers.remove(mObserver);
                mOwner.getLifecycle().removeObserver(this);
                return;
            }
            boolean active = state.isAtLeast(Lifecycle.State.STARTED);
            if (active != mActive) {
                mActive = active;
                considerNotify();
            }
        }

        @SuppressWarnings("unchecked")
        void considerNotify() {
            if (!mActive || mLastVersion >= mVersion || mObservers.get(mObserver) != this) {
                return;
            }
            mLastVersion = mVersion;
            mObserver.onChanged((T) mData);
        }
    }
}
