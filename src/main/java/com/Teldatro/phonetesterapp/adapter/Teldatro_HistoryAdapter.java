/*
 * Shows testing history entries as rows with a test image and name, and passes taps and long
 * presses on a row to the two listener objects given at construction. The adapter only reports the
 * tapped position; the listeners decide what a click or long press does. After a long press it
 * rebinds rows from that position on, so they redraw from whatever the shared list holds once the
 * listener returns.
 */
package com.Teldatro.phonetesterapp.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Teldatro.phonetesterapp.R;
import com.Teldatro.phonetesterapp.activity.Teldatro_HistoryActivity;
import com.Teldatro.phonetesterapp.model.Teldatro_TestingHistoryModel;

import java.util.ArrayList;

public class Teldatro_HistoryAdapter extends RecyclerView.Adapter<Teldatro_HistoryAdapter.ViewHolder> {
    Context context;
    ArrayList<Teldatro_TestingHistoryModel> teldatroTestingHistoryModels;
    OnClickListener onClickListener;
    OnLongPressListener onLongPressListener;

    /**
     * The context must be a Teldatro_HistoryActivity, though it is stored only as a plain Context.
     * Both listeners are called without null checks, so each must be non-null before any row is
     * tapped.
     */
    public Teldatro_HistoryAdapter(Teldatro_HistoryActivity context, ArrayList<Teldatro_TestingHistoryModel> testingHistoryModels,
                           OnClickListener onClickListener, OnLongPressListener onLongPressListener) {
        this.context = context;
        this.teldatroTestingHistoryModels = testingHistoryModels;
        this.onClickListener = onClickListener;
        this.onLongPressListener = onLongPressListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_history, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // getTest_image is passed as a drawable resource id, so it must name an existing resource.
        holder.iv_test_image.setImageResource(teldatroTestingHistoryModels.get(position).getTest_image());
        Log.e("Teldatro_HistoryAdapter-->", "teldatroTestingHistoryModels.get(position).getPhysical_test_name()::" + teldatroTestingHistoryModels.get(position).getPhysical_test_name());
        holder.tv_test_name.setText(teldatroTestingHistoryModels.get(position).getTest_name());
        // The position captured here is the one at bind time, and it stays fixed in this listener
        // until the row is bound again.
        holder.ll_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickListener.onItemClick(view, position);
            }
        });

        holder.ll_main.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                Log.e("Teldatro_HistoryAdapter", "");
                onLongPressListener.onItemLongPress(view, position);
                // Rebinds rows starting at the pressed position, so they reflect the list's
                // current contents after the listener has run.
                notifyItemRangeChanged(position, teldatroTestingHistoryModels.size());
                // Consumed, so lifting the finger does not also fire the row's click listener.
                return true;
            }
        });
    }

    @Override
    public int getItemCount() {
        return teldatroTestingHistoryModels.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout ll_main;
        private ImageView iv_test_image;
        private TextView tv_test_name;

        public ViewHolder(View itemView) {
            super(itemView);
            ll_main = itemView.findViewById(R.id.ll_main);
            iv_test_image = itemView.findViewById(R.id.iv_test_image);
            tv_test_name = itemView.findViewById(R.id.tv_test_name);
        }
    }

    public interface OnClickListener {
        void onItemClick(View view, int position);
    }

    public interface OnLongPressListener {
        void onItemLongPress(View view, int position);
    }
}
