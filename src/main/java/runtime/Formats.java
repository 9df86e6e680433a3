package runtime;

/**
 * The String companion object (String.format's home in Kotlin) under the name the compiled code uses.
 */
public final class Formats {

    public static final Formats INSTANCE = new Formats();

    private Formats() {
    }
}
