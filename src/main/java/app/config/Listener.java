package app.config;

// Told once the activation server has activated this install (ActivationCallback).
public interface Listener {
    void onReady();
}
