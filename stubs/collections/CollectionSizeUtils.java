package collections;

import java.util.Collection;

/** Kotlin standard library (kotlin-stdlib) under the renamed name the first commit calls: hands on to it. */
public final class CollectionSizeUtils {
    public static int collectionSizeOrDefault(Iterable<?> iterable, int defaultSize) {
        return iterable instanceof Collection ? ((Collection<?>) iterable).size() : defaultSize;
    }
}
