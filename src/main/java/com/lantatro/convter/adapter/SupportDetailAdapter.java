/*
 * Shows an operator's LTE bands in a RecyclerView mixed with native ads. AdLoader.Builder entries
 * become ad rows loaded through the builder, and every other entry is shown as a String in an
 * item_support_detail row. updateList swaps in a new list and redraws all rows.
 */
package com.lantatro.convter.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.ads.AdLoader;
import com.lantatro.convter.R;
import com.lantatro.convter.utils.AdUtils;

import java.util.ArrayList;

/**
 * An operator's LTE bands: a row per band and a native-ad row per AdLoader.Builder.
 */
public class SupportDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_BAND = 0;
    private static final int TYPE_AD = 1;

    private ArrayList<Object> lstSupportDetail;
    private Context context;

    public SupportDetailAdapter(ArrayList<Object> lstSupportDetail, Context context) {
        this.lstSupportDetail = lstSupportDetail;
        this.context = context;
    }

    @Override
    public int getItemViewType(int position) {
        return lstSupportDetail.get(position) instanceof AdLoader.Builder ? TYPE_AD : TYPE_BAND;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_AD) {
            return new AdUtils.NativeAdViewHolder(parent);
        }
        // The anonymous subclass is needed because RecyclerView.ViewHolder is abstract. No view
        // lookups are kept because the row itself is the text view.
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_support_detail, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof AdUtils.NativeAdViewHolder) {
            ((AdUtils.NativeAdViewHolder) holder).load((AdLoader.Builder) lstSupportDetail.get(position));
        } else {
            ((TextView) holder.itemView).setText((String) lstSupportDetail.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return lstSupportDetail.size();
    }

    public void updateList(ArrayList<Object> lstSupportDetail) {
        // The list is replaced, not merged, and notifyDataSetChanged rebinds every row because no
        // per-item change is known.
        this.lstSupportDetail = lstSupportDetail;
        notifyDataSetChanged();
    }
}
