package com.yandex.metrica.billing_interface;

// Stand-in for Yandex AppMetrica billing internals (obfuscated names): the product type.
public enum YyyY5YY_2 { INAPP, SUBS, UNKNOWN }
