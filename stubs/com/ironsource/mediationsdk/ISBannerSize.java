// Stand-in for ironSource's ISBannerSize; not the real SDK.
package com.ironsource.mediationsdk;

/**
 * Only BANNER is defined here, while ironSource's class also offers LARGE, RECTANGLE and SMART
 * sizes.
 */
public class ISBannerSize {

    public static final ISBannerSize BANNER = new ISBannerSize(320, 50);

    private final int width;
    private final int height;
    private boolean adaptive;

    public ISBannerSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void setAdaptive(boolean adaptive) {
        this.adaptive = adaptive;
    }

    public boolean isAdaptive() {
        return adaptive;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
