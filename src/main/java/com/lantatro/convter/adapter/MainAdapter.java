/*
 * Lists main menu entries, each row showing an icon plus the title and details text of a
 * MainListClass item. Icons do not come from the item: they are taken from a fixed array by row
 * position. A tap anywhere on a row is forwarded to the abstract oncategoryclick, which a subclass
 * implements to decide what the entry opens. Holders look up their views once when a row is
 * inflated.
 */
package com.lantatro.convter.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lantatro.convter.R;
import com.lantatro.convter.datalayers.model.MainListClass;

import java.util.ArrayList;

public abstract class MainAdapter extends RecyclerView.Adapter<MainAdapter.MyViewHolder> {
    private ArrayList<MainListClass> lstMainlist;
    private Context context;
    /**
     * Drawables for rows 0, 1 and 2 in order; the list must have at most three items, because
     * onBindViewHolder indexes this array directly by position.
     */
    private int[] images = {R.drawable.ic_mobile, R.drawable.ic_batterystatus, R.drawable.ic_sensorstatus};

    public MainAdapter(ArrayList<MainListClass> lstMainlist, Context context) {
        this.lstMainlist = lstMainlist;
        this.context = context;

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View rawview = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_mainlist, parent, false);

        return new MyViewHolder(rawview);

    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        final MainListClass mainListClass = lstMainlist.get(position);
        holder.ivicon.setImageResource(images[position]);
        holder.tvTitle.setText(mainListClass.getTvTitle());
        holder.tvDetails.setText(mainListClass.getTvDetails());

        // The listener sits on the root row view, so oncategoryclick receives the bound position
        // and the row view itself.
        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                oncategoryclick(position, view);
            }
        });
    }

    @Override
    public int getItemCount() {
        return lstMainlist.size();
    }

    /**
     * Subclass callback for a row tap, given the row position and the clicked view.
     */
    public abstract void oncategoryclick(int position, View view);

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView ivicon;
        public TextView tvTitle;
        public TextView tvDetails;
        /**
         * Root of the row, kept so onBindViewHolder can attach the click listener to the whole
         * item.
         */
        View view;

        public MyViewHolder(View itemView) {
            super(itemView);
            ivicon = itemView.findViewById(R.id.ivIcon);
            tvTitle = itemView.findViewById(R.id.tvtiltle);
            tvDetails = itemView.findViewById(R.id.tvDetails);
            view = itemView;
        }
    }
}
