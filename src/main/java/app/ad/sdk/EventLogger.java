package app.ad.sdk;

import java.util.List;

/** Gives the extra (name, value) pairs an adapter reports with an ad event such as "ld_succeed". */
public abstract class EventLogger<A> {
    public final String url;
    public final String text;
    public final String kind;

    public EventLogger(String url, String text, String kind) {
        this.url = url;
        this.text = text;
        this.kind = kind;
    }

    public abstract List getExtraPairs(Object ad, String eventType);
}
