/*
 * Shows the per-test results of one earlier run-all session, picked from a list of sessions by the
 * shared static index Share.runAllTestPosition. Each row shows the test's image and name, plus a
 * check icon and the right_ans colour when the test passed, or a cross icon and the yes_btn colour
 * when it failed. The row count and each bound row both read that same index, so it must point at
 * a valid session before the list is laid out.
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
import com.Teldatro.phonetesterapp.common.Share;
import com.Teldatro.phonetesterapp.model.Teldatro_RunAllHistory;
import com.Teldatro.phonetesterapp.model.RunAllHistoryModel;

import java.util.ArrayList;

public class Teldatro_RunAllTestHistoryAdapter extends RecyclerView.Adapter<Teldatro_RunAllTestHistoryAdapter.ViewHolder> {
    Context context;
    ArrayList<Teldatro_RunAllHistory> teldatroRunAllHistoryModels;

    public Teldatro_RunAllTestHistoryAdapter(Context context, ArrayList<Teldatro_RunAllHistory> runAllHistoryModels) {
        this.context = context;
        this.teldatroRunAllHistoryModels = runAllHistoryModels;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_run_all_result, parent, false));
    }

    // Rows are the test results of the run selected in Share.runAllTestPosition
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Each element of the chosen session's result list is cast to RunAllHistoryModel, so an
        // element of another type throws ClassCastException when its row is bound.
        holder.iv_test_image.setImageResource(((RunAllHistoryModel) teldatroRunAllHistoryModels.get(Share.runAllTestPosition).getRunAllHistoryModels().get(position)).getRun_all_test_image());
        holder.tv_test_name.setText(((RunAllHistoryModel) teldatroRunAllHistoryModels.get(Share.runAllTestPosition).getRunAllHistoryModels().get(position)).getRun_all_test_name());
        if (((RunAllHistoryModel) teldatroRunAllHistoryModels.get(Share.runAllTestPosition).getRunAllHistoryModels().get(position)).isRun_all_test_result()) {
            holder.iv_test_result.setImageResource(R.drawable.ic_check_green_24dp);
            holder.tv_test_name.setTextColor(context.getResources().getColor(R.color.right_ans));
        } else {
            holder.iv_test_result.setImageResource(R.drawable.ic_red_wrong_24dp);
            holder.tv_test_name.setTextColor(context.getResources().getColor(R.color.yes_btn));
        }
    }

    @Override
    public int getItemCount() {
        // For example, with Share.runAllTestPosition at 1 and the second session holding 12
        // results, the list shows 12 rows. An index past the end of the session list throws
        // IndexOutOfBoundsException.
        return teldatroRunAllHistoryModels.get(Share.runAllTestPosition).getRunAllHistoryModels().size();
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
