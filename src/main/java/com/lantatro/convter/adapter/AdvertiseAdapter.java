/*
 * Shows advertised apps in a RecyclerView, each row an icon and a name inside a clickable layout.
 * Rows are inflated from item_add_view, and their views are bound through ButterKnife in the
 * holder. For each position, FileUtils.loadImageFromPath receives the icon view, the logo, the
 * name, the name view and the activity to fill the row. A subclass supplies onClickOfAdvItem, and
 * updateList swaps the whole backing list.
 */
package com.lantatro.convter.adapter;

import android.app.Activity;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lantatro.convter.R;
import com.lantatro.convter.datalayers.model.AdsOfThisCategory;
import com.lantatro.convter.utils.FileUtils;

import java.util.List;

public abstract class AdvertiseAdapter extends RecyclerView.Adapter<AdvertiseAdapter.MyViewHolder> {

    protected Activity context;
    List<AdsOfThisCategory> lstAdsThisCategory;

    public AdvertiseAdapter(Activity activity, List<AdsOfThisCategory> lstAdsThisCategory) {
        context = activity;
        this.lstAdsThisCategory = lstAdsThisCategory;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View rawview = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_add_view, parent, false);
        return new MyViewHolder(rawview);

    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final AdsOfThisCategory adsOfThisCategory = lstAdsThisCategory.get(position);
        FileUtils.loadImageFromPath(holder.ivAdvAppIcon, adsOfThisCategory.getAppLogo(),adsOfThisCategory.getAppName(),holder.tvAdvAppName,context);
        // The lambda captures the position and the item at bind time; when a holder is recycled,
        // the next bind replaces this listener, so a tap always reports the row currently shown.
        holder.rlAppAdv.setOnClickListener(view -> onClickOfAdvItem(position, adsOfThisCategory));
    }

    @Override
    public int getItemCount() {
        return lstAdsThisCategory.size();
    }

    /**
     * Implemented by subclasses to react to a tap on an advertisement row, given its position and
     * item.
     */
    public abstract void onClickOfAdvItem(int position, AdsOfThisCategory adsOfThisCategory);

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivAdvAppIcon)
        AppCompatImageView ivAdvAppIcon;
        @BindView(R.id.tvAdvAppName)
        AppCompatTextView tvAdvAppName;
        @BindView(R.id.rlAppAdv)
        RelativeLayout rlAppAdv;

        public MyViewHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind fills the three annotated fields through the generated binding
            // class; they stay null until this call runs.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Stores the given list reference rather than a copy, then rebinds every row because no
     * per-item change is computed.
     */
    public void updateList(List<AdsOfThisCategory> lstAdsThisCategory) {
        this.lstAdsThisCategory = lstAdsThisCategory;
        notifyDataSetChanged();
    }
}
