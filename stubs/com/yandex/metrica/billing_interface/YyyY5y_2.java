package com.yandex.metrica.billing_interface;

// Stand-in for Yandex AppMetrica billing internals (obfuscated names): a Runnable whose body YyyY55y() may throw;
// what it throws is dropped.
public abstract class YyyY5y_2 implements Runnable {
    public abstract void YyyY55y() throws Throwable;

    @Override
    public final void run() {
        try {
            YyyY55y();
        } catch (Throwable ignored) {
        }
    }
}
