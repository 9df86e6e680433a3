package yY555Y5Y;

import kotlin.Result;

/** Kotlin standard library (kotlin-stdlib) under the renamed name the first commit calls: hands on to it. */
public final class YyyYy {
    public static final YyyY55y_2 YyyYY5 = new YyyY55y_2();

    /** Result's constructor (an inline class: the value itself). */
    public static Object YyyY5Y5(Object value) {
        return value;
    }

    /** Result.exceptionOrNull. */
    public static Throwable YyyY5Yy(Object result) {
        return result instanceof Result.Failure ? ((Result.Failure) result).exception : null;
    }

    /** Result's companion. */
    public static final class YyyY55y_2 {
    }
}
