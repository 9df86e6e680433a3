/*
 * A Picasso transformation that crops the centre square of a bitmap, rounds its corners and
 * recycles the input.
 */
package transform;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.squareup.picasso.Transformation;

/**
 * Shapes a recommended app's icon: a square cut from the middle, with rounded corners.
 */
public class IconTransformation implements Transformation {

    @Override
    public Bitmap transform(Bitmap source) {
        int size = Math.min(source.getWidth(), source.getHeight());
        // A 100x60 source gives size 60 and a crop that starts at x 20, y 0.
        Bitmap square = Bitmap.createBitmap(source, (source.getWidth() - size) / 2, (source.getHeight() - size) / 2, size, size);
        Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(square, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        // The corner radius is a fifth of the side, so a 60 px icon gets 12 px.
        float radius = size / 5f;
        new Canvas(output).drawRoundRect(new RectF(0, 0, size, size), radius, radius, paint);
        // createBitmap may return the source itself when nothing is cut, so the same bitmap is
        // recycled only once.
        if (square != source) {
            square.recycle();
        }
        source.recycle();
        return output;
    }

    @Override
    public String key() {
        return "icon";
    }
}
