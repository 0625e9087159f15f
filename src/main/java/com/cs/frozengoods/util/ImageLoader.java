/*
 * Static Glide helpers give each kind of picture a fixed look (plain, rounded, cropped, round),
 * and the same helpers back the picture picker's ImageEngine callbacks, so picker thumbnails share
 * those looks.
 */
package com.cs.frozengoods.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

/**
 * Glide shortcuts for the app's images; also the picture picker's image engine.
 */
public class ImageLoader implements ImageEngine {

    /** Plain image. */
    public static void defaultWith(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    /** Goods tile with small rounded corners. */
    public static void cornerWith(Context context, String url, ImageView imageView) {
        // CenterCrop runs before RoundedCorners so the corners are cut on the cropped image; the
        // radius is 10 pixels, not dp.
        Glide.with(context).load(url).transform(new CenterCrop(), new RoundedCorners(10)).into(imageView);
    }

    /** Big tile with larger rounded corners. */
    public static void cornerWith2(Context context, String url, ImageView imageView) {
        // Same chain with a 20-pixel radius.
        Glide.with(context).load(url).transform(new CenterCrop(), new RoundedCorners(20)).into(imageView);
    }

    /** Background picture filling its view. */
    public static void bgWith(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).centerCrop().into(imageView);
    }

    /** Round avatar. */
    public static void headWith(Context context, String url, ImageView imageView) {
        // circleCrop crops to a centred square and masks it to a circle.
        Glide.with(context).load(url).circleCrop().into(imageView);
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        defaultWith(context, url, imageView);
    }

    /**
     * The long-image view and the completion callback are not used here; the image always goes to
     * imageView and the callback is not invoked.
     */
    @Override
    public void loadImage(Context context, String url, ImageView imageView, SubsamplingScaleImageView longImageView,
                          OnImageCompleteCallback callback) {
        defaultWith(context, url, imageView);
    }

    @Override
    public void loadFolderImage(Context context, String url, ImageView imageView) {
        cornerWith(context, url, imageView);
    }

    @Override
    public void loadGridImage(Context context, String url, ImageView imageView) {
        // Grid cells use the centre-cropped look so every thumbnail fills its cell.
        bgWith(context, url, imageView);
    }
}
