/*
 * Origin of a config, each constant with a short label; UNKNOWN's label is empty.
 */
package app.config2;

public enum ConfigSource {
    UNKNOWN(""),
    APP("app"),
    DEVELOPER("developer");

    ConfigSource(String label) {
        this.label = label;
    }

    public final String getLabel() {
        return label;
    }

    public final String label;
}
