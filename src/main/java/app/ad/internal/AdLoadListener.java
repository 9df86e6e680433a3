package app.ad.internal;

/** The session as the core holds it while it starts. */
public interface AdLoadListener {
}
