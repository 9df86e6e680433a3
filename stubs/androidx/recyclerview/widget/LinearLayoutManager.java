// Stand-in for androidx.recyclerview (AAR, not on Maven Central): the vertical list layout that the
// RecyclerView stand-in always uses.
package androidx.recyclerview.widget;

import android.content.Context;

public class LinearLayoutManager extends RecyclerView.LayoutManager {

    public LinearLayoutManager(Context context) {
    }

    public boolean getReverseLayout() {
        return false;
    }
}
