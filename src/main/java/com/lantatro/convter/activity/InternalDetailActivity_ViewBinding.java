/*
 * Connects InternalDetailActivity's price, validity and description text views to their fields by
 * id, and sends back-icon clicks to onViewClicked through a debouncing listener. unbind clears all
 * three fields and the listener, and throws if called a second time.
 */
package com.lantatro.convter.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lantatro.convter.R;

public class InternalDetailActivity_ViewBinding implements Unbinder {
  private InternalDetailActivity target;

  private View ivBackView;

  @UiThread
  public InternalDetailActivity_ViewBinding(InternalDetailActivity target) {
    // Uses the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InternalDetailActivity_ViewBinding(final InternalDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if its id is missing from the layout or the view is not a TextView, so a
    // layout change that drops one fails at bind time.
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.tvValidity = Utils.findRequiredViewAsType(source, R.id.tvValidity, "field 'tvValidity'", TextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tvDescription, "field 'tvDescription'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onViewClicked'");
    ivBackView = view;
    // The debouncing listener ignores rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InternalDetailActivity target = this.target;
    // Marks the binding as used, so a second unbind fails.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPrice = null;
    target.tvValidity = null;
    target.tvDescription = null;

    // Removing the listener drops its hold on the old target.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
