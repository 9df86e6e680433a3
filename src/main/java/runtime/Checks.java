package runtime;

import kotlin.jvm.internal.Intrinsics;

/**
 * The Kotlin runtime checks under the names the compiled code calls them by.
 */
public final class Checks {

    private Checks() {
    }

    /** A lateinit property read before it was set. */
    public static void fail(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }

    /** A value that must not be null (expression result). */
    public static void checkNotNull(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    /** A parameter that must not be null. */
    public static void requireNonNull(Object value, String paramName) {
        Intrinsics.checkNotNullParameter(value, paramName);
    }

    public static boolean isEqual(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static String concat(String self, Object other) {
        return String.valueOf(self) + other;
    }
}
