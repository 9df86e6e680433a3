// Stand-in for the jyOs SDK's AdSize (renamed Prebid-style SDK); not the real SDK.
package adsdk.layout;

public class AdSize {

    public final int width;
    public final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
