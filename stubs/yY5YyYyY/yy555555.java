package yY5YyYyY;

import kotlin.jvm.functions.Function1;

/** Kotlin standard library (kotlin-stdlib) under the renamed name the first commit calls: hands on to it. */
public interface yy555555<P, R> extends Function1<P, R> {
}
