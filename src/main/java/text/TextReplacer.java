package text;

import kotlin.text.StringsKt;

/**
 * String replacement with Kotlin's defaults: bit 4 of the mask means "ignoreCase not given" (false).
 */
public final class TextReplacer {

    private TextReplacer() {
    }

    public static String replace(String text, String oldValue, String newValue, boolean ignoreCase, int mask, Object unused) {
        return StringsKt.replace(text, oldValue, newValue, (mask & 4) == 0 && ignoreCase);
    }
}
