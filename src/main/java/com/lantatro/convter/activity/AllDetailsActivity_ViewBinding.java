/*
 * Connects AllDetailsActivity's tab bar and pager to their fields by id, and sends back-icon
 * clicks to onViewClicked through a debouncing listener. unbind clears both fields and the
 * listener, and throws if it is called a second time.
 */
package com.lantatro.convter.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lantatro.convter.R;

public class AllDetailsActivity_ViewBinding implements Unbinder {
  private AllDetailsActivity target;

  private View ivBackView;

  @UiThread
  public AllDetailsActivity_ViewBinding(AllDetailsActivity target) {
    // Uses the window's decor view, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AllDetailsActivity_ViewBinding(final AllDetailsActivity target, View source) {
    this.target = target;

    View view;
    // Throws if either id is missing from the layout or holds a view of another type.
    target.tlCategory = Utils.findRequiredViewAsType(source, R.id.tlCategory, "field 'tlCategory'", TabLayout.class);
    target.vpAllDetails = Utils.findRequiredViewAsType(source, R.id.vpAllDetails, "field 'vpAllDetails'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onViewClicked'");
    ivBackView = view;
    // The debouncing listener swallows repeated rapid clicks, so one tap calls onViewClicked once.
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
    AllDetailsActivity target = this.target;
    // Marks the binding as used, so unbinding twice fails loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tlCategory = null;
    target.vpAllDetails = null;

    // Removing the listener drops its hold on the old target.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
