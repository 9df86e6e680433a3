/*
 * Each instance holds template settings (the init fields) plus the live position, speed, wind and
 * size of one drawn disc. A FallingView keeps one template built by Builder, calls copy once per
 * coin with its own size, and then calls drawObject every frame. drawObject advances the state and
 * calls reset to start a coin again above the top. One shared Random feeds all the random choices.
 */
package com.hjq.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.Random;

/**
 * One falling coin of a FallingView: its speed, size and wind (each fixed or random), drawn as a gold disc.
 */
public class FallObject {

    /**
     * Shared by all coins for start place, size, speed, wind and wind flips.
     */
    private static final Random RANDOM = new Random();

    public int initSpeed;
    public boolean isSpeedRandom;
    public int initWidth;
    public int initHeight;
    public boolean isSizeRandom;
    public int initWind;
    public boolean isWindRandom;
    public boolean isWindChange;

    public float presentX;
    public float presentY;
    public float presentSpeed;
    public float presentWind;
    public int width;
    public int height;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public FallObject(Builder builder) {
        initSpeed = builder.speed;
        isSpeedRandom = builder.isSpeedRandom;
        initWidth = builder.width;
        initHeight = builder.height;
        isSizeRandom = builder.isSizeRandom;
        initWind = builder.wind;
        isWindRandom = builder.isWindRandom;
        isWindChange = builder.isWindChange;
        paint.setColor(0xFFFFC107);
    }

    /** A copy starting at a random place of a parentWidth x parentHeight area. */
    public FallObject copy(int parentWidth, int parentHeight) {
        // The copy is rebuilt from this object's template settings, so it draws its own random
        // values; the Builder ignores its context, so null is passed.
        FallObject object = new FallObject(new Builder(null).setSpeed(initSpeed, isSpeedRandom)
                .setSize(initWidth, initHeight, isSizeRandom).setWind(initWind, isWindRandom, isWindChange));
        // The start height is random between -parentHeight and -1, so the coins begin spread out
        // above the top. Example: height 800 gives -800 to -1. Math.max keeps nextInt from
        // receiving zero while the view has no size.
        object.reset(parentWidth, parentHeight, RANDOM.nextInt(Math.max(1, parentHeight)) - parentHeight);
        return object;
    }

    private void reset(int parentWidth, int parentHeight, float startY) {
        // The scale ranges from 0.5 up to 1.0. Example: width 50 gives 25 to 50, and Math.max
        // keeps at least one pixel.
        float scale = isSizeRandom ? 0.5f + RANDOM.nextFloat() / 2 : 1f;
        width = Math.max(1, (int) (initWidth * scale));
        height = Math.max(1, (int) (initHeight * scale));
        // The random speed ranges from half up to one and a half times initSpeed. Example: 10
        // gives 5 to 15 pixels a frame.
        presentSpeed = isSpeedRandom ? initSpeed * (0.5f + RANDOM.nextFloat()) : initSpeed;
        // The random wind ranges between -initWind and initWind, so coins drift either way.
        // Example: 20 gives -20 to 20.
        presentWind = isWindRandom ? initWind * (RANDOM.nextFloat() * 2 - 1) : initWind;
        presentX = RANDOM.nextInt(Math.max(1, parentWidth));
        presentY = startY;
    }

    /** Moves one step and draws; starts again above the top once it left the area. */
    public void drawObject(Canvas canvas, int parentWidth, int parentHeight) {
        presentY += presentSpeed;
        // The wind moves the coin a tenth of its value per frame. Example: wind 20 shifts it 2
        // pixels.
        presentX += presentWind / 10f;
        // There is a one-in-twenty chance per frame of reversing the drift.
        if (isWindChange && RANDOM.nextInt(20) == 0) {
            presentWind = -presentWind;
        }
        // A coin restarts once it passes the bottom or lies a full width beyond either side; it
        // then starts just above the top at -height.
        if (presentY > parentHeight || presentX < -width || presentX > parentWidth + width) {
            reset(parentWidth, parentHeight, -height);
        }
        canvas.drawOval(presentX, presentY, presentX + width, presentY + height, paint);
    }

    public static final class Builder {
        public int speed = 10;
        public boolean isSpeedRandom;
        public int width = 50;
        public int height = 50;
        public boolean isSizeRandom;
        public int wind;
        public boolean isWindRandom;
        public boolean isWindChange;

        public Builder(Context context) {
        }

        public Builder setSpeed(int speed, boolean isRandom) {
            this.speed = speed;
            this.isSpeedRandom = isRandom;
            return this;
        }

        public Builder setSize(int width, int height, boolean isRandom) {
            this.width = width;
            this.height = height;
            this.isSizeRandom = isRandom;
            return this;
        }

        public Builder setWind(int wind, boolean isRandom, boolean isChange) {
            this.wind = wind;
            this.isWindRandom = isRandom;
            this.isWindChange = isChange;
            return this;
        }

        public FallObject build() {
            return new FallObject(this);
        }
    }
}
