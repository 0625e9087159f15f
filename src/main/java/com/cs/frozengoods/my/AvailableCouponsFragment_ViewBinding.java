/*
 * Fills the three view fields of AvailableCouponsFragment from the inflated fragment view and
 * clears them again on unbind. No click listeners are attached here.
 */
package com.cs.frozengoods.my;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cs.frozengoods.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AvailableCouponsFragment_ViewBinding implements Unbinder {
  private AvailableCouponsFragment target;

  @UiThread
  public AvailableCouponsFragment_ViewBinding(AvailableCouponsFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.zanwushuju = Utils.findRequiredViewAsType(source, R.id.zanwushuju, "field 'zanwushuju'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AvailableCouponsFragment target = this.target;
    // A second unbind throws because target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, refreshLayout reads null, which the fragment's network callbacks check before
    // touching any view.
    target.recyclerView = null;
    target.refreshLayout = null;
    target.zanwushuju = null;
  }
}
