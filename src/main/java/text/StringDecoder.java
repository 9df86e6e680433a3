package text;

/** Placeholder for the app's hidden-string decoder: hands back its first argument, decodes nothing. */
public final class StringDecoder {
    public static String decode(String data, String key) {
        return data;
    }

    public static String decodeWithKey(String data, String key) {
        return data;
    }
}
