/*
 * Lists company names from CompanyNameData items, one text row each, inflated from
 * item_supportlist. A tap on the text view, not the whole row, is passed to the abstract
 * onItemClick. The call carries the position and the item captured at bind time, so a subclass
 * decides what a selection does. The holder finds its text view once; binding sets the text and
 * replaces the listener.
 */
package com.lantatro.convter.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lantatro.convter.R;
import com.lantatro.convter.model.CompanyNameData;

import java.util.ArrayList;

public abstract class SuportListAdapter extends RecyclerView.Adapter<SuportListAdapter.ViewHolder> {
    private ArrayList<CompanyNameData> lstMainList;
    private Context context;

    public SuportListAdapter(ArrayList<CompanyNameData> lstMainList, Context context) {
        this.lstMainList = lstMainList;
        this.context = context;
    }

    @Override
    public SuportListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View rawgridview = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_supportlist, parent, false);

        return new SuportListAdapter.ViewHolder(rawgridview);

    }

    @Override
    public void onBindViewHolder(SuportListAdapter.ViewHolder holder, final int position) {
        final CompanyNameData companyNameData = lstMainList.get(position);


        holder.tvCompanyText.setText(companyNameData.getTvCompanyName());
        // Each bind installs a new listener, so a recycled holder always reports the position and
        // item it currently shows.
        holder.tvCompanyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick(position, v, companyNameData);
            }
        });

    }


    @Override
    public int getItemCount() {
        return lstMainList.size();
    }

    /**
     * Subclass callback receiving the tapped position, the clicked text view and that row's item.
     */
    public abstract void onItemClick(int position, View view, CompanyNameData companyNameData);

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tvCompanyText;


        public ViewHolder(View itemView) {
            super(itemView);
            tvCompanyText = itemView.findViewById(R.id.tvCompanyText);
        }

    }


}
