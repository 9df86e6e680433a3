package com.yandex.metrica.impl.ob;

// Stand-in for Yandex AppMetrica billing internals (obfuscated names): the receiver of product records.
public interface t {
}
