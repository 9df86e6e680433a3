package app.core;

/** The hidden-string lookup under another name: hands on to TextLookup. */
public final class AssistantASCII {
    public static String lookup(String system, String hex) {
        return TextLookup.lookup(system, hex);
    }
}
