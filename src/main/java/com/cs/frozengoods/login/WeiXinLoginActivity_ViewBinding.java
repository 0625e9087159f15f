/*
 * Binds WeiXinLoginActivity: it fills xuanze_img and gives R.id.linear, R.id.black and R.id.login
 * each a debouncing click listener that forwards to target.OnClick, which tells them apart by view
 * id. Each clickable view is kept in its own field so unbind can remove its listener. unbind
 * throws IllegalStateException if the bindings were already cleared.
 */
package com.cs.frozengoods.login;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cs.frozengoods.R;

public class WeiXinLoginActivity_ViewBinding implements Unbinder {
  private WeiXinLoginActivity target;

  private View view7f08014e;

  private View view7f080076;

  private View view7f08015e;

  public WeiXinLoginActivity_ViewBinding(WeiXinLoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WeiXinLoginActivity_ViewBinding(final WeiXinLoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field if the layout lacks the id or
    // the view is not an ImageView.
    target.xuanze_img = Utils.findRequiredViewAsType(source, R.id.xuanze_img, "field 'xuanze_img'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.linear, "method 'OnClick'");
    view7f08014e = view;
    // DebouncingOnClickListener drops clicks that arrive before the previous one has been handled,
    // so a quick double tap reaches OnClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.black, "method 'OnClick'");
    view7f080076 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login, "method 'OnClick'");
    view7f08015e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WeiXinLoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xuanze_img = null;

    view7f08014e.setOnClickListener(null);
    view7f08014e = null;
    view7f080076.setOnClickListener(null);
    view7f080076 = null;
    view7f08015e.setOnClickListener(null);
    view7f08015e = null;
  }
}
