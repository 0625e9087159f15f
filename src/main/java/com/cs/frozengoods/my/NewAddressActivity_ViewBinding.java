/*
 * Connects NewAddressActivity's views to its fields, sends clicks from five of them to its
 * onClick, and undoes this in unbind. The constructor finds each view by id through Utils, which
 * reports the named field or method if a required view is missing. The clickable views are kept in
 * private fields so that unbind can remove their listeners later. A second call to unbind throws
 * IllegalStateException because target is already null.
 */
package com.cs.frozengoods.my;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cs.frozengoods.R;

public class NewAddressActivity_ViewBinding implements Unbinder {
  private NewAddressActivity target;

  private View view7f0801f6;
  private View view7f080082;
  private View view7f080067;
  private View view7f080084;
  private View view7f080076;

  public NewAddressActivity_ViewBinding(NewAddressActivity target) {
    // Uses the activity's decor view as the root for all id lookups.
    this(target, target.getWindow().getDecorView());
  }

  public NewAddressActivity_ViewBinding(final NewAddressActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.select, "field 'select' and method 'onClick'");
    target.select = Utils.castView(view, R.id.select, "field 'select'", ImageView.class);
    view7f0801f6 = view;
    // The debouncing wrapper filters rapid repeated clicks before passing the view to the
    // activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_delect, "field 'button_delect' and method 'onClick'");
    target.button_delect = Utils.castView(view, R.id.button_delect, "field 'button_delect'", Button.class);
    view7f080082 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These three text fields have no click handler, so no separate view reference is kept for
    // them.
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", EditText.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
    target.detail = Utils.findRequiredViewAsType(source, R.id.detail, "field 'detail'", EditText.class);
    view = Utils.findRequiredView(source, R.id.area_list, "field 'area_list' and method 'onClick'");
    target.area_list = Utils.castView(view, R.id.area_list, "field 'area_list'", TextView.class);
    view7f080067 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The black and button_save views are only clicked and are not stored on the activity.
    view = Utils.findRequiredView(source, R.id.black, "method 'onClick'");
    view7f080076 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_save, "method 'onClick'");
    view7f080084 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NewAddressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail the check above.
    this.target = null;

    target.select = null;
    target.button_delect = null;
    target.name = null;
    target.phone = null;
    target.detail = null;
    target.area_list = null;

    // Removing each listener drops the anonymous listener that refers to the activity.
    view7f0801f6.setOnClickListener(null);
    view7f0801f6 = null;
    view7f080082.setOnClickListener(null);
    view7f080082 = null;
    view7f080067.setOnClickListener(null);
    view7f080067 = null;
    view7f080076.setOnClickListener(null);
    view7f080076 = null;
    view7f080084.setOnClickListener(null);
    view7f080084 = null;
  }
}
