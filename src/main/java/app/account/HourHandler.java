/*
 * Default onHour callback for CountdownController: a no-argument function whose invoke calls an
 * empty onHourReached and returns Unit.
 */
package app.account;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

import kotlin.jvm.internal.Lambda;

public final class HourHandler extends Lambda<Unit> implements Function0<Unit> {

    public static final HourHandler INSTANCE;

    public HourHandler() {
        // Arity 0 matches Function0.
        super(0);
    }

    @Override
    public Unit invoke() {
        onHourReached();
        return Unit.INSTANCE;
    }

    public final void onHourReached() {

    }

    static {
        INSTANCE = new HourHandler();
    }
}
