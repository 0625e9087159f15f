/*
 * ButterKnife binding for MyCardActivity. It wires only the back button (black) to the activity's
 * onClick through a debouncing listener, and unbind removes that listener.
 */
package com.cs.frozengoods.my;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cs.frozengoods.R;

public class MyCardActivity_ViewBinding implements Unbinder {
  private MyCardActivity target;

  /**
   * Kept so unbind can detach its listener.
   */
  private View blackClickView;

  public MyCardActivity_ViewBinding(MyCardActivity target) {
    // Searches the whole decor view for the back button id.
    this(target, target.getWindow().getDecorView());
  }

  public MyCardActivity_ViewBinding(final MyCardActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.black, "method 'onClick'");
    blackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyCardActivity target = this.target;
    // Unbinding twice throws, because the target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;


    blackClickView.setOnClickListener(null);
    blackClickView = null;
  }
}
