package yyYYYYyy;

import kotlin.jvm.internal.Intrinsics;

/** Kotlin standard library (kotlin-stdlib) under the renamed name the first commit calls: hands on to it. */
public final class y555YY55_2 {
    public static void YyyY5yy(Object value, String paramName) {
        Intrinsics.checkNotNullParameter(value, paramName);
    }

    public static void YyyY5yY(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static boolean YyyY5Yy(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static void YyyY5y5(Object value) {
        Intrinsics.checkNotNull(value);
    }
}
