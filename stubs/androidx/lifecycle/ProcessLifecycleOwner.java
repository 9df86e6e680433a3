// Stand-in for androidx.lifecycle:lifecycle-process ProcessLifecycleOwner (an AAR, not to be had here):
// the lifecycle of the whole app process, which is alive (resumed) as long as this code runs.
package androidx.lifecycle;

public class ProcessLifecycleOwner implements LifecycleOwner {
    private static final ProcessLifecycleOwner INSTANCE = new ProcessLifecycleOwner();
    private final LifecycleRegistry registry = new LifecycleRegistry(this);

    private ProcessLifecycleOwner() {
        registry.setCurrentState(Lifecycle.State.RESUMED);
    }

    public static LifecycleOwner get() {
        return INSTANCE;
    }

    @Override
    public Lifecycle getLifecycle() {
        return registry;
    }
}
