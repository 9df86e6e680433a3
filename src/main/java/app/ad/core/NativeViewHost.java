/*
 * Gives subclasses a public field for a native view and a final getter that refuses to hand the
 * view out before that field is set.
 */
package app.ad.core;

import com.dalveren.sdk.FunNativeView;

import app.ad.util.StringDecoder;

public abstract class NativeViewHost extends AdViewContainer {
    public FunNativeView view;

    @Override
    public final FunNativeView getView() {
        // Throws IllegalStateException while the field is still null, so callers never receive a
        // null view.
        if (view == null) {
            throw new IllegalStateException(StringDecoder.decode("", ""));
        }
        return view;
    }

    protected NativeViewHost() {
        super(null);
    }
}
