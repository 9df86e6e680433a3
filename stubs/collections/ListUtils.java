package collections;

import java.util.List;

import kotlin.collections.CollectionsKt;

/** Kotlin standard library (kotlin-stdlib) under the renamed name the first commit calls: hands on to it. */
public final class ListUtils {
    public static <T> List<T> emptyList() {
        return CollectionsKt.emptyList();
    }

    public static <T> List<T> listOf(T[] elements) {
        return CollectionsKt.listOf(elements);
    }

    public static <T> List<T> listOfNotNull(T[] elements) {
        return CollectionsKt.listOfNotNull(elements);
    }
}
