/*
 * Holds one global, mutable debug switch, false until some code assigns it.
 */
package debug;

public class DebugFlags {
    public static boolean enabled;
}
