/*
 * ButterKnife view binding for UsageDetailsActivity. It copies views from the layout into the
 * activity's fields and wires the ivBack click to onViewClicked; unbind undoes both.
 */
package com.lantatro.convter.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lantatro.convter.R;

public class UsageDetailsActivity_ViewBinding implements Unbinder {
  private UsageDetailsActivity target;

  private View ivBackView;

  @UiThread
  public UsageDetailsActivity_ViewBinding(UsageDetailsActivity target) {
    // The window's decor view is used as the root that all the ids below are searched in.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UsageDetailsActivity_ViewBinding(final UsageDetailsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or has another type. The quoted text
    // names the field in that error.
    target.ivMobileWifiUsage = Utils.findRequiredViewAsType(source, R.id.ivMobileWifiUsage, "field 'ivMobileWifiUsage'", ImageView.class);
    target.tvDataUsed = Utils.findRequiredViewAsType(source, R.id.tvDataUsed, "field 'tvDataUsed'", AppCompatTextView.class);
    target.tvLabelUsed = Utils.findRequiredViewAsType(source, R.id.tvLabelUsed, "field 'tvLabelUsed'", AppCompatTextView.class);
    target.tvLabelYouHaveUsed = Utils.findRequiredViewAsType(source, R.id.tvLabelYouHaveUsed, "field 'tvLabelYouHaveUsed'", AppCompatTextView.class);
    target.rlAds = Utils.findRequiredViewAsType(source, R.id.rlAds, "field 'rlAds'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onViewClicked'");
    ivBackView = view;
    // DebouncingOnClickListener drops extra clicks that arrive before the first one has been
    // handled, so onViewClicked does not run twice for a double tap.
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
    UsageDetailsActivity target = this.target;
    // target is cleared on the first call, so a second unbind is detected here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivMobileWifiUsage = null;
    target.tvDataUsed = null;
    target.tvLabelUsed = null;
    target.tvLabelYouHaveUsed = null;
    target.rlAds = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
