package yY555Y5Y;

import kotlin.ResultKt;

/** Kotlin standard library (kotlin-stdlib) under the renamed name the first commit calls: hands on to it. */
public final class Yyyy555 {
    /** A failed kotlin.Result value. */
    public static Object YyyY55y(Throwable exception) {
        return ResultKt.createFailure(exception);
    }
}
