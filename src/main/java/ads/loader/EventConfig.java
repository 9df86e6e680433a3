package ads.loader;

/**
 * What the session hands to a load or a show: the placement it is for, and the ad unit count of the
 * request. A slot keeps the one of its load, and one per shown ad.
 */
public class EventConfig {

    public final String placement;
    public final int adUnit;

    public EventConfig(String placement, int adUnit) {
        this.placement = placement;
        this.adUnit = adUnit;
    }
}
