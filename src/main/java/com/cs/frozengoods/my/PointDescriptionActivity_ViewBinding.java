/*
 * Binds the WebView field and sends debounced clicks on the back view to OnClick. unbind clears
 * the field and the listener and throws if it is called a second time.
 */
package com.cs.frozengoods.my;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cs.frozengoods.R;

public class PointDescriptionActivity_ViewBinding implements Unbinder {
  private PointDescriptionActivity target;

  /**
   * Kept only so unbind can remove its click listener.
   */
  private View viewBlack;

  public PointDescriptionActivity_ViewBinding(PointDescriptionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PointDescriptionActivity_ViewBinding(final PointDescriptionActivity target,
      View source) {
    this.target = target;

    View view;
    // Fails with the given description if the layout has no webview id.
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    view = Utils.findRequiredView(source, R.id.black, "method 'OnClick'");
    viewBlack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PointDescriptionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webview = null;

    viewBlack.setOnClickListener(null);
    viewBlack = null;
  }
}
