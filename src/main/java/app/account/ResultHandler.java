/*
 * Default three-string callback that CountdownController.tick passes to dispatchTime. invoke
 * forwards the formatted hours, minutes and seconds to onResult, which checks that none is null
 * and then discards them.
 */
package app.account;

import strings.StringDecoder;

import kotlin.jvm.functions.Function3;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ResultHandler extends Lambda<Unit> implements Function3<String, String, String, Unit> {

    public static final ResultHandler INSTANCE;

    public ResultHandler() {
        // Arity 3 matches the three formatted strings.
        super(3);
    }

    public final void onResult(String hours, String minutes, String seconds) {
        Intrinsics.checkNotNullParameter(hours, StringDecoder.decode("", ""));
        Intrinsics.checkNotNullParameter(minutes, StringDecoder.decode("", ""));
        Intrinsics.checkNotNullParameter(seconds, StringDecoder.decode("", ""));
    }

    @Override
    public Unit invoke(String hours, String minutes, String seconds) {
        onResult(hours, minutes, seconds);
        return Unit.INSTANCE;
    }

    static {
        INSTANCE = new ResultHandler();
    }
}
