package app.account;

import callbacks.Callback1;

import common.AdErrorType;

import runtime.Lambda;

public final class SecondHandler extends Lambda implements Callback1<Long, AdErrorType> {

    public static final SecondHandler INSTANCE;

    public SecondHandler() {
        super(1);
    }

    @Override
    public AdErrorType invoke(Long it) {
        onSecond(it);
        return AdErrorType.INSTANCE;
    }

    public final void onSecond(long it) {

    }

    static {
        INSTANCE = new SecondHandler();
    }
}
