package types;

/**
 * The "no value" result of a callback (the one instance is handed back where nothing else is).
 */
public final class AdErrorType {

    public static final AdErrorType INSTANCE = new AdErrorType();

    private AdErrorType() {
    }
}
