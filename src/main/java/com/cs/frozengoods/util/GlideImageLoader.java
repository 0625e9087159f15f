/*
 * Adapter the banner library calls for each slide; path goes to Glide as given and is cropped to
 * fill the slide's view.
 */
package com.cs.frozengoods.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Loads the banner's slides (URL strings) with Glide.
 */
public class GlideImageLoader extends com.youth.banner.loader.ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        Glide.with(context).load(path).centerCrop().into(imageView);
    }
}
