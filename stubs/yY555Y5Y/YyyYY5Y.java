package yY555Y5Y;

import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

/** Kotlin standard library (kotlin-stdlib) under the renamed name the first commit calls: hands on to it. */
public final class YyyYY5Y {
    public static <T> YyyYY5_2<T> YyyY5Y5(Function0<? extends T> initializer) {
        kotlin.Lazy<T> lazy = LazyKt.lazy(initializer);
        return new YyyYY5_2<T>() {
            @Override
            public T getValue() {
                return lazy.getValue();
            }

            @Override
            public boolean isInitialized() {
                return lazy.isInitialized();
            }
        };
    }
}
