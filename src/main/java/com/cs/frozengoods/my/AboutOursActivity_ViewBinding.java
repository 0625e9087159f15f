/*
 * Connects AboutOursActivity to its layout by filling its webview field and routing taps on the
 * back and agreement views to its onClick. It holds the two clicked views so that unbind can
 * detach their listeners and drop every reference to the activity.
 */
package com.cs.frozengoods.my;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cs.frozengoods.R;

public class AboutOursActivity_ViewBinding implements Unbinder {
  private AboutOursActivity target;

  private View view7f080076;

  private View view7f080288;

  @UiThread
  public AboutOursActivity_ViewBinding(AboutOursActivity target) {
    // With no explicit root, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutOursActivity_ViewBinding(final AboutOursActivity target, View source) {
    this.target = target;

    View view;
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    view = Utils.findRequiredView(source, R.id.black, "method 'onClick'");
    view7f080076 = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap does
    // not finish the activity or open the agreement twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_agreement, "method 'onClick'");
    view7f080288 = view;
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
    AboutOursActivity target = this.target;
    // Unbinding twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webview = null;

    // Listeners are removed so the views no longer call into the activity.
    view7f080076.setOnClickListener(null);
    view7f080076 = null;
    view7f080288.setOnClickListener(null);
    view7f080288 = null;
  }
}
