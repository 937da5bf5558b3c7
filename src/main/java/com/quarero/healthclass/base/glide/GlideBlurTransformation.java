package com.quarero.healthclass.base.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Glide变换: a blurred copy of the image. The image is first shrunk by sampling, then blurred with
 * radius (a box blur, run horizontally and vertically), so the blur is cheap and strong.
 */
public class GlideBlurTransformation extends BitmapTransformation {
    private int mRadius;
    private int mSampling;

    public GlideBlurTransformation(Context context, int radius, int sampling) {
        super(context);
        this.mRadius = radius;
        this.mSampling = sampling;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // mSampling must be at least 1. The max keeps at least 1 px, so 1080x720 at sampling 4
        // gives 270x180, and a 2 px image still gives 1x1.
        int width = Math.max(1, toTransform.getWidth() / mSampling);
        int height = Math.max(1, toTransform.getHeight() / mSampling);
        Bitmap bitmap = pool.get(width, height, Bitmap.Config.ARGB_8888);
        if (bitmap == null) {
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(bitmap);
        // Shrinks the drawing so the whole source fits the small bitmap. FILTER_BITMAP_FLAG
        // smooths the downscale.
        canvas.scale(1f / mSampling, 1f / mSampling);
        canvas.drawBitmap(toTransform, 0, 0, new Paint(Paint.FILTER_BITMAP_FLAG));

        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        int[] blurred = new int[pixels.length];
        // Horizontal pass: along rows, neighbours 1 apart, rows width apart.
        boxBlur(pixels, blurred, width, height, 1, width);
        // Vertical pass: along columns, neighbours width apart, columns 1 apart. The result lands
        // back in pixels.
        boxBlur(blurred, pixels, height, width, width, 1);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    /**
     * Averages each pixel with its neighbours up to mRadius away along one direction: lines of
     * length len, step apart in the array, lineStep apart from each other.
     */
    private void boxBlur(int[] in, int[] out, int len, int lines, int step, int lineStep) {
        for (int line = 0; line < lines; line++) {
            int base = line * lineStep;
            for (int i = 0; i < len; i++) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                // The window is clipped at the edges. With radius 2, pixel 0 averages only pixels
                // 0 to 2.
                for (int k = Math.max(0, i - mRadius); k <= Math.min(len - 1, i + mRadius); k++) {
                    int c = in[base + k * step];
                    a += c >>> 24;
                    r += (c >> 16) & 0xff;
                    g += (c >> 8) & 0xff;
                    b += c & 0xff;
                    n++;
                }
                // Integer average per channel, alpha included. n is the count of samples actually
                // taken.
                out[base + i * step] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | (b / n);
            }
        }
    }

    @Override
    public String getId() {
        // Both parameters are in the id, so cached results for different radius or sampling are
        // kept apart.
        return "GlideBlurTransformation(radius=" + mRadius + ", sampling=" + mSampling + ")";
    }
}
