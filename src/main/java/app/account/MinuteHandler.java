package app.account;

import callbacks.Callback;

import common.AdErrorType;

import runtime.Lambda;

public final class MinuteHandler extends Lambda implements Callback<AdErrorType> {

    public static final MinuteHandler INSTANCE;

    public MinuteHandler() {
        super(0);
    }

    public final void onMinuteReached() {

    }

    @Override
    public AdErrorType invoke() {
        onMinuteReached();
        return AdErrorType.INSTANCE;
    }

    static {
        INSTANCE = new MinuteHandler();
    }
}
