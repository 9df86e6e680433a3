package text;

import kotlin.text.StringsKt;

/** Kotlin standard library (kotlin-stdlib) under the renamed name the first commit calls: hands on to it. */
public final class AdSlotHost {
    /** StringsKt.trimMargin$default: mask 1 means the default margin prefix "|". */
    public static String trimMargin(String text, String marginPrefix, int mask, Object unused) {
        return StringsKt.trimMargin(text, (mask & 1) != 0 ? "|" : marginPrefix);
    }
}
