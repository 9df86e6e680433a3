// Stand-in for the jyOs SDK's native image asset (renamed Prebid-style SDK); not the real SDK.
package com.fendedor.sdk;

public class ImageAsset {

    public enum ImageType {
        ICON, MAIN
    }

    public final int width;
    public final int height;
    public final int minWidth;
    public final int minHeight;
    public ImageType type;
    public boolean required;

    public ImageAsset(int width, int height, int minWidth, int minHeight) {
        this.width = width;
        this.height = height;
        this.minWidth = minWidth;
        this.minHeight = minHeight;
    }

    public void setType(ImageType type) {
        this.type = type;
    }

    public void setRequired(boolean required) {
        this.required = required;
    }
}
