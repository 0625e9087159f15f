/*
 * ButterKnife binding for MyAddressActivity. It fills the activity's @BindView fields from the
 * view tree and routes clicks on news, black and button to the activity's onClick through
 * debouncing listeners. unbind reverses this, and it can run only once.
 */
package com.cs.frozengoods.my;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cs.frozengoods.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyAddressActivity_ViewBinding implements Unbinder {
  private MyAddressActivity target;

  /**
   * The clicked views are kept so unbind can remove their listeners.
   */
  private View newsClickView;
  private View blackClickView;
  private View buttonClickView;

  public MyAddressActivity_ViewBinding(MyAddressActivity target) {
    // Uses the window's decor view as the root, so ids are looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public MyAddressActivity_ViewBinding(final MyAddressActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if an id is missing from the layout or has the wrong view type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.zanwushuju = Utils.findRequiredViewAsType(source, R.id.zanwushuju, "field 'zanwushuju'", LinearLayout.class);
    // news is both a bound field and a click target, so a single lookup serves both.
    view = Utils.findRequiredView(source, R.id.news, "field 'news' and method 'onClick'");
    target.news = Utils.castView(view, R.id.news, "field 'news'", Button.class);
    newsClickView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.black, "method 'onClick'");
    blackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button, "method 'onClick'");
    buttonClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyAddressActivity target = this.target;
    // A second unbind throws, because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.zanwushuju = null;
    target.news = null;

    // Detaching the listeners stops the views from calling back into a finished activity.
    newsClickView.setOnClickListener(null);
    newsClickView = null;
    blackClickView.setOnClickListener(null);
    blackClickView = null;
    buttonClickView.setOnClickListener(null);
    buttonClickView = null;
  }
}
