package yY555Y5Y;

import kotlin.Unit;

/** Kotlin standard library (kotlin-stdlib) under the renamed name the first commit calls: hands on to it. */
public final class y555YYy_2 {
    public static final Unit YyyY55y = Unit.INSTANCE;
}
