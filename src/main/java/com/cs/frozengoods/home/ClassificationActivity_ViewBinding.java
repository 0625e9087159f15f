/*
 * Wires ClassificationActivity's views and clicks in one pass and undoes them in unbind. The
 * constructor finds six views by id and writes them straight into the activity's fields. It then
 * attaches debounced listeners to the back and search views, and both forward each click to the
 * activity's onClick, which tells them apart by view id. unbind must follow the constructor and
 * may run only once; it nulls the activity's fields and detaches both listeners.
 */
package com.cs.frozengoods.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cs.frozengoods.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds ClassificationActivity's views and sends the back and search clicks to its onClick.
 */
public class ClassificationActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind, so null marks the binding as already cleared.
     */
    private ClassificationActivity target;

    /**
     * These views are kept only so that unbind can detach their click listeners.
     */
    private View blackView;
    private View searchView;

    /**
     * Looks views up from the window's decor view, so the bound ids must be somewhere in the
     * activity's content.
     */
    public ClassificationActivity_ViewBinding(ClassificationActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * All lookups search below source. A missing id or a view of the wrong type makes the Utils
     * call throw, with an error naming the field or method from the description string, so binding
     * stops at the first bad view.
     */
    public ClassificationActivity_ViewBinding(final ClassificationActivity target, View source) {
        this.target = target;

        View view;
        target.lvFenleiLeft = Utils.findRequiredViewAsType(source, R.id.lv_fenlei_left, "field 'lvFenleiLeft'", RecyclerView.class);
        target.lvFenleiRight = Utils.findRequiredViewAsType(source, R.id.lv_fenlei_right, "field 'lvFenleiRight'", RecyclerView.class);
        target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
        target.taocan = Utils.findRequiredViewAsType(source, R.id.taocan, "field 'taocan'", TextView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.zanwushuju = Utils.findRequiredViewAsType(source, R.id.zanwushuju, "field 'zanwushuju'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.black, "method 'onClick'");
        blackView = view;
        // DebouncingOnClickListener drops clicks that arrive before it re-enables itself, so a
        // quick double tap reaches onClick once.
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
    }

    @Override
    public void unbind() {
        ClassificationActivity target = this.target;
        // A second unbind throws, because target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // With the fields cleared, the activity no longer holds its views after unbind, and any
        // later use of them sees null.
        target.lvFenleiLeft = null;
        target.lvFenleiRight = null;
        target.image = null;
        target.taocan = null;
        target.refreshLayout = null;
        target.zanwushuju = null;

        // Detaching the listeners releases the activity reference held by the anonymous listeners.
        blackView.setOnClickListener(null);
        blackView = null;
        searchView.setOnClickListener(null);
        searchView = null;
    }
}
