/*
 * Default onSecond callback for CountdownController, receiving the remaining seconds on each loop
 * pass; its onSecond body does nothing.
 */
package app.account;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import kotlin.jvm.internal.Lambda;

public final class SecondHandler extends Lambda<Unit> implements Function1<Long, Unit> {

    public static final SecondHandler INSTANCE;

    public SecondHandler() {
        super(1);
    }

    @Override
    public Unit invoke(Long it) {
        // Unboxes the Long, so a null argument throws NullPointerException.
        onSecond(it);
        return Unit.INSTANCE;
    }

    public final void onSecond(long it) {

    }

    static {
        INSTANCE = new SecondHandler();
    }
}
