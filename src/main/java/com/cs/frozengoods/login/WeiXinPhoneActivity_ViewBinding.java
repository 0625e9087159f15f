/*
 * Binds WeiXinPhoneActivity: it fills the phone and code EditTexts and the two Button fields, and
 * routes clicks on R.id.send_code_tv, R.id.login and R.id.black through debouncing listeners to
 * target.onClick. unbind sets the four fields to null and removes the three listeners, throwing
 * IllegalStateException on a second call.
 */
package com.cs.frozengoods.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cs.frozengoods.R;

public class WeiXinPhoneActivity_ViewBinding implements Unbinder {
  private WeiXinPhoneActivity target;

  private View view7f0801fe;

  private View view7f08015e;

  private View view7f080076;

  public WeiXinPhoneActivity_ViewBinding(WeiXinPhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WeiXinPhoneActivity_ViewBinding(final WeiXinPhoneActivity target, View source) {
    this.target = target;

    View view;
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
    target.code = Utils.findRequiredViewAsType(source, R.id.code, "field 'code'", EditText.class);
    // send_code_tv is both a field and a click source, so the view is looked up once and then cast
    // to Button; the cast throws an exception if the view is not a Button.
    view = Utils.findRequiredView(source, R.id.send_code_tv, "field 'send_code_tv' and method 'onClick'");
    target.send_code_tv = Utils.castView(view, R.id.send_code_tv, "field 'send_code_tv'", Button.class);
    view7f0801fe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // No click listener is attached here; the activity only changes this button's visibility and
    // text during the countdown.
    target.send_code_tv2 = Utils.findRequiredViewAsType(source, R.id.send_code_tv2, "field 'send_code_tv2'", Button.class);
    view = Utils.findRequiredView(source, R.id.login, "method 'onClick'");
    view7f08015e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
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
    WeiXinPhoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phone = null;
    target.code = null;
    target.send_code_tv = null;
    target.send_code_tv2 = null;

    view7f0801fe.setOnClickListener(null);
    view7f0801fe = null;
    view7f08015e.setOnClickListener(null);
    view7f08015e = null;
    view7f080076.setOnClickListener(null);
    view7f080076 = null;
  }
}
