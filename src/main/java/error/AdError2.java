package error;

/**
 * An ad error: a short type (such as "SDK internal error") and a message.
 */
public class AdError2 {

    public final String code;
    public final String message;

    public AdError2(String code, String message) {
        this.code = code;
        this.message = message;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return code + ": " + message;
    }
}
