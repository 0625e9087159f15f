/*
 * Binds MyOrderActivity's three views and the one click handler shared by six controls. CLICK_IDS
 * and clickViews are parallel: the loop stores each found view at the same index as its id, and
 * unbind walks clickViews to detach the listeners. Any id missing from the source view makes the
 * constructor throw.
 */
package com.cs.frozengoods.my.order;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cs.frozengoods.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds MyOrderActivity's list, refresh layout and empty placeholder; back and the five state tabs
 * call target.onClick.
 */
public class MyOrderActivity_ViewBinding implements Unbinder {
  private static final int[] CLICK_IDS = {R.id.black, R.id.tab_all, R.id.tab10, R.id.tab20, R.id.tab30, R.id.tab40};

  private MyOrderActivity target;

  /**
   * Sized from CLICK_IDS, so adding an id to that array adds a slot here.
   */
  private View[] clickViews = new View[CLICK_IDS.length];

  public MyOrderActivity_ViewBinding(MyOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyOrderActivity_ViewBinding(final MyOrderActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.zanwushuju = Utils.findRequiredViewAsType(source, R.id.zanwushuju, "field 'zanwushuju'", LinearLayout.class);
    for (int i = 0; i < CLICK_IDS.length; i++) {
      View view = Utils.findRequiredView(source, CLICK_IDS[i], "method 'onClick'");
      clickViews[i] = view;
      // Each listener forwards the tapped view, so onClick can tell the six controls apart by id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
  }

  @Override
  public void unbind() {
    MyOrderActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.zanwushuju = null;

    for (int i = 0; i < clickViews.length; i++) {
      clickViews[i].setOnClickListener(null);
      clickViews[i] = null;
    }
  }
}
