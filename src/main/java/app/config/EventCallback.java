package app.config;

// Result of an Adjust event: code 0 = tracked, otherwise the failure code and message.
public interface EventCallback {
    void onError(int code, String message);
}
