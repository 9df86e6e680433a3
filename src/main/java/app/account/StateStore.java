/*
 * Exposes a static enabled flag through the INSTANCE singleton; it reads false until something
 * assigns it.
 */
package app.account;

/**
 * Holds a single enabled flag.
 */
public final class StateStore {

    public static boolean enabled;

    public static final StateStore INSTANCE;

    public final boolean isEnabled() {
        return enabled;
    }

    static {
        INSTANCE = new StateStore();
    }
}
