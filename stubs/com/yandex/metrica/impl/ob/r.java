package com.yandex.metrica.impl.ob;

// Stand-in for Yandex AppMetrica billing internals (obfuscated names): the billing monitor (a: set config, b: session resumed).
public interface r {
    void a(p config);

    void b() throws Throwable;
}
