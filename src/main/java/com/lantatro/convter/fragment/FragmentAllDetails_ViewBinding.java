/*
 * ButterKnife binder that stores the fragment, fills its rvAllDetails field from the given view,
 * and clears that field on unbind.
 */
package com.lantatro.convter.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lantatro.convter.R;

public class FragmentAllDetails_ViewBinding implements Unbinder {
  private FragmentAllDetails target;

  @UiThread
  public FragmentAllDetails_ViewBinding(FragmentAllDetails target, View source) {
    this.target = target;

    // Throws if the view has no child with this id or that child is not a RecyclerView.
    target.rvAllDetails = Utils.findRequiredViewAsType(source, R.id.rvAllDetails, "field 'rvAllDetails'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentAllDetails target = this.target;
    // A second unbind throws, because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvAllDetails = null;
  }
}
