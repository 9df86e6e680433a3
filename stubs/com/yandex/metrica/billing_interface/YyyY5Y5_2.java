package com.yandex.metrica.billing_interface;

// Stand-in for Yandex AppMetrica billing internals (obfuscated names): a period (ISO 8601 text such as P1M);
// YyyY55y(text) parses it, null for an empty or unreadable text.
public final class YyyY5Y5_2 {
    public final int number;
    public final char unit;

    public YyyY5Y5_2(int number, char unit) {
        this.number = number;
        this.unit = unit;
    }

    public static YyyY5Y5_2 YyyY55y(String text) {
        if (text == null || !text.matches("P\\d+[DWMY]")) return null;
        return new YyyY5Y5_2(Integer.parseInt(text.substring(1, text.length() - 1)), text.charAt(text.length() - 1));
    }
}
