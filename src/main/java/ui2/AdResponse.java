/*
 * Serializable wrapper that pairs a list of AdItem with a total count; ads stays null unless it is
 * set.
 */
package ui2;

import java.io.Serializable;
import java.util.List;

public class AdResponse implements Serializable {
    public List<AdItem> ads;

    public int total;

    public List<AdItem> getAds() {
        return ads;
    }

    public int getTotal() {
        return total;
    }
}
