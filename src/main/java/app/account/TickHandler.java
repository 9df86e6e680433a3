package app.account;

import callbacks.Callback1;

import common.AdErrorType;

import runtime.Lambda;

public final class TickHandler extends Lambda implements Callback1<Long, AdErrorType> {

    public static final TickHandler INSTANCE;

    public TickHandler() {
        super(1);
    }

    @Override
    public AdErrorType invoke(Long it) {
        onTick(it);
        return AdErrorType.INSTANCE;
    }

    public final void onTick(long it) {

    }

    static {
        INSTANCE = new TickHandler();
    }
}
