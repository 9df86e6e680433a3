/*
 * Holds five string fields describing an ad's context, with setters that return the same instance
 * so calls chain, as in new AdInfo2().setApp(a).setScene(s).
 */
package app.ads.preload;

public class AdInfo2 {
    /**
     * Fields are public and unchecked, so null or empty values pass through, and they can be
     * assigned directly without the setters.
     */
    public String scene, app, placement, source, channel;

    public AdInfo2 setSource(String source) {
        this.source = source;
        return this;
    }

    public String getPlacement() {
        return placement;
    }

    public String getScene() {
        return scene;
    }

    public String getApp() {
        return app;
    }

    public String getSource() {
        return source;
    }

    public AdInfo2 setPlacement(String placement) {
        this.placement = placement;
        return this;
    }

    public String getChannel() {
        return channel;
    }

    public AdInfo2 setScene(String scene) {
        this.scene = scene;
        return this;
    }

    public AdInfo2 setApp(String app) {
        this.app = app;
        return this;
    }

    public AdInfo2 setChannel(String channel) {
        this.channel = channel;
        return this;
    }
}
