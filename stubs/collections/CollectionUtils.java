package collections;

import java.util.Collections;
import java.util.List;

/** Kotlin standard library (kotlin-stdlib) under the renamed name the first commit calls: hands on to it. */
public final class CollectionUtils {
    public static <T> List<T> singletonList(T element) {
        return Collections.singletonList(element);
    }
}
