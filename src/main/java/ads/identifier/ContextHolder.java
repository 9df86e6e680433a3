/*
 * Holds a caller-supplied Context in a public, reassignable field.
 */
package ads.identifier;

import android.content.Context;

public class ContextHolder {
    /**
     * 上下文，外部传进来。
     */
    public Context context;

    public ContextHolder(Context context) {
        this.context = context;
    }
}
