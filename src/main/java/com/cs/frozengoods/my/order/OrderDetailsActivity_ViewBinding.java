/*
 * Looks up the order-detail screen's views under a given root view, stores them in
 * OrderDetailsActivity's fields, and routes clicks on five of them to the activity's single
 * onClick; unbind later undoes both. Each lookup goes through Butterknife's Utils, which throws
 * when an id is missing or the view has the wrong type, so the layout must already be in place
 * before construction. The five clickable views are also kept in this object's own view fields,
 * because unbind needs them to detach listeners even where the activity has no field for the view,
 * as with black.
 */
package com.cs.frozengoods.my.order;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cs.frozengoods.R;

public class OrderDetailsActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  private OrderDetailsActivity target;

  private View view7f0801bb;

  private View view7f0800bc;

  private View view7f080148;

  private View view7f0801ba;

  private View view7f080076;

  /**
   * Uses the window's decor view as the search root, so every id is looked up across the whole
   * window content.
   */
  public OrderDetailsActivity_ViewBinding(OrderDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OrderDetailsActivity_ViewBinding(final OrderDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.order_price = Utils.findRequiredViewAsType(source, R.id.order_price, "field 'order_price'", TextView.class);
    target.order_sn = Utils.findRequiredViewAsType(source, R.id.order_sn, "field 'order_sn'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    target.goods_price = Utils.findRequiredViewAsType(source, R.id.goods_price, "field 'goods_price'", TextView.class);
    target.transport = Utils.findRequiredViewAsType(source, R.id.transport, "field 'transport'", TextView.class);
    target.order_price2 = Utils.findRequiredViewAsType(source, R.id.order_price2, "field 'order_price2'", TextView.class);
    target.text1 = Utils.findRequiredViewAsType(source, R.id.text1, "field 'text1'", TextView.class);
    // quxiao, delect, liji_fukuan and queren_shouhuo are each fetched once with findRequiredView,
    // cast for the field, remembered for unbind and given a listener; zaici only gets its field
    // and has no click handler here.
    view = Utils.findRequiredView(source, R.id.quxiao, "field 'quxiao' and method 'onClick'");
    target.quxiao = Utils.castView(view, R.id.quxiao, "field 'quxiao'", Button.class);
    view7f0801bb = view;
    // DebouncingOnClickListener drops clicks that arrive before its re-enable step has run on the
    // main thread, so a quick double tap reaches onClick once; the activity tells the buttons
    // apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.zaici = Utils.findRequiredViewAsType(source, R.id.zaici, "field 'zaici'", Button.class);
    view = Utils.findRequiredView(source, R.id.delect, "field 'delect' and method 'onClick'");
    target.delect = Utils.castView(view, R.id.delect, "field 'delect'", Button.class);
    view7f0800bc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.liji_fukuan, "field 'liji_fukuan' and method 'onClick'");
    target.liji_fukuan = Utils.castView(view, R.id.liji_fukuan, "field 'liji_fukuan'", Button.class);
    view7f080148 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.queren_shouhuo, "field 'queren_shouhuo' and method 'onClick'");
    target.queren_shouhuo = Utils.castView(view, R.id.queren_shouhuo, "field 'queren_shouhuo'", Button.class);
    view7f0801ba = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.address2 = Utils.findRequiredViewAsType(source, R.id.address2, "field 'address2'", TextView.class);
    target.transport_sn = Utils.findRequiredViewAsType(source, R.id.transport_sn, "field 'transport_sn'", TextView.class);
    target.company = Utils.findRequiredViewAsType(source, R.id.company, "field 'company'", TextView.class);
    target.payment = Utils.findRequiredViewAsType(source, R.id.payment, "field 'payment'", TextView.class);
    target.wuliu = Utils.findRequiredViewAsType(source, R.id.wuliu, "field 'wuliu'", CardView.class);
    target.xufukuan = Utils.findRequiredViewAsType(source, R.id.xufukuan, "field 'xufukuan'", TextView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    // black has no field in the activity; only its listener is set, so the reference kept here is
    // the sole handle unbind has to clear it.
    view = Utils.findRequiredView(source, R.id.black, "method 'onClick'");
    view7f080076 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OrderDetailsActivity target = this.target;
    // Clearing target before anything else makes any second call throw here instead of touching
    // fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null and must not be used.
    target.recyclerView = null;
    target.address = null;
    target.order_price = null;
    target.order_sn = null;
    target.date = null;
    target.goods_price = null;
    target.transport = null;
    target.order_price2 = null;
    target.text1 = null;
    target.quxiao = null;
    target.zaici = null;
    target.delect = null;
    target.liji_fukuan = null;
    target.queren_shouhuo = null;
    target.address2 = null;
    target.transport_sn = null;
    target.company = null;
    target.payment = null;
    target.wuliu = null;
    target.xufukuan = null;
    target.text = null;

    // Each listener is an anonymous class that holds target, so detaching it stops the views from
    // keeping the activity reachable.
    view7f0801bb.setOnClickListener(null);
    view7f0801bb = null;
    view7f0800bc.setOnClickListener(null);
    view7f0800bc = null;
    view7f080148.setOnClickListener(null);
    view7f080148 = null;
    view7f0801ba.setOnClickListener(null);
    view7f0801ba = null;
    view7f080076.setOnClickListener(null);
    view7f080076 = null;
  }
}
