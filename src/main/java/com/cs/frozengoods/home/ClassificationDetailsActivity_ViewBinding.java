/*
 * Connects ClassificationDetailsActivity's detail-page views to its fields and funnels eight
 * clickable views into its single onClick, which must tell them apart by view id. The constructor
 * fills the fields from views found below the given source root. car and shoucang are both fields
 * and click targets, while the other six clickables are held only by this binding. unbind reverses
 * everything once: it nulls all fifteen activity fields and detaches the eight listeners, and a
 * second call throws.
 */
package com.cs.frozengoods.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cs.frozengoods.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

/**
 * Binds ClassificationDetailsActivity's views and sends eight click targets to its single onClick.
 * btnReduce, tvCount and btnAdd are not bound here: they come from the spec dialog.
 */
public class ClassificationDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Set once in the constructor; unbind nulls it and reads null as already cleared.
     */
    private ClassificationDetailsActivity target;

    /**
     * These views are kept only so that unbind can detach their click listeners.
     */
    private View carView;
    private View shoucangView;
    private View blackView;
    private View kefuView;
    private View fenxiangView;
    private View lijigongmaiView;
    private View buttonJiarugouwucheView;
    private View selectView;

    /**
     * Looks views up from the window's decor view, so the bound ids must be somewhere in the
     * activity's content.
     */
    public ClassificationDetailsActivity_ViewBinding(ClassificationDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each required lookup throws on a missing id or wrong view type, with an error naming the
     * field or method from its description string. Views bound before the failing one stay
     * assigned.
     */
    public ClassificationDetailsActivity_ViewBinding(final ClassificationDetailsActivity target, View source) {
        this.target = target;

        View view;
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
        // A view that is both a field and a click target is looked up once as a plain View.
        // castView then checks its type for the field, so the same object fills target.car and
        // gets the listener.
        view = Utils.findRequiredView(source, R.id.car, "field 'car' and method 'onClick'");
        target.car = Utils.castView(view, R.id.car, "field 'car'", ImageView.class);
        carView = view;
        // The listener passes the clicked view itself, so onClick receives the car view and can
        // switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.recyclerView_image = Utils.findRequiredViewAsType(source, R.id.recyclerView_image, "field 'recyclerView_image'", RecyclerView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.describe = Utils.findRequiredViewAsType(source, R.id.describe, "field 'describe'", TextView.class);
        target.goods_price = Utils.findRequiredViewAsType(source, R.id.goods_price, "field 'goods_price'", TextView.class);
        target.yuan_price = Utils.findRequiredViewAsType(source, R.id.yuan_price, "field 'yuan_price'", TextView.class);
        target.salenum = Utils.findRequiredViewAsType(source, R.id.salenum, "field 'salenum'", TextView.class);
        target.transport = Utils.findRequiredViewAsType(source, R.id.transport, "field 'transport'", TextView.class);
        target.is_score = Utils.findRequiredViewAsType(source, R.id.is_score, "field 'is_score'", TextView.class);
        target.intro = Utils.findRequiredViewAsType(source, R.id.intro, "field 'intro'", TextView.class);
        // shoucang follows the same find-then-cast pattern as car. Its view is also kept in
        // shoucangView, so unbind can still reach the listener after target.shoucang has been
        // nulled.
        view = Utils.findRequiredView(source, R.id.shoucang, "field 'shoucang' and method 'onClick'");
        target.shoucang = Utils.castView(view, R.id.shoucang, "field 'shoucang'", ImageView.class);
        shoucangView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.recyclerView_menu = Utils.findRequiredViewAsType(source, R.id.recyclerView_menu, "field 'recyclerView_menu'", RecyclerView.class);
        target.select_tv = Utils.findRequiredViewAsType(source, R.id.select_tv, "field 'select_tv'", TextView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        // From here on the click targets have no field in the activity; only this binding's View
        // fields hold them.
        view = Utils.findRequiredView(source, R.id.black, "method 'onClick'");
        blackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.kefu, "method 'onClick'");
        kefuView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.fenxiang, "method 'onClick'");
        fenxiangView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.lijigongmai, "method 'onClick'");
        lijigongmaiView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.button_jiarugouwuche, "method 'onClick'");
        buttonJiarugouwucheView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // select is a different id from select_tv, bound above; only select gets a listener.
        view = Utils.findRequiredView(source, R.id.select, "method 'onClick'");
        selectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ClassificationDetailsActivity target = this.target;
        // A second unbind throws, because target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Fields are cleared before listeners are detached. The listeners are reached through the
        // stored views, not the activity fields, so nulling car and shoucang first does no harm.
        target.banner = null;
        target.car = null;
        target.recyclerView_image = null;
        target.title = null;
        target.describe = null;
        target.goods_price = null;
        target.yuan_price = null;
        target.salenum = null;
        target.transport = null;
        target.is_score = null;
        target.intro = null;
        target.shoucang = null;
        target.recyclerView_menu = null;
        target.select_tv = null;
        target.refreshLayout = null;

        // Detaching the listeners releases the activity reference held by the anonymous listeners.
        carView.setOnClickListener(null);
        carView = null;
        shoucangView.setOnClickListener(null);
        shoucangView = null;
        blackView.setOnClickListener(null);
        blackView = null;
        kefuView.setOnClickListener(null);
        kefuView = null;
        fenxiangView.setOnClickListener(null);
        fenxiangView = null;
        lijigongmaiView.setOnClickListener(null);
        lijigongmaiView = null;
        buttonJiarugouwucheView.setOnClickListener(null);
        buttonJiarugouwucheView = null;
        selectView.setOnClickListener(null);
        selectView = null;
    }
}
