// Stand-in for Amazon APS's DTBAdNetwork; not the real SDK.
package com.amazon.device.ads;

public enum DTBAdNetwork {
    MAX, IRON_SOURCE, OTHER
}
