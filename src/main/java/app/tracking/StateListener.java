package app.tracking;

/** State of a splash / app-open ad. */
public interface StateListener {
    void onOpen();

    void onReady();

    void onClose();
}
