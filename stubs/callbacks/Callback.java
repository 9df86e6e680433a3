package callbacks;

/** Kotlin standard library (kotlin-stdlib) under the renamed name the first commit calls: hands on to it. */
public interface Callback<R> extends kotlin.jvm.functions.Function0<R> {
}
