// Stand-in for androidx.webkit WebViewClientCompat (an AAR, not to be had here): the platform WebViewClient.
package androidx.webkit;

import android.webkit.WebViewClient;

public class WebViewClientCompat extends WebViewClient {
}
