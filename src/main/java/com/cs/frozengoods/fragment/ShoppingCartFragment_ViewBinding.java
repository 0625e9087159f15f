/*
 * Wires the shopping-cart fragment's layout to its fields and its click handling. The constructor
 * finds each required view in the source layout and stores it on the target fragment. It also
 * routes taps on five views to the fragment's single OnClick method, which tells them apart by the
 * clicked view. unbind reverses this once: it nulls every field the constructor set and removes
 * the five click listeners, so the fragment keeps no views after its layout is torn down. The
 * constructor must run before unbind, and unbind may run only once per instance.
 */
package com.cs.frozengoods.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cs.frozengoods.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * 购物车
 */
public class ShoppingCartFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which then treats null as the "already cleared" marker.
   */
  private ShoppingCartFragment target;

  /**
   * Clickable views are kept here rather than read back from the fragment, so unbind can detach
   * their listeners; cart_shopp_moular, gogo and clear_shixiao have no fragment field at all.
   */
  private View bianjiView;
  private View tvDelectView;
  private View cartShoppMoularView;
  private View gogoView;
  private View clearShixiaoView;

  public ShoppingCartFragment_ViewBinding(final ShoppingCartFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field when the id is missing or the
    // view has another type, so a broken layout shows up at bind time rather than as a later null.
    target.recylerview = Utils.findRequiredViewAsType(source, R.id.recylerview, "field 'recylerview'", RecyclerView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    target.linear = Utils.findRequiredViewAsType(source, R.id.linear, "field 'linear'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.bianji, "field 'bianji' and method 'OnClick'");
    target.bianji = Utils.castView(view, R.id.bianji, "field 'bianji'", TextView.class);
    bianjiView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap calls OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delect, "field 'tv_delect' and method 'OnClick'");
    target.tv_delect = Utils.castView(view, R.id.tv_delect, "field 'tv_delect'", TextView.class);
    tvDelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
    target.wushopping = Utils.findRequiredViewAsType(source, R.id.wushopping, "field 'wushopping'", LinearLayout.class);
    target.retail = Utils.findRequiredViewAsType(source, R.id.retail, "field 'retail'", LinearLayout.class);
    target.recylerview2 = Utils.findRequiredViewAsType(source, R.id.recylerview2, "field 'recylerview2'", RecyclerView.class);
    target.recylerview_menu = Utils.findRequiredViewAsType(source, R.id.recylerview_menu, "field 'recylerview_menu'", RecyclerView.class);
    target.shixiao_linear = Utils.findRequiredViewAsType(source, R.id.shixiao_linear, "field 'shixiao_linear'", LinearLayout.class);
    target.linear_gouwuche = Utils.findRequiredViewAsType(source, R.id.linear_gouwuche, "field 'linear_gouwuche'", LinearLayout.class);
    // Only a listener is bound here; the view is found by id but never stored on the fragment.
    view = Utils.findRequiredView(source, R.id.cart_shopp_moular, "method 'OnClick'");
    cartShoppMoularView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.gogo, "method 'OnClick'");
    gogoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.clear_shixiao, "method 'OnClick'");
    clearShixiaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    ShoppingCartFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recylerview = null;
    target.smartRefresh = null;
    target.linear = null;
    target.bianji = null;
    target.tv_delect = null;
    target.wushopping = null;
    target.retail = null;
    target.recylerview2 = null;
    target.recylerview_menu = null;
    target.shixiao_linear = null;
    target.linear_gouwuche = null;

    // The listeners are cleared because the anonymous listeners hold the fragment, and without
    // this the views would still reach it.
    bianjiView.setOnClickListener(null);
    bianjiView = null;
    tvDelectView.setOnClickListener(null);
    tvDelectView = null;
    cartShoppMoularView.setOnClickListener(null);
    cartShoppMoularView = null;
    gogoView.setOnClickListener(null);
    gogoView = null;
    clearShixiaoView.setOnClickListener(null);
    clearShixiaoView = null;
  }
}
