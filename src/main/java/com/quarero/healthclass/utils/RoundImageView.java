/*
 * Draws the ImageView's usual content through a circular clip centred in the view, whose diameter
 * is the shorter side.
 */
package com.quarero.healthclass.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView that draws its image clipped to a circle.
 */
public class RoundImageView extends ImageView {
    private Path mPath = new Path();

    public RoundImageView(Context context) {
        super(context);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Rebuilt on every draw, so a size change gives a new circle. The one Path object is
        // reused.
        mPath.reset();
        mPath.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
        // save and restore keep the clip from reaching anything drawn on this canvas after the
        // image.
        canvas.save();
        canvas.clipPath(mPath);
        super.onDraw(canvas);
        canvas.restore();
    }
}
