/*
 * Butter Knife view binding for SensorInformationActivity. The constructor looks up each required
 * view by its id, stores it in the matching field of the activity, and attaches a debouncing click
 * listener on ivBack that calls onViewClicked. unbind reverses this by clearing the fields and
 * detaching the listener, and it may run only once.
 */
package com.lantatro.convter.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lantatro.convter.R;

public class SensorInformationActivity_ViewBinding implements Unbinder {
  private SensorInformationActivity target;

  /**
   * Holds the ivBack view so that unbind can remove its click listener later.
   */
  private View ivBackView;

  @UiThread
  public SensorInformationActivity_ViewBinding(SensorInformationActivity target) {
    // Uses the window's decor view as the root for all the view lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SensorInformationActivity_ViewBinding(final SensorInformationActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing from the layout, and the string names
    // the field in that error message.
    target.rvSensor = Utils.findRequiredViewAsType(source, R.id.rvSensor, "field 'rvSensor'", RecyclerView.class);
    target.tvNoSensorFound = Utils.findRequiredViewAsType(source, R.id.tvNoSensorFound, "field 'tvNoSensorFound'", AppCompatTextView.class);
    target.rlAds = Utils.findRequiredViewAsType(source, R.id.rlAds, "field 'rlAds'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onViewClicked'");
    ivBackView = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a double tap on
    // ivBack calls onViewClicked once.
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
    SensorInformationActivity target = this.target;
    // target is nulled right after this check, so a second call to unbind throws instead of
    // clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvSensor = null;
    target.tvNoSensorFound = null;
    target.rlAds = null;

    // The listener is detached before the reference is dropped, so the view no longer calls back
    // into the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
