// Stand-in for the jyOs SDK's native data asset (renamed Prebid-style SDK); not the real SDK.
package com.fendedor.sdk;

public class DataAsset {

    public enum DataType {
        SPONSORED, DESC, CTATEXT
    }

    public int length;
    public DataType type;
    public boolean required;

    public void setLength(int length) {
        this.length = length;
    }

    public void setType(DataType type) {
        this.type = type;
    }

    public void setRequired(boolean required) {
        this.required = required;
    }
}
