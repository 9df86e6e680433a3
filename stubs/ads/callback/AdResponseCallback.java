// Stand-in for the jyOs SDK's native request callback (renamed Prebid-style SDK); not the real SDK.
package ads.callback;

import ads.types.LoadResult;

public interface AdResponseCallback {
    void onResult(LoadResult result);
}
