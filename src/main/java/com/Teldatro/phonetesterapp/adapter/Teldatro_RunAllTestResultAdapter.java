/*
 * Shows the results of a run-all session directly from a flat list of RunAllHistoryModel entries,
 * one row per test, using the same row_run_all_result layout as the history adapter. A passed test
 * gets a check icon and the right_ans text colour, and a failed one gets a cross icon and the
 * yes_btn colour.
 */
package com.Teldatro.phonetesterapp.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.Teldatro.phonetesterapp.R;
import com.Teldatro.phonetesterapp.model.RunAllHistoryModel;

import java.util.ArrayList;

public class Teldatro_RunAllTestResultAdapter extends RecyclerView.Adapter<Teldatro_RunAllTestResultAdapter.ViewHolder> {
    Context context;
    ArrayList<RunAllHistoryModel> runAllHistoryModels;

    public Teldatro_RunAllTestResultAdapter(Context context, ArrayList<RunAllHistoryModel> runAllHistoryModels) {
        this.context = context;
        this.runAllHistoryModels = runAllHistoryModels;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_run_all_result, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // getRun_all_test_image must be a drawable resource id, because it goes straight to
        // setImageResource.
        holder.iv_test_image.setImageResource(runAllHistoryModels.get(position).getRun_all_test_image());
        holder.tv_test_name.setText(runAllHistoryModels.get(position).getRun_all_test_name());
        // Both branches set the icon and the text colour, so a recycled row never keeps the look
        // of the test it showed before.
        if (runAllHistoryModels.get(position).isRun_all_test_result()) {
            holder.iv_test_result.setImageResource(R.drawable.ic_check_green_24dp);
            holder.tv_test_name.setTextColor(context.getResources().getColor(R.color.right_ans));
        } else {
            holder.iv_test_result.setImageResource(R.drawable.ic_red_wrong_24dp);
            holder.tv_test_name.setTextColor(context.getResources().getColor(R.color.yes_btn));
        }
    }

    @Override
    public int getItemCount() {
        return runAllHistoryModels.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_test_image, iv_test_result;
        TextView tv_test_name;

        public ViewHolder(View itemView) {
            super(itemView);
            iv_test_image = itemView.findViewById(R.id.iv_test_image);
            tv_test_name = itemView.findViewById(R.id.tv_test_name);
            iv_test_result = itemView.findViewById(R.id.iv_test_result);
        }
    }
}
