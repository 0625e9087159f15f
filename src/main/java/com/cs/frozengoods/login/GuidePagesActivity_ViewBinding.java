/*
 * findRequiredView throws if an id is absent from the source view, so the layout must contain both
 * viewpager and button. The one-argument constructor searches the whole window decor view. unbind
 * nulls target first, so a second call throws.
 */
package com.cs.frozengoods.login;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cs.frozengoods.R;

/**
 * Binds GuidePagesActivity's pager and routes the button to onClick. unbind drops them again.
 */
public class GuidePagesActivity_ViewBinding implements Unbinder {
  private GuidePagesActivity target;

  /**
   * This view is kept only so that unbind can detach its listener.
   */
  private View viewButton;

  public GuidePagesActivity_ViewBinding(GuidePagesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GuidePagesActivity_ViewBinding(final GuidePagesActivity target, View source) {
    this.target = target;

    View view;
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.button, "method 'onClick'");
    viewButton = view;
    // The debouncing wrapper keeps a rapid double tap from running onClick twice, which would
    // start MainActivity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GuidePagesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing anything makes a repeated unbind fail at the check above
    // instead of touching stale views.
    this.target = null;

    target.viewpager = null;

    viewButton.setOnClickListener(null);
    viewButton = null;
  }
}
