package yY555Y5Y;

import kotlin.Lazy;

/** Kotlin standard library (kotlin-stdlib) under the renamed name the first commit calls: hands on to it. */
public interface YyyYY5_2<T> extends Lazy<T> {
}
