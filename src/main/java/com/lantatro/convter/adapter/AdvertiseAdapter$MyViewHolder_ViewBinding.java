/*
 * Binds the three views of an advertisement row holder by id lookups on the inflated row, and
 * clears them again. The constructor fills the holder's fields; unbind nulls them and drops the
 * holder reference, so a second unbind call throws.
 */
package com.lantatro.convter.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lantatro.convter.R;

public class AdvertiseAdapter$MyViewHolder_ViewBinding implements Unbinder {
    private AdvertiseAdapter.MyViewHolder target;

    @UiThread
    public AdvertiseAdapter$MyViewHolder_ViewBinding(AdvertiseAdapter.MyViewHolder target, View source) {
        this.target = target;

        // Each lookup fails with an exception if the id is missing from the row or has another
        // view type, and the quoted field name appears in that error.
        target.ivAdvAppIcon = Utils.findRequiredViewAsType(source, R.id.ivAdvAppIcon, "field 'ivAdvAppIcon'", AppCompatImageView.class);
        target.tvAdvAppName = Utils.findRequiredViewAsType(source, R.id.tvAdvAppName, "field 'tvAdvAppName'", AppCompatTextView.class);
        target.rlAppAdv = Utils.findRequiredViewAsType(source, R.id.rlAppAdv, "field 'rlAppAdv'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AdvertiseAdapter.MyViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivAdvAppIcon = null;
        target.tvAdvAppName = null;
        target.rlAppAdv = null;
    }
}
