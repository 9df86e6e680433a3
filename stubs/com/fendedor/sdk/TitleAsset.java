// Stand-in for the jyOs SDK's native title asset (renamed Prebid-style SDK); not the real SDK.
package com.fendedor.sdk;

public class TitleAsset {

    public int length;
    public boolean required;

    public void setLength(int length) {
        this.length = length;
    }

    public void setRequired(boolean required) {
        this.required = required;
    }
}
