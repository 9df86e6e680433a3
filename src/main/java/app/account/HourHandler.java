package app.account;

import callbacks.Callback;

import common.AdErrorType;

import runtime.Lambda;

public final class HourHandler extends Lambda implements Callback<AdErrorType> {

    public static final HourHandler INSTANCE;

    public HourHandler() {
        super(0);
    }

    @Override
    public AdErrorType invoke() {
        onHourReached();
        return AdErrorType.INSTANCE;
    }

    public final void onHourReached() {

    }

    static {
        INSTANCE = new HourHandler();
    }
}
