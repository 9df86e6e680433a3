// Stand-in for Glide's DataSource (Glide is an AAR, not to be had here): where a loaded resource came from.
package com.bumptech.glide.load;

public enum DataSource {
    LOCAL, REMOTE, DATA_DISK_CACHE, RESOURCE_DISK_CACHE, MEMORY_CACHE
}
