/*
 * Binds PaymentOrderActivity's two method images and price text, and routes clicks on the two
 * images, black and sure to the activity's onClick through debouncing listeners; unbind detaches
 * them again. Lookups throw if an id is missing or has the wrong view type, so the layout must be
 * set before this runs.
 */
package com.cs.frozengoods.my.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cs.frozengoods.R;

public class PaymentOrderActivity_ViewBinding implements Unbinder {
  private PaymentOrderActivity target;

  private View view7f0802b0;

  private View view7f080296;

  private View view7f080076;

  private View view7f080221;

  public PaymentOrderActivity_ViewBinding(PaymentOrderActivity target) {
    // Searches the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  public PaymentOrderActivity_ViewBinding(final PaymentOrderActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.zhifu_img, "field 'zhifu_img' and method 'onClick'");
    target.zhifu_img = Utils.castView(view, R.id.zhifu_img, "field 'zhifu_img'", ImageView.class);
    view7f0802b0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.weixin_img, "field 'weixin_img' and method 'onClick'");
    target.weixin_img = Utils.castView(view, R.id.weixin_img, "field 'weixin_img'", ImageView.class);
    view7f080296 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.all_price = Utils.findRequiredViewAsType(source, R.id.all_price, "field 'all_price'", TextView.class);
    // black and sure have no activity fields, so only their references are kept here for unbind to
    // clear their listeners.
    view = Utils.findRequiredView(source, R.id.black, "method 'onClick'");
    view7f080076 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sure, "method 'onClick'");
    view7f080221 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PaymentOrderActivity target = this.target;
    // Nulling target first makes a repeated unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.zhifu_img = null;
    target.weixin_img = null;
    target.all_price = null;

    // Detaching each listener drops the anonymous class that holds the activity.
    view7f0802b0.setOnClickListener(null);
    view7f0802b0 = null;
    view7f080296.setOnClickListener(null);
    view7f080296 = null;
    view7f080076.setOnClickListener(null);
    view7f080076 = null;
    view7f080221.setOnClickListener(null);
    view7f080221 = null;
  }
}
