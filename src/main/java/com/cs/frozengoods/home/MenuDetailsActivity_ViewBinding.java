package com.cs.frozengoods.home;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cs.frozengoods.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

/**
 * Binds MenuDetailsActivity's views and sends seven click targets to its single onClick. unbind
 * reverses both and may run only once.
 */
public class MenuDetailsActivity_ViewBinding implements Unbinder {
    private MenuDetailsActivity target;

    /**
     * Only views that get a click listener are kept, so unbind can detach them. Views bound only
     * to fields are not stored here.
     */
    private View view7f080205;
    private View view7f080076;
    private View view7f0800aa;
    private View view7f08008a;
    private View view7f0800db;
    private View view7f08013c;
    private View view7f080149;

    /**
     * The window's decor view is the search root, so the activity's content must be set before
     * this runs, or every required lookup fails.
     */
    public MenuDetailsActivity_ViewBinding(MenuDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MenuDetailsActivity_ViewBinding(final MenuDetailsActivity target, View source) {
        this.target = target;

        View view;
        // Each findRequired call throws if the id is missing from source or the view has another
        // type. These ids and field types must change together with the layout.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
        target.goods_name = Utils.findRequiredViewAsType(source, R.id.goods_name, "field 'goods_name'", TextView.class);
        target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
        target.webview2 = Utils.findRequiredViewAsType(source, R.id.webview2, "field 'webview2'", WebView.class);
        target.goods_price = Utils.findRequiredViewAsType(source, R.id.goods_price, "field 'goods_price'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
        // shoucang is both a field and a click target, so one lookup serves both uses.
        view = Utils.findRequiredView(source, R.id.shoucang, "field 'shoucang' and method 'onClick'");
        target.shoucang = Utils.castView(view, R.id.shoucang, "field 'shoucang'", ImageView.class);
        view7f080205 = view;
        // The debouncing listener ignores clicks that arrive before it re-enables itself on the
        // main thread, so a quick double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // black, containt2, car, fenxiang, kefu and lijigongmai have no field. Their stored view
        // exists only so unbind can clear the listener.
        view = Utils.findRequiredView(source, R.id.black, "method 'onClick'");
        view7f080076 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.containt2, "method 'onClick'");
        view7f0800aa = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.car, "method 'onClick'");
        view7f08008a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.fenxiang, "method 'onClick'");
        view7f0800db = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.kefu, "method 'onClick'");
        view7f08013c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.lijigongmai, "method 'onClick'");
        view7f080149 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Clearing target before anything else makes a second unbind throw instead of touching the
        // views again.
        MenuDetailsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After unbinding, the activity holds no view references.
        target.refreshLayout = null;
        target.banner = null;
        target.goods_name = null;
        target.webview = null;
        target.webview2 = null;
        target.goods_price = null;
        target.recyclerView = null;
        target.nestedScrollView = null;
        target.shoucang = null;

        // Each anonymous listener captures target, so it is removed to stop the views from keeping
        // the activity reachable.
        view7f080205.setOnClickListener(null);
        view7f080205 = null;
        view7f080076.setOnClickListener(null);
        view7f080076 = null;
        view7f0800aa.setOnClickListener(null);
        view7f0800aa = null;
        view7f08008a.setOnClickListener(null);
        view7f08008a = null;
        view7f0800db.setOnClickListener(null);
        view7f0800db = null;
        view7f08013c.setOnClickListener(null);
        view7f08013c = null;
        view7f080149.setOnClickListener(null);
        view7f080149 = null;
    }
}
