/*
 * Same Butter Knife wiring as the other bindings, but the thirteen click ids are kept in one
 * array. Listeners are attached and removed in loops, and clickViews holds the view for each id at
 * the same index.
 */
package com.cs.frozengoods.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cs.frozengoods.R;

/**
 * Binds the personal tab's header, order counts and entries. Every entry calls target.onClick.
 */
public class PersonalCenterFragment_ViewBinding implements Unbinder {
  private static final int[] CLICK_IDS = {R.id.login, R.id.all_order, R.id.daifukuan, R.id.daifahuo, R.id.daishouhuo,
      R.id.yiwancheng, R.id.person_info, R.id.my_card, R.id.my_collection, R.id.my_address, R.id.feedback,
      R.id.about_ours, R.id.point_description};

  private PersonalCenterFragment target;

  /**
   * Sized from CLICK_IDS, so adding an id to that array needs no other change in this class.
   */
  private View[] clickViews = new View[CLICK_IDS.length];

  public PersonalCenterFragment_ViewBinding(final PersonalCenterFragment target, View source) {
    this.target = target;

    target.head = Utils.findRequiredViewAsType(source, R.id.head, "field 'head'", ImageView.class);
    target.nickname = Utils.findRequiredViewAsType(source, R.id.nickname, "field 'nickname'", TextView.class);
    // The description names both the field and the method because login also appears in CLICK_IDS.
    target.login = Utils.findRequiredViewAsType(source, R.id.login, "field 'login' and method 'onClick'", TextView.class);
    target.num20 = Utils.findRequiredViewAsType(source, R.id.num20, "field 'num20'", TextView.class);
    target.num30 = Utils.findRequiredViewAsType(source, R.id.num30, "field 'num30'", TextView.class);
    target.num40 = Utils.findRequiredViewAsType(source, R.id.num40, "field 'num40'", TextView.class);
    for (int i = 0; i < CLICK_IDS.length; i++) {
      View view = Utils.findRequiredView(source, CLICK_IDS[i], "method 'onClick'");
      clickViews[i] = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
  }

  @Override
  public void unbind() {
    PersonalCenterFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.head = null;
    target.nickname = null;
    target.login = null;
    target.num20 = null;
    target.num30 = null;
    target.num40 = null;

    // Each clickViews[i] is non-null here only if the constructor finished; unbind then detaches
    // every listener so no view keeps the fragment alive.
    for (int i = 0; i < clickViews.length; i++) {
      clickViews[i].setOnClickListener(null);
      clickViews[i] = null;
    }
  }
}
