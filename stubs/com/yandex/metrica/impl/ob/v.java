package com.yandex.metrica.impl.ob;

import java.util.Map;

import y5yyY5Yy.y5Y55Y_2;

// Stand-in for Yandex AppMetrica billing internals (obfuscated names): the update policy: which history records to send.
public interface v {
    Map<String, y5Y55Y_2> a(p config, Map<String, y5Y55Y_2> history, s storage);
}
