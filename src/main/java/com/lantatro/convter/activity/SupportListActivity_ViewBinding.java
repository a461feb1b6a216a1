/*
 * Connects SupportListActivity to its layout: looks up the company list recycler view and the ad
 * container, stores them in the activity's fields, and routes taps on ivBack to onViewClicked
 * through a debouncing listener. unbind clears those fields and the listener, and a second call
 * throws.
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

public class SupportListActivity_ViewBinding implements Unbinder {
  private SupportListActivity target;

  private View ivBackView;

  @UiThread
  public SupportListActivity_ViewBinding(SupportListActivity target) {
    // Uses the window's decor view as the root for every view lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SupportListActivity_ViewBinding(final SupportListActivity target, View source) {
    this.target = target;

    View view;
    target.rvListofCompanyName = Utils.findRequiredViewAsType(source, R.id.rvListofCompanyName, "field 'rvListofCompanyName'", RecyclerView.class);
    target.rlAds = Utils.findRequiredViewAsType(source, R.id.rlAds, "field 'rlAds'", RelativeLayout.class);
    // The back view is held only so unbind can detach its click listener later.
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onViewClicked'");
    ivBackView = view;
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
    SupportListActivity target = this.target;
    // target is set to null right after this check, so the check rejects any repeated unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvListofCompanyName = null;
    target.rlAds = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
