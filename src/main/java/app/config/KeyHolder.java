package app.config;

// Simple class that holds a static key.
public class KeyHolder {
    public static String key;
}
