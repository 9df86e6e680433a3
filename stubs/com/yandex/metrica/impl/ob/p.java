package com.yandex.metrica.impl.ob;

// Stand-in for Yandex AppMetrica billing internals (obfuscated names): the billing config handed to the monitor.
public class p {
    public final long sendFrequencySeconds;
    public final long firstCollectingInappMaxAgeSeconds;

    public p(long sendFrequencySeconds, long firstCollectingInappMaxAgeSeconds) {
        this.sendFrequencySeconds = sendFrequencySeconds;
        this.firstCollectingInappMaxAgeSeconds = firstCollectingInappMaxAgeSeconds;
    }
}
