/*
 * Binds PaymentResultActivity's two panels and two text views, and sends clicks on black,
 * see_order and see_order2 to the activity's OnClick method (capital O) through debouncing
 * listeners; unbind clears fields and listeners. Each lookup throws on a missing id or wrong view
 * type.
 */
package com.cs.frozengoods.my.order;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cs.frozengoods.R;

public class PaymentResultActivity_ViewBinding implements Unbinder {
  private PaymentResultActivity target;

  private View view7f080076;

  private View view7f0801f3;

  private View view7f0801f4;

  public PaymentResultActivity_ViewBinding(PaymentResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The three clickable views have no activity fields; their references are kept only so unbind
   * can detach their listeners.
   */
  public PaymentResultActivity_ViewBinding(final PaymentResultActivity target, View source) {
    this.target = target;

    View view;
    target.payment_failure = Utils.findRequiredViewAsType(source, R.id.payment_failure, "field 'payment_failure'", LinearLayout.class);
    target.payment_success = Utils.findRequiredViewAsType(source, R.id.payment_success, "field 'payment_success'", LinearLayout.class);
    target.pay_str = Utils.findRequiredViewAsType(source, R.id.pay_str, "field 'pay_str'", TextView.class);
    target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", TextView.class);
    view = Utils.findRequiredView(source, R.id.black, "method 'OnClick'");
    view7f080076 = view;
    // DebouncingOnClickListener ignores clicks that arrive before its re-enable step has run, so a
    // quick double tap on see_order opens the order list once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.see_order, "method 'OnClick'");
    view7f0801f3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.see_order2, "method 'OnClick'");
    view7f0801f4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PaymentResultActivity target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.payment_failure = null;
    target.payment_success = null;
    target.pay_str = null;
    target.money = null;

    // Removing each listener releases the anonymous class that references the activity.
    view7f080076.setOnClickListener(null);
    view7f080076 = null;
    view7f0801f3.setOnClickListener(null);
    view7f0801f3 = null;
    view7f0801f4.setOnClickListener(null);
    view7f0801f4 = null;
  }
}
