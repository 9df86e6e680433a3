package com.yandex.metrica.impl.ob;

import java.util.concurrent.Executor;

// Stand-in for Yandex AppMetrica billing internals (obfuscated names): what the billing monitor is given: work and
// UI executors, the record sender, the stored history and the update policy.
public interface q {
    Executor a();

    Executor c();

    t d();

    s e();

    v f();
}
