package com.yandex.metrica.impl.ob;

import java.util.Map;

import y5yyY5Yy.y5Y55Y_2;

// Stand-in for Yandex AppMetrica billing internals (obfuscated names): the stored billing history: a(sku) one record,
// a(map) save records, a() whether the first in-app collection is done, b() mark it done.
public interface s {
    y5Y55Y_2 a(String sku);

    void a(Map<String, y5Y55Y_2> records);

    boolean a();

    void b();
}
