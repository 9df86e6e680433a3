package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads (play-services-ads), only the members the com.fyber.offerwall fragment calls. */
public class AdRequest {
    public final String adString;

    public AdRequest(String adString) {
        this.adString = adString;
    }

    public static class Builder {
        public String adString;

        public Builder setAdString(String adString) {
            this.adString = adString;
            return this;
        }

        public AdRequest build() {
            return new AdRequest(adString);
        }
    }
}
