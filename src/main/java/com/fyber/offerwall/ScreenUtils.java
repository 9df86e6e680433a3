/*
 * Gives screen facts from a Context: a lazily computed large-screen flag and a dp-to-pixel
 * conversion. The display density is read once in the constructor, while the large-screen flag is
 * computed on the first isLargeScreen() call and cached.
 */
package com.fyber.offerwall;

import android.content.Context;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ScreenUtils {
    public final Context context;
    public final Lazy largeScreen;
    public final float density;

    public ScreenUtils(Context context) {
        // Screen layout size class of "large" or bigger
        final class LargeScreenCheck extends Lambda implements Function0 {
            @Override
            public final Object invoke() {
                // Masking with 15 keeps only the screen-size bits of screenLayout before the
                // comparison with 3.
                return Boolean.valueOf((ScreenUtils.this.context.getResources().getConfiguration().screenLayout & 15) >= 3);
            }

            public LargeScreenCheck() {
                super(0);
            }
        }
        // Display is exactly 300x250 pixels in either orientation
        final class BannerSizeCheck extends Lambda implements Function0 {
            @Override
            public final Object invoke() {
                return Boolean.valueOf((ScreenUtils.this.context.getResources().getDisplayMetrics().widthPixels == 300 && ScreenUtils.this.context.getResources().getDisplayMetrics().heightPixels == 250) || (ScreenUtils.this.context.getResources().getDisplayMetrics().widthPixels == 250 && ScreenUtils.this.context.getResources().getDisplayMetrics().heightPixels == 300));
            }

            public BannerSizeCheck() {
                super(0);
            }
        }
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        this.largeScreen = LazyKt.lazy(new LargeScreenCheck());
        LazyKt.lazy(new BannerSizeCheck());
        // The density is captured once, so conversions do not follow later configuration changes.
        this.density = context.getResources().getDisplayMetrics().density;
    }

    public final int dpToPx(int i) {
        // Adding 0.5 rounds instead of truncating: at density 1.5, 3 dp gives 4.5 + 0.5 = 5.0, so
        // 5 px, and 10 dp gives 15.5, so 15 px.
        return (int) ((i * this.density) + 0.5f);
    }

    public final boolean isLargeScreen() {
        return ((Boolean) this.largeScreen.getValue()).booleanValue();
    }
}
