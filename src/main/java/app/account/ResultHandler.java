package app.account;

import strings.StringDecoder;

import callbacks.ThreeArgCallback;

import common.AdErrorType;

import runtime.Checks;
import runtime.Lambda;

public final class ResultHandler extends Lambda implements ThreeArgCallback<String, String, String, AdErrorType> {

    public static final ResultHandler INSTANCE;

    public ResultHandler() {
        super(3);
    }

    public final void onResult(String hours, String minutes, String seconds) {
        Checks.checkNotNull(hours, StringDecoder.decode("", ""));
        Checks.checkNotNull(minutes, StringDecoder.decode("", ""));
        Checks.checkNotNull(seconds, StringDecoder.decode("", ""));
    }

    @Override
    public AdErrorType invoke(String hours, String minutes, String seconds) {
        onResult(hours, minutes, seconds);
        return AdErrorType.INSTANCE;
    }

    static {
        INSTANCE = new ResultHandler();
    }
}
