// Stand-in for Glide's GlideException under the app's obfuscated package (Glide is an AAR, not to be had here).
package engine;

public class GlideException extends Exception {

    public GlideException(String message, Throwable cause) {
        super(message, cause);
    }
}
