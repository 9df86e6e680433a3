package links;

import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

// Stand-in for Firebase Dynamic Links (renamed FirebaseDynamicLinks): no link service here, so the
// link of an intent is its own data uri; an intent without one gives no link (null).
public final class DynamicLinkClient {
    private static final DynamicLinkClient INSTANCE = new DynamicLinkClient();

    public static DynamicLinkClient instance() {
        return INSTANCE;
    }

    public Task<LinkData> getDynamicLink(Intent intent) {
        if (intent == null || intent.getData() == null) return Tasks.forResult(null);
        return Tasks.forResult(new LinkData(intent.getData()));
    }
}
