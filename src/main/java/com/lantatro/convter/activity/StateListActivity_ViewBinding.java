/*
 * Binds the state-list screen's two spinners, its ad container and its submit button to
 * StateListActivity. Submit clicks go to onViewClicked and back clicks go to onClicked. Both
 * clicked views are also kept here so unbind can take their listeners off. unbind clears the four
 * activity fields as well and throws if the bindings are already cleared.
 */
package com.lantatro.convter.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lantatro.convter.R;

public class StateListActivity_ViewBinding implements Unbinder {
  private StateListActivity target;

  private View btnSubmitView;
  private View ivBackView;

  @UiThread
  public StateListActivity_ViewBinding(StateListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StateListActivity_ViewBinding(final StateListActivity target, View source) {
    this.target = target;

    View view;
    // The layout ids use an underscore (sp_State) while the fields do not; the descriptor strings
    // name the field so a failed lookup reports which one.
    target.spState = Utils.findRequiredViewAsType(source, R.id.sp_State, "field 'spState'", Spinner.class);
    target.spProvider = Utils.findRequiredViewAsType(source, R.id.sp_Provider, "field 'spProvider'", Spinner.class);
    target.rlAds = Utils.findRequiredViewAsType(source, R.id.rlAds, "field 'rlAds'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btnSubmit, "field 'btnSubmit'", AppCompatButton.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Submit ignores the clicked view and calls the no-argument handler.
        target.onViewClicked();
      }
    });
    // Back has no field, only a listener, and it goes to onClicked rather than onViewClicked.
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StateListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.spState = null;
    target.spProvider = null;
    target.btnSubmit = null;
    target.rlAds = null;

    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
