/*
 * Wires HomeFragment to its inflated layout. The constructor assigns six list, banner and refresh
 * views to the fragment's fields and attaches debouncing click listeners to five views. All five
 * forward to HomeFragment.onClick, which must tell them apart by view id. unbind must run exactly
 * once; afterwards the bound fields are null and the listeners are gone.
 */
package com.cs.frozengoods.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cs.frozengoods.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

/**
 * Binds HomeFragment's views from its inflated root and sends five click targets to its single
 * onClick. recyclerView_hongbao is not bound here: it comes from the red-packet dialog.
 */
public class HomeFragment_ViewBinding implements Unbinder {
    private HomeFragment target;

    /**
     * These views are kept only so that unbind can detach their click listeners.
     */
    private View menuImgView;
    private View messageView;
    private View searchView;
    private View yudingImgView;
    private View xianshiImgView;

    /**
     * source is the fragment's inflated root. Each lookup throws if its id is missing or has the
     * wrong type, so the layout must contain all eleven ids used here.
     */
    public HomeFragment_ViewBinding(final HomeFragment target, View source) {
        this.target = target;

        // view is reused for each click target in turn; the per-target fields keep each one so
        // unbind can reach it.
        View view;
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.xianshiRecyler = Utils.findRequiredViewAsType(source, R.id.xianshi, "field 'xianshiRecyler'", RecyclerView.class);
        target.yudingRecyler = Utils.findRequiredViewAsType(source, R.id.yuding, "field 'yudingRecyler'", RecyclerView.class);
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.remen_recycle = Utils.findRequiredViewAsType(source, R.id.remen_recycle, "field 'remen_recycle'", RecyclerView.class);
        // menu_img is both a field and a click target, so one lookup serves both uses.
        view = Utils.findRequiredView(source, R.id.menu_img, "field 'menu_img' and method 'onClick'");
        target.menu_img = Utils.castView(view, R.id.menu_img, "field 'menu_img'", ImageView.class);
        menuImgView = view;
        // DebouncingOnClickListener drops a click that follows another too closely, so a quick
        // double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Message, search, yuding_img and xianshi_img have no field. Their stored view exists only
        // so unbind can clear the listener.
        view = Utils.findRequiredView(source, R.id.Message, "method 'onClick'");
        messageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.search, "method 'onClick'");
        searchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.yuding_img, "method 'onClick'");
        yudingImgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.xianshi_img, "method 'onClick'");
        xianshiImgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Reads the stored click views, which are non-null only between the constructor and the first
     * unbind.
     */
    @Override
    public void unbind() {
        HomeFragment target = this.target;
        // A second unbind throws, because target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Once these are null, any fragment code that runs after the view is gone, such as a late
        // network callback, must check for null before touching them.
        target.recyclerView = null;
        target.xianshiRecyler = null;
        target.yudingRecyler = null;
        target.banner = null;
        target.refreshLayout = null;
        target.remen_recycle = null;
        target.menu_img = null;

        // Detaching the listeners stops the views from holding the fragment through the anonymous
        // classes.
        menuImgView.setOnClickListener(null);
        menuImgView = null;
        messageView.setOnClickListener(null);
        messageView = null;
        searchView.setOnClickListener(null);
        searchView = null;
        yudingImgView.setOnClickListener(null);
        yudingImgView = null;
        xianshiImgView.setOnClickListener(null);
        xianshiImgView = null;
    }
}
