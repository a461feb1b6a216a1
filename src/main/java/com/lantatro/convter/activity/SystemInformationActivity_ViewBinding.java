/*
 * Binds SystemInformationActivity's ad container to its field and sends clicks on the back view to
 * onViewClicked. The back view is kept here so unbind can remove its listener. unbind clears both
 * and throws when run twice.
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

public class SystemInformationActivity_ViewBinding implements Unbinder {
  private SystemInformationActivity target;

  private View ivBackView;

  @UiThread
  public SystemInformationActivity_ViewBinding(SystemInformationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SystemInformationActivity_ViewBinding(final SystemInformationActivity target, View source) {
    this.target = target;

    View view;
    // A missing rlAds, or one that is not a RelativeLayout, throws here rather than leaving the
    // field null.
    target.rlAds = Utils.findRequiredViewAsType(source, R.id.rlAds, "field 'rlAds'", RelativeLayout.class);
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
    SystemInformationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlAds = null;

    // The listener captures the activity, so it is detached along with the reference.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
