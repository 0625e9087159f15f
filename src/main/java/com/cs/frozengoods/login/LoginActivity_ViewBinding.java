/*
 * Connects LoginActivity's layout to its fields and click handler. The constructor fills phone,
 * code and both send buttons, and hooks each clickable id to a debouncing listener that forwards
 * the tapped view to target.onClick. It keeps those views so unbind can detach them; unbind nulls
 * every field and listener and refuses a second call. Any id missing from the source view makes
 * construction throw.
 */
package com.cs.frozengoods.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cs.frozengoods.R;

/**
 * Binds phone, code and both countdown buttons. Taps on send_code_tv, login, weixin_login and black
 * go to onClick. send_code_tv2 has no listener.
 */
public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * There is one field per clickable view, held only so that unbind can remove its listener.
   */
  private View viewSendCodeTv;

  private View viewLogin;

  private View viewWeixinLogin;

  private View viewBlack;

  /**
   * Uses the window's decor view as the root, so the ids may sit anywhere in the activity's
   * content.
   */
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
    target.code = Utils.findRequiredViewAsType(source, R.id.code, "field 'code'", EditText.class);
    // send_code_tv is both a field and a click target, so it is found once, cast to Button and
    // given the listener.
    view = Utils.findRequiredView(source, R.id.send_code_tv, "field 'send_code_tv' and method 'onClick'");
    target.send_code_tv = Utils.castView(view, R.id.send_code_tv, "field 'send_code_tv'", Button.class);
    viewSendCodeTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.send_code_tv2 = Utils.findRequiredViewAsType(source, R.id.send_code_tv2, "field 'send_code_tv2'", Button.class);
    view = Utils.findRequiredView(source, R.id.login, "method 'onClick'");
    viewLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.weixin_login, "method 'onClick'");
    viewWeixinLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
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
    LoginActivity target = this.target;
    // target is nulled on the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phone = null;
    target.code = null;
    target.send_code_tv = null;
    target.send_code_tv2 = null;

    // Removing each listener drops that listener's reference to the activity.
    viewSendCodeTv.setOnClickListener(null);
    viewSendCodeTv = null;
    viewLogin.setOnClickListener(null);
    viewLogin = null;
    viewWeixinLogin.setOnClickListener(null);
    viewWeixinLogin = null;
    viewBlack.setOnClickListener(null);
    viewBlack = null;
  }
}
