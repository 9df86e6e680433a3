package app.ads;

/** Placeholder for the app's hidden-string decoder: hands back its first argument, decodes nothing. */
public final class StringKeys {
    public static String decode(String data, String key) {
        return data;
    }

    public static String getString(String data, String key) {
        return data;
    }

    public static String get(String data, String key) {
        return data;
    }
}
