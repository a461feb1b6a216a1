/*
 * Copies each WifiListClass item's title and details into two text views of an item_wifistatus
 * row. The holder resolves both views once at inflation, and the bind step sets both texts every
 * time, so a recycled row never keeps text from its previous item. The row count follows the size
 * of the caller's list, which the adapter holds by reference.
 */
package com.lantatro.convter.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lantatro.convter.R;
import com.lantatro.convter.datalayers.model.WifiListClass;

import java.util.ArrayList;

/**
 * Adapter showing a title and details text for each entry; rows have no click handling.
 */
public class WifiListAdapter extends RecyclerView.Adapter<WifiListAdapter.MyViewHolder> {
    private ArrayList<WifiListClass> lstWifiList;
    private Context context;

    public WifiListAdapter(ArrayList<WifiListClass> lstWifiList, Context context) {
        this.lstWifiList = lstWifiList;
        this.context = context;

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View rawview = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_wifistatus, parent, false);

        return new MyViewHolder(rawview);

    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // The position passed in by RecyclerView lies in the range 0 to getItemCount() minus one,
        // so get does not go out of bounds while the list is unchanged.
        final WifiListClass wifiListClass = lstWifiList.get(position);

        holder.tvwifiTitle.setText(wifiListClass.getTvWifiTitle());
        holder.tvWifiDetails.setText(wifiListClass.getTvwifiDetails());


    }

    @Override
    public int getItemCount() {
        return lstWifiList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder
    {
        public TextView tvwifiTitle;
        public TextView tvWifiDetails;
        View view;

        public MyViewHolder(View itemView) {
            super(itemView);
            tvwifiTitle = itemView.findViewById(R.id.tvWifiTitle);
            tvWifiDetails = itemView.findViewById(R.id.tvWifiDetails);
            view = itemView;
        }
    }

}
