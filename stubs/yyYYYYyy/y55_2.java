package yyYYYYyy;

/** Kotlin standard library (kotlin-stdlib) under the renamed name the first commit calls: hands on to it. */
public abstract class y55_2<R> extends kotlin.jvm.internal.Lambda<R> {
    public y55_2(int arity) {
        super(arity);
    }
}
