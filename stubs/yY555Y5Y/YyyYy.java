package yY555Y5Y;

import kotlin.Result;

/** Kotlin standard library (kotlin-stdlib) under the renamed name the first commit calls: kotlin.Result's
 * constructor and exceptionOrNull, whose compiled names Java cannot call. */
public final class YyyYy {
    /** Result's constructor (an inline class: the value itself). */
    public static Object YyyY5Y5(Object value) {
        return value;
    }

    /** Result.exceptionOrNull. */
    public static Throwable YyyY5Yy(Object result) {
        return result instanceof Result.Failure ? ((Result.Failure) result).exception : null;
    }
}
