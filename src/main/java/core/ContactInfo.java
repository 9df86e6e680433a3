package core;

/**
 * Default contact links for RemoteManager's ConfigInfo until the remote config brings its own.
 * The app ships none of them.
 */
public class ContactInfo {
    public static String arGroupLink = "";
    public static String idGroupLink = "";
    public static String arGuide = "";
    public static String idFaq = "";
    public static String arFaq = "";
    public static String failEmail = "";
}
