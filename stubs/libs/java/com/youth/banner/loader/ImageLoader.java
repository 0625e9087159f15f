// Stand-in for Banner 1.x (com.youth.banner.loader.ImageLoader), written for this app: only the members it calls.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/**
 * Loads one banner image into the view the banner made for it. The app's GlideImageLoader extends
 * this and implements displayImage.
 */
public abstract class ImageLoader {

    /**
     * Makes the view of one page; the banner calls it once per image.
     */
    public ImageView createImageView(Context context) {
        return new ImageView(context);
    }

    /**
     * Shows path (one element of the list given to Banner.setImages) in imageView.
     */
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
