/*
 * Shows a mixed list of recharge plans and native ads in a RecyclerView. The view type comes from
 * each entry's class. An AdLoader.Builder gets an ad row that loads through that builder. Any
 * other entry is read as a MyPojo plan, whose price, validity and description fill an
 * item_all_details row. A tap on a plan row goes to the subclass through onItemClick.
 */
package com.lantatro.convter.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.ads.AdLoader;
import com.lantatro.convter.R;
import com.lantatro.convter.rest.MyPojo;
import com.lantatro.convter.utils.AdUtils;

import java.util.ArrayList;

/**
 * The plans of one category tab: a plan row per MyPojo and a native-ad row per AdLoader.Builder;
 * subclasses handle a tap on a plan through onItemClick.
 */
public abstract class AlldetailsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_PLAN = 0;
    private static final int TYPE_AD = 1;

    /**
     * Held by reference, not copied. It may hold only MyPojo and AdLoader.Builder entries, because
     * any other type fails the cast in onBindViewHolder.
     */
    private ArrayList<Object> lstAllDetails;
    private Activity activity;

    public AlldetailsAdapter(ArrayList<Object> lstAllDetails, Activity activity, boolean is4G) {
        this.lstAllDetails = lstAllDetails;
        this.activity = activity;
    }

    @Override
    public int getItemViewType(int position) {
        // Example: for the entries [plan, builder, plan] this returns 0, 1, 0.
        return lstAllDetails.get(position) instanceof AdLoader.Builder ? TYPE_AD : TYPE_PLAN;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_AD) {
            return new AdUtils.NativeAdViewHolder(parent);
        }
        return new PlanViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_all_details, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Testing the holder's class works because onCreateViewHolder makes a NativeAdViewHolder
        // for TYPE_AD and for nothing else.
        if (holder instanceof AdUtils.NativeAdViewHolder) {
            ((AdUtils.NativeAdViewHolder) holder).load((AdLoader.Builder) lstAllDetails.get(position));
            return;
        }
        final MyPojo myPojo = (MyPojo) lstAllDetails.get(position);
        PlanViewHolder planViewHolder = (PlanViewHolder) holder;
        planViewHolder.tvPrice.setText(myPojo.getPrice());
        planViewHolder.tvValidity.setText(myPojo.getValidity());
        planViewHolder.tvDescription.setText(myPojo.getDescription());
        // The listener is set again on every bind because holders are reused; the new one replaces
        // the listener left from the row's previous plan.
        holder.itemView.setOnClickListener(view -> onItemClick(position, view, myPojo));
    }

    @Override
    public int getItemCount() {
        return lstAllDetails.size();
    }

    /**
     * Receives the position passed to onBindViewHolder, the tapped row and that row's plan.
     */
    public abstract void onItemClick(int position, View view, MyPojo mypojo);

    class PlanViewHolder extends RecyclerView.ViewHolder {
        TextView tvPrice;
        TextView tvValidity;
        TextView tvDescription;

        /**
         * The text views are found once per holder, so each bind only has to set their texts.
         */
        PlanViewHolder(View itemView) {
            super(itemView);
            tvPrice = itemView.findViewById(R.id.tvPrice);
            tvValidity = itemView.findViewById(R.id.tvValidity);
            tvDescription = itemView.findViewById(R.id.tvDescription);
        }
    }
}
