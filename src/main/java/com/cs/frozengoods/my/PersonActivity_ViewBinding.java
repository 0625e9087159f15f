/*
 * Wires PersonActivity's views to its fields and clicks. The constructor looks up each required
 * view by id, stores six of them in the activity's fields, and attaches a debouncing listener to
 * eight clickable views that forwards every click to onClick. The avatar and invite views are both
 * fields and click targets. unbind clears fields and listeners and can run only once. The
 * one-argument constructor uses the window's decor view as root, so the layout must already be
 * set.
 */
package com.cs.frozengoods.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cs.frozengoods.R;

public class PersonActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind; a second unbind then throws.
   */
  private PersonActivity target;

  /**
   * Clickable views are kept only so unbind can remove their listeners.
   */
  private View viewInfoModifyHeadIv;

  private View viewInvited;

  private View viewBlack;

  private View viewNickName;

  private View viewPhone;

  private View viewQRcode;

  private View viewCircleOfFriends;

  private View viewWeChatFriends;

  public PersonActivity_ViewBinding(PersonActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PersonActivity_ViewBinding(final PersonActivity target, View source) {
    this.target = target;

    View view;
    // Fails with the given description if the id is missing from the layout, rather than leaving a
    // null field.
    view = Utils.findRequiredView(source, R.id.info_modify_head_iv, "field 'info_modify_head_iv' and method 'onClick'");
    target.info_modify_head_iv = Utils.castView(view, R.id.info_modify_head_iv, "field 'info_modify_head_iv'", ImageView.class);
    viewInfoModifyHeadIv = view;
    // The debouncing listener drops a repeat click that arrives before the first one has been
    // released, so a double tap opens the picker once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.nickname = Utils.findRequiredViewAsType(source, R.id.nickname, "field 'nickname'", TextView.class);
    view = Utils.findRequiredView(source, R.id.invited, "field 'invited' and method 'onClick'");
    target.invited = Utils.castView(view, R.id.invited, "field 'invited'", TextView.class);
    viewInvited = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.my_recommend = Utils.findRequiredViewAsType(source, R.id.my_recommend, "field 'my_recommend'", TextView.class);
    target.QRcode_img = Utils.findRequiredViewAsType(source, R.id.QRcode_img, "field 'QRcode_img'", ImageView.class);
    target.people = Utils.findRequiredViewAsType(source, R.id.people, "field 'people'", TextView.class);
    // Views bound only for clicks get no field in the activity.
    view = Utils.findRequiredView(source, R.id.black, "method 'onClick'");
    viewBlack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.nick_name, "method 'onClick'");
    viewNickName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.phone, "method 'onClick'");
    viewPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.QRcode, "method 'onClick'");
    viewQRcode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.circle_of_friends, "method 'onClick'");
    viewCircleOfFriends = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.weChat_friends, "method 'onClick'");
    viewWeChatFriends = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PersonActivity target = this.target;
    // Guards against unbinding twice, since the views below would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.info_modify_head_iv = null;
    target.nickname = null;
    target.invited = null;
    target.my_recommend = null;
    target.QRcode_img = null;
    target.people = null;

    // Listeners are removed so the views no longer reference the activity.
    viewInfoModifyHeadIv.setOnClickListener(null);
    viewInfoModifyHeadIv = null;
    viewInvited.setOnClickListener(null);
    viewInvited = null;
    viewBlack.setOnClickListener(null);
    viewBlack = null;
    viewNickName.setOnClickListener(null);
    viewNickName = null;
    viewPhone.setOnClickListener(null);
    viewPhone = null;
    viewQRcode.setOnClickListener(null);
    viewQRcode = null;
    viewCircleOfFriends.setOnClickListener(null);
    viewCircleOfFriends = null;
    viewWeChatFriends.setOnClickListener(null);
    viewWeChatFriends = null;
  }
}
