package links;

import android.net.Uri;

// Stand-in for Firebase Dynamic Links' PendingDynamicLinkData: the resolved deep link.
public final class LinkData {
    private final Uri uri;

    public LinkData(Uri uri) {
        this.uri = uri;
    }

    public Uri getUri() {
        return uri;
    }
}
