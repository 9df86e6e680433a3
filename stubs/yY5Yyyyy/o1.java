package yY5Yyyyy;

import java.util.List;

import kotlin.collections.CollectionsKt;

/** Kotlin standard library (kotlin-stdlib) under the renamed name the first commit calls: hands on to it. */
public final class o1 {
    public static <T> List<T> y5555Y5(Iterable<? extends T> iterable) {
        return CollectionsKt.toList(iterable);
    }
}
