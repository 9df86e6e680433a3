/*
 * Default onMinute callback for CountdownController: a no-argument function whose invoke calls an
 * empty onMinuteReached and returns Unit.
 */
package app.account;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

import kotlin.jvm.internal.Lambda;

public final class MinuteHandler extends Lambda<Unit> implements Function0<Unit> {

    public static final MinuteHandler INSTANCE;

    public MinuteHandler() {
        // Arity 0 matches Function0.
        super(0);
    }

    public final void onMinuteReached() {

    }

    @Override
    public Unit invoke() {
        onMinuteReached();
        return Unit.INSTANCE;
    }

    static {
        INSTANCE = new MinuteHandler();
    }
}
