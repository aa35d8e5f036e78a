// Stand-in for androidx.lifecycle.LifecycleRegistry (lifecycle-runtime, not served): moves its observers through the states of its owner.
package androidx.lifecycle;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class LifecycleRegistry extends Lifecycle {
    /**
     * AndroidX holds the owner through a weak reference; this stub holds it strongly.
     */
    private final LifecycleOwner mOwner;
    private State mState = State.INITIALIZED;
    private final LinkedHashMap<LifecycleObserver, ObserverWithState> mObservers = new LinkedHashMap<>();

    public LifecycleRegistry(LifecycleOwner provider) {
        mOwner = provider;
    }

    /**
     * AndroidX throws when this is called off the main thread; this stub runs on any thread.
     */
    public void handleLifecycleEvent(Event event) {
        mState = event.getTargetState();
        for (ObserverWithState observer : new ArrayList<>(mObservers.values())) {
            observer.sync();
        }
    }

    @Override
    public void addObserver(LifecycleObserver observer) {
        ObserverWithState wrapper = new ObserverWithState(observer, mState == State.DESTROYED ? State.DESTROYED : State.INITIALIZED);
        if (mObservers.putIfAbsent(observer, wrapper) == null) {
            wrapper.sync();
        }
    }

    @Override
    public void removeObserver(LifecycleObserver observer) {
        mObservers.remove(observer);
    }

    @Override
    public State getCurrentState() {
        return mState;
    }

    private class ObserverWithState {
        final LifecycleObserver key;
        final LifecycleEventObserver observer;
        State state;

        ObserverWithState(LifecycleObserver key, State initialState) {
            this.key = key;
            this.observer = Lifecycling.lifecycleEventObserver(key);
            this.state = initialState;
        }

        // One event at a time up or down to the registry's state, as long as the observer stays registered.
        void sync() {
            while (state != mState && mObservers.get(key) == this) {
                Event event = state.compareTo(mState) < 0 ? Event.upFrom(state) : Event.downFrom(state);
                if (event == null) {
                    state = mState;
                    return;
                }
                state = event.getTargetState();
                observer.onStateChanged(mOwner, event);
            }
        }
    }
}
