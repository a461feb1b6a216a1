/*
 * Connects SupportDetailActivity to its layout: looks up the company name text view and the
 * recycler view, stores them in the activity's fields, and routes taps on ivBack to onViewClicked
 * through a debouncing listener. unbind reverses this, and a second call throws.
 */
package com.lantatro.convter.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lantatro.convter.R;

public class SupportDetailActivity_ViewBinding implements Unbinder {
  private SupportDetailActivity target;

  private View ivBackView;

  @UiThread
  public SupportDetailActivity_ViewBinding(SupportDetailActivity target) {
    // With no root given, views are searched from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SupportDetailActivity_ViewBinding(final SupportDetailActivity target, View source) {
    this.target = target;

    View view;
    target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tvCompanyName, "field 'tvCompanyName'", AppCompatTextView.class);
    target.rvSupportDetail = Utils.findRequiredViewAsType(source, R.id.rvSupportDetail, "field 'rvSupportDetail'", RecyclerView.class);
    // ivBack is kept in a field only so unbind can remove its listener.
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
    SupportDetailActivity target = this.target;
    // Clearing target first marks the binding as used, so any later unbind fails fast instead of
    // touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCompanyName = null;
    target.rvSupportDetail = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
