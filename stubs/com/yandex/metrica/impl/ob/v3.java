package com.yandex.metrica.impl.ob;

import java.util.ArrayList;
import java.util.List;

import y5yyY5Yy.y5Y55YY_2;

// Stand-in for Yandex AppMetrica billing internals (obfuscated names): the product-record sender. Nothing is sent
// from here: the records are kept.
public class v3 implements t {
    public final List<y5Y55YY_2> sent = new ArrayList<>();

    public void a(List<y5Y55YY_2> records) {
        sent.addAll(records);
    }
}
