/*
 * Records one ad event with a numeric value, a type, a scene, an ad unit and a tag, plus a hit
 * counter that the caller increments; toString joins all fields into one string closed with a
 * brace.
 */
package ui2;

import app.core.TextLookup;

public class AdEvent {
    public String tag, type, scene, adUnit;
    public double value;
    /**
     * Starts at 0 and changes only through incrementHits or direct assignment.
     */
    public int hits;
    /**
     * The constructor leaves this unset, so toString prints null until it is assigned.
     */
    public String id;

    public AdEvent(double value, String type, String scene, String adUnit, String tag) {
        this.value = value;
        this.type = type;
        this.scene = scene;
        this.adUnit = adUnit;
        this.tag = tag;
    }

    public void incrementHits() {
        this.hits += 1;
    }

    public String getType() {
        return type;
    }

    public String getTag() {
        return tag;
    }

    public String getScene() {
        return scene;
    }

    public double getValue() {
        return value;
    }

    public int getHits() {
        return hits;
    }

    public String getAdUnit() {
        return adUnit;
    }

    @Override
    public String toString() {
        // Each string field is followed by a quote character, while value and hits are not.
        return TextLookup.lookup("", "") + id + '\'' +
                TextLookup.lookup("", "") + value +
                TextLookup.lookup("", "") + type + '\'' +
                TextLookup.lookup("", "") + scene + '\'' +
                TextLookup.lookup("", "") + adUnit + '\'' +
                TextLookup.lookup("", "") + tag + '\'' +
                TextLookup.lookup("", "") + hits +
                "}";
    }
}
