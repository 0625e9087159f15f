/*
 * Binds ChangePhone1Activity's two input fields and two code buttons, and routes taps on the send,
 * back and finish views to its onClick. It keeps those three clicked views so unbind can remove
 * their listeners and null every field it set.
 */
package com.cs.frozengoods.my;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cs.frozengoods.R;

public class ChangePhone1Activity_ViewBinding implements Unbinder {
  private ChangePhone1Activity target;

  private View view7f080076;

  private View view7f0801fe;

  private View view7f0800e1;

  @UiThread
  public ChangePhone1Activity_ViewBinding(ChangePhone1Activity target) {
    // With no explicit root, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePhone1Activity_ViewBinding(final ChangePhone1Activity target, View source) {
    this.target = target;

    View view;
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
    target.code = Utils.findRequiredViewAsType(source, R.id.code, "field 'code'", EditText.class);
    // send_code_tv is both a field and a click target, so it is found once as a plain View and
    // then cast to Button for the field.
    view = Utils.findRequiredView(source, R.id.send_code_tv, "field 'send_code_tv' and method 'onClick'");
    target.send_code_tv = Utils.castView(view, R.id.send_code_tv, "field 'send_code_tv'", Button.class);
    view7f0801fe = view;
    // DebouncingOnClickListener drops rapid repeat taps, which keeps one press from sending two
    // SMS requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // send_code_tv2 gets no listener, matching its absence from the activity's click list.
    target.send_code_tv2 = Utils.findRequiredViewAsType(source, R.id.send_code_tv2, "field 'send_code_tv2'", Button.class);
    view = Utils.findRequiredView(source, R.id.black, "method 'onClick'");
    view7f080076 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The finish view only triggers onClick and is not kept as a field on the activity.
    view = Utils.findRequiredView(source, R.id.finish, "method 'onClick'");
    view7f0800e1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePhone1Activity target = this.target;
    // A second unbind throws, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All four view fields read null after this, including both buttons the countdown updates.
    target.phone = null;
    target.code = null;
    target.send_code_tv = null;
    target.send_code_tv2 = null;

    // Each stored view has its listener removed so it no longer calls into the activity.
    view7f0801fe.setOnClickListener(null);
    view7f0801fe = null;
    view7f080076.setOnClickListener(null);
    view7f080076 = null;
    view7f0800e1.setOnClickListener(null);
    view7f0800e1 = null;
  }
}
