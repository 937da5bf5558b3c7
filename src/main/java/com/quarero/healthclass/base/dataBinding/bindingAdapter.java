/*
 * Static helpers that load images into ImageView widgets with Glide, optionally with a
 * placeholder, a blur or a circular crop. Every helper except loadResImage does nothing unless it
 * is called on the main thread. Each builds its request from the application context, so the load
 * is not tied to the calling activity's lifecycle. Each also requests a tenth-size thumbnail first
 * and caches the source data on disk, except for a refresh load.
 */
package com.quarero.healthclass.base.dataBinding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.util.Util;
import com.quarero.healthclass.base.glide.GlideBlurTransformation;
import com.quarero.healthclass.base.glide.GlideCircleTransform;

public class bindingAdapter {

    public static void loadResImage(ImageView view, int resId) {
        view.setImageResource(resId);
    }

    public static void loadImageWithDefault(ImageView view, String url, Drawable placeHolder) {
        if (Util.isOnMainThread()) {
            Glide.with(view.getContext().getApplicationContext())
                    .load(url)
                    .placeholder(placeHolder)
                    .thumbnail(0.1f)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .error(placeHolder)
                    .into(view);
        }
    }

    /**
     * The blur uses GlideBlurTransformation with the fixed arguments 25 and 5. With blur false the
     * image loads unchanged.
     */
    public static void loadFlurImage(ImageView view, String url, boolean blur) {
        Context context = view.getContext().getApplicationContext();
        if (Util.isOnMainThread()) {
            DrawableTypeRequest<String> request = Glide.with(context)
                    .load(url);
            if (blur) {
                request.bitmapTransform(new GlideBlurTransformation(context, 25, 5));
            }
            request.diskCacheStrategy(DiskCacheStrategy.SOURCE).thumbnail(0.1f).into(view);
        }
    }

    public static void loadImage(ImageView view, String url) {
        if (Util.isOnMainThread()) {
            Context context = view.getContext().getApplicationContext();
            Glide.with(context)
                    .load(url)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .thumbnail(0.1f)
                    .into(view);
        }
    }

    /**
     * Delegates with refresh set to false, so the image comes from the caches when it is there.
     */
    public static void loadRoundImage(ImageView view, String url, Drawable placeHolder, boolean round) {
        loadRoundImage(view, url, placeHolder, round, false);
    }

    public static void loadRoundImage(ImageView view, String url, Drawable placeHolder, boolean round, boolean refresh) {
        if (Util.isOnMainThread()) {
            Context context = view.getContext().getApplicationContext();
            DrawableTypeRequest<String> request = Glide.with(context)
                    .load(url);
            if (round) {
                request.bitmapTransform(new GlideCircleTransform(context));
            }
            // A null placeholder sets neither a placeholder nor an error drawable.
            if (placeHolder != null) {
                request.placeholder(placeHolder)
                        .error(placeHolder);
            }
            // Refresh turns off both disk and memory caching, so each call fetches the image again
            // instead of reusing a cached copy.
            if (refresh) {
                request.diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true);
            } else {
                request.diskCacheStrategy(DiskCacheStrategy.SOURCE);
            }
            // dontAnimate shows the result without a cross-fade from the placeholder or thumbnail.
            request.thumbnail(0.1f)
                    .dontAnimate()
                    .into(view);
        }
    }

    public static void loadRoundImage(ImageView view, String url, boolean round) {
        loadRoundImage(view, url, null, round, false);
    }

}
