// Stand-in for Picasso (AAR, not on Maven Central): a change applied to a loaded bitmap.
package com.squareup.picasso;

import android.graphics.Bitmap;

public interface Transformation {
    Bitmap transform(Bitmap source);

    String key();
}
