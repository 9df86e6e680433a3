package yY555Y5Y;

import kotlin.Pair;
import kotlin.TuplesKt;

/** Kotlin standard library (kotlin-stdlib) under the renamed name the first commit calls: hands on to it. */
public final class y55Y5Y_2 {
    public static <A, B> Pair<A, B> YyyY55y(A first, B second) {
        return TuplesKt.to(first, second);
    }
}
