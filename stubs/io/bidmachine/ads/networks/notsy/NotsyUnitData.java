package io.bidmachine.ads.networks.notsy;

/** Stand-in for the Notsy adapter of BidMachine (io.bidmachine notsy), only the members NotsyAdapter calls. */
public class NotsyUnitData {
    public final String adUnitId;
    public final double score;
    public final double price;

    public NotsyUnitData(String adUnitId, double score, double price) {
        this.adUnitId = adUnitId;
        this.score = score;
        this.price = price;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public double getScore() {
        return score;
    }

    public double getPrice() {
        return price;
    }
}
