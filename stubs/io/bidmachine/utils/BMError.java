package io.bidmachine.utils;

/** Stand-in for the BidMachine SDK (io.bidmachine:ads), only the members NotsyAdapter calls. */
public class BMError {
    public final String message;

    public BMError(String message) {
        this.message = message;
    }

    public static BMError adapter(String message) {
        return new BMError(message);
    }

    public static BMError adapterGetsParameter(String parameter) {
        return new BMError(parameter + " not provided");
    }

    public String getMessage() {
        return message;
    }
}
