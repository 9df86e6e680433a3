package app.tracking;

/** Called once the ad SDK delivered its first loaded ad. */
public abstract class StartCallback {
    public abstract void onStart();

    public void flush() {
        onStart();
    }
}
