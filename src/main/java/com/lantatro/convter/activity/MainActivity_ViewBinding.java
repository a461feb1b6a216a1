/*
 * Connects MainActivity's ad container to its field and routes clicks on five rows to the one
 * onViewClicked(View), passing the clicked view so that method can switch on its id. Each row gets
 * its own debouncing listener and a stored view reference. unbind clears the field and all five
 * listeners, and may run only once.
 */
package com.lantatro.convter.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lantatro.convter.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View tvPhoneInfoView;
  private View tvDataUsageView;
  private View tvRechargePlansView;
  private View tvLteBandsView;
  private View tvSettingsView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Binds against the window's decor view, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if its id is missing from the layout, so all five rows must exist.
    target.rlAds = Utils.findRequiredViewAsType(source, R.id.rlAds, "field 'rlAds'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tvPhoneInfo, "method 'onViewClicked'");
    tvPhoneInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view so onViewClicked can tell the rows apart.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvDataUsage, "method 'onViewClicked'");
    tvDataUsageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRechargePlans, "method 'onViewClicked'");
    tvRechargePlansView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvLteBands, "method 'onViewClicked'");
    tvLteBandsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSettings, "method 'onViewClicked'");
    tvSettingsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlAds = null;

    // Removing each listener drops its hold on the old target.
    tvPhoneInfoView.setOnClickListener(null);
    tvPhoneInfoView = null;
    tvDataUsageView.setOnClickListener(null);
    tvDataUsageView = null;
    tvRechargePlansView.setOnClickListener(null);
    tvRechargePlansView = null;
    tvLteBandsView.setOnClickListener(null);
    tvLteBandsView = null;
    tvSettingsView.setOnClickListener(null);
    tvSettingsView = null;
  }
}
