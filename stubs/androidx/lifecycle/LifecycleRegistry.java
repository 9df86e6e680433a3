// Stand-in for androidx.lifecycle:lifecycle-runtime LifecycleRegistry (an AAR, not to be had here):
// keeps a state and moves each observer through the events up or down to it.
package androidx.lifecycle;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Keeps one current state and walks each observer, one event at a time, up or down to it, ignoring
 * an observer added twice; unlike the library, it makes no thread check and moves observers down
 * in the order they were added, not in reverse.
 */
public class LifecycleRegistry extends Lifecycle {
    private final LifecycleOwner owner;
    private final Map<LifecycleObserver, Observed> observers = new LinkedHashMap<>();
    private State state = State.INITIALIZED;

    public LifecycleRegistry(LifecycleOwner owner) {
        this.owner = owner;
    }

    private static final class Observed {
        State state = State.INITIALIZED;
        final LifecycleEventObserver observer;

        Observed(LifecycleObserver observer) {
            this.observer = Lifecycling.lifecycleEventObserver(observer);
        }
    }

    @Override
    public void addObserver(LifecycleObserver observer) {
        if (observers.containsKey(observer)) return;
        Observed observed = new Observed(observer);
        if (state == State.DESTROYED) observed.state = State.DESTROYED;
        observers.put(observer, observed);
        sync(observed);
    }

    @Override
    public void removeObserver(LifecycleObserver observer) {
        observers.remove(observer);
    }

    @Override
    public State getCurrentState() {
        return state;
    }

    public void setCurrentState(State state) {
        if (this.state == state) return;
        this.state = state;
        for (Observed observed : observers.values().toArray(new Observed[0])) sync(observed);
    }

    public void handleLifecycleEvent(Event event) {
        setCurrentState(event.getTargetState());
    }

    private void sync(Observed observed) {
        while (observed.state.compareTo(state) < 0 && observed.state != State.DESTROYED) {
            Event event = Event.upFrom(observed.state);
            observed.state = event.getTargetState();
            observed.observer.onStateChanged(owner, event);
        }
        while (observed.state.compareTo(state) > 0) {
            Event event = Event.downFrom(observed.state);
            if (event == null) { observed.state = state; break; }
            observed.state = event.getTargetState();
            observed.observer.onStateChanged(owner, event);
        }
    }
}
