/*
 * Connects BatteryActivity's ad container and RecyclerView to their fields by id, and sends
 * back-icon clicks to onViewClicked through a debouncing listener. unbind clears both fields and
 * the listener, and may run only once.
 */
package com.lantatro.convter.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lantatro.convter.R;

public class BatteryActivity_ViewBinding implements Unbinder {
  private BatteryActivity target;

  private View ivBackView;

  @UiThread
  public BatteryActivity_ViewBinding(BatteryActivity target) {
    // Binds against the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BatteryActivity_ViewBinding(final BatteryActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks this id or the view is not a RelativeLayout; the next lookup does
    // the same for the RecyclerView.
    target.rlAds = Utils.findRequiredViewAsType(source, R.id.rlAds, "field 'rlAds'", RelativeLayout.class);
    target.rvBattery = Utils.findRequiredViewAsType(source, R.id.rvBattery, "field 'rvBattery'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onViewClicked'");
    ivBackView = view;
    // The debouncing listener collapses rapid repeat taps into a single onViewClicked call.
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
    BatteryActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlAds = null;
    target.rvBattery = null;

    // Removing the listener drops its hold on the old target.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
