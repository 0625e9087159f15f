/*
 * Connects the coupon screen's fields to its layout and sends taps on the back view to its
 * OnClick. unbind undoes this exactly once.
 */
package com.cs.frozengoods.home;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cs.frozengoods.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AvailableCouponsActivity_ViewBinding implements Unbinder {
  private AvailableCouponsActivity target;

  private View blackView;

  public AvailableCouponsActivity_ViewBinding(AvailableCouponsActivity target) {
    // The one-argument form binds against the activity's whole window, so every id is looked up in
    // the content the activity has set.
    this(target, target.getWindow().getDecorView());
  }

  public AvailableCouponsActivity_ViewBinding(final AvailableCouponsActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.zanwushuju = Utils.findRequiredViewAsType(source, R.id.zanwushuju, "field 'zanwushuju'", LinearLayout.class);
    // black is looked up only to attach its listener; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.black, "method 'OnClick'");
    blackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    AvailableCouponsActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.zanwushuju = null;

    // The listener is removed so the view no longer references the activity.
    blackView.setOnClickListener(null);
    blackView = null;
  }
}
