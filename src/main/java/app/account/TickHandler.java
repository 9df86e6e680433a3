/*
 * Default onTick callback for CountdownController, receiving the remaining seconds on each loop
 * pass; its onTick body does nothing.
 */
package app.account;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import kotlin.jvm.internal.Lambda;

public final class TickHandler extends Lambda<Unit> implements Function1<Long, Unit> {

    public static final TickHandler INSTANCE;

    public TickHandler() {
        super(1);
    }

    @Override
    public Unit invoke(Long it) {
        // Unboxes the Long, so a null argument throws NullPointerException.
        onTick(it);
        return Unit.INSTANCE;
    }

    public final void onTick(long it) {

    }

    static {
        INSTANCE = new TickHandler();
    }
}
