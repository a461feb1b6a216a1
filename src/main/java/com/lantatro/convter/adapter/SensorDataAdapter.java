/*
 * Displays a list of sensors, one row per SensorModel from item_sensor_list, showing only the
 * sensor name. The holder finds its single TextView once when the row is inflated.
 * onBindViewHolder then only sets that view's text for the item at the given position. Rows have
 * no click handling.
 */
package com.lantatro.convter.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lantatro.convter.R;
import com.lantatro.convter.datalayers.model.SensorModel;

import java.util.ArrayList;

public class SensorDataAdapter extends RecyclerView.Adapter<SensorDataAdapter.ViewHolder> {
    private ArrayList<SensorModel> lstSensorList;
    private Context context;


    public SensorDataAdapter(ArrayList<SensorModel> lstSensorList, Context context) {
        this.lstSensorList = lstSensorList;
        this.context = context;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View rawview = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_sensor_list, parent, false);

        return new ViewHolder(rawview);

    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final SensorModel sensorModel = lstSensorList.get(position);

        holder.tvSensorName.setText(sensorModel.getSensorName());

    }

    @Override
    public int getItemCount() {
        // The adapter holds the caller's list by reference, so items added later appear only after
        // the caller notifies the adapter of the change.
        return lstSensorList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tvSensorName;

        public ViewHolder(View itemView) {
            super(itemView);
            // Looked up once per holder and reused on every rebind, rather than searched again for
            // each position.
            tvSensorName = itemView.findViewById(R.id.tvSensorName);

        }

    }


}
