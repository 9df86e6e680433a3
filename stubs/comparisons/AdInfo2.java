package comparisons;

import kotlin.comparisons.ComparisonsKt;

/** Kotlin standard library (kotlin-stdlib) under the renamed name the first commit calls: hands on to it. */
public final class AdInfo2 {
    public static <T extends Comparable<?>> int compare(T first, T second) {
        return ComparisonsKt.compareValues(first, second);
    }
}
