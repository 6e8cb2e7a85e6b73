/*
 * Displays CPU information entries in a RecyclerView, one row per model, with each row showing an
 * info label and its value from the row_cpu_info layout. The list passed to the constructor is
 * held by reference, so the row count and contents follow that list; the adapter itself never
 * copies or changes it.
 */
package com.Teldatro.phonetesterapp.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.Teldatro.phonetesterapp.R;
import com.Teldatro.phonetesterapp.model.Teldatro_CPUInfoModel;

import java.util.ArrayList;

public class Teldatro_CPUINfoAdapter extends RecyclerView.Adapter<Teldatro_CPUINfoAdapter.ViewHolder> {
    Context context;
    ArrayList<Teldatro_CPUInfoModel> teldatroCpuInfoModels;

    public Teldatro_CPUINfoAdapter(Context context, ArrayList<Teldatro_CPUInfoModel> teldatroCpuInfoModels) {
        this.context = context;
        this.teldatroCpuInfoModels = teldatroCpuInfoModels;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_cpu_info, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Logs each row's model at error level every time a row is bound.
        Log.e("onBindViewHolder-->", "teldatroCpuInfoModels::" + teldatroCpuInfoModels.get(position));
        // Concatenating with an empty string turns any value into text, so a null label or value
        // shows as the word null instead of throwing.
        holder.tv_cpu_info.setText("" + teldatroCpuInfoModels.get(position).getCpu_info());
        holder.tv_cpu_info_value.setText("" + teldatroCpuInfoModels.get(position).getCpu_info_value());
    }

    @Override
    public int getItemCount() {
        return teldatroCpuInfoModels.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_cpu_info, tv_cpu_info_value;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_cpu_info = itemView.findViewById(R.id.tv_cpu_info);
            tv_cpu_info_value = itemView.findViewById(R.id.tv_cpu_info_value);
        }
    }
}
