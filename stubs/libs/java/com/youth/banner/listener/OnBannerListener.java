// Stand-in for Banner 1.x (com.youth.banner.listener.OnBannerListener), written for this app: only the members it calls.
package com.youth.banner.listener;

public interface OnBannerListener {

    /**
     * A tap on a page; position indexes the list given to Banner.setImages.
     */
    void OnBannerClick(int position);
}
