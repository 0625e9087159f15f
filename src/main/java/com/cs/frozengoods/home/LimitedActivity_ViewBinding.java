/*
 * Assigns LimitedActivity's bound fields from the window's views and sends the back view's clicks
 * to LimitedActivity.onClick, which finishes the screen. unbind clears those fields once, and a
 * second call throws.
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

/**
 * Binds LimitedActivity's list, refresh layout, empty placeholder and back button.
 * unbind drops them again.
 */
public class LimitedActivity_ViewBinding implements Unbinder {
  private LimitedActivity target;

  /**
   * Kept only so that unbind can remove the back view's listener.
   */
  private View viewBlack;

  public LimitedActivity_ViewBinding(LimitedActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A missing id or wrong view type makes the required lookup throw, with an error naming the
   * field from its description string.
   */
  public LimitedActivity_ViewBinding(final LimitedActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.zanwushuju = Utils.findRequiredViewAsType(source, R.id.zanwushuju, "field 'zanwushuju'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.black, "method 'onClick'");
    viewBlack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LimitedActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // LimitedActivity's network callback checks refreshLayout for null because of this clearing.
    target.recyclerView = null;
    target.refreshLayout = null;
    target.zanwushuju = null;

    // Removing the listener drops the anonymous class's hold on the activity.
    viewBlack.setOnClickListener(null);
    viewBlack = null;
  }
}
