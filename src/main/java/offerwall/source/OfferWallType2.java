/*
 * Lists offer wall types, each carrying a short label that toString returns in place of the
 * constant name.
 */
package offerwall.source;

/** Possible offer wall types. */
@Deprecated
public enum OfferWallType2 {
  OFFER_WALL("ofw"),
  UNKNOWN("unknown");

  public final String label;

  OfferWallType2(String label) {
    this.label = label;
  }

  public static OfferWallType2[] types() {
    return new OfferWallType2[] {OFFER_WALL, UNKNOWN};
  }

  @Override
  public String toString() {
    return label;
  }
}
