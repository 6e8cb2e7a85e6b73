/*
 * Lists the available tests as tappable rows, each with a name, an image and a divider view. A tap
 * is reported, with the row's position, to the OnClickListener given at construction. The divider
 * is hidden on the final row only.
 */
package com.Teldatro.phonetesterapp.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Teldatro.phonetesterapp.R;
import com.Teldatro.phonetesterapp.model.Teldatro_TestingList;

import java.util.ArrayList;

public class Teldatro_TestingListAdapter extends RecyclerView.Adapter<Teldatro_TestingListAdapter.ViewHolder> {
    Context context;
    ArrayList<Teldatro_TestingList> mtestingListGold9llcs;
    OnClickListener onClickListener;

    public Teldatro_TestingListAdapter(Context context, ArrayList<Teldatro_TestingList> teldatroTestingLists, OnClickListener onClickListener) {
        this.context = context;
        this.mtestingListGold9llcs = teldatroTestingLists;
        this.onClickListener = onClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.test_list_row, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Holders are kept out of the recycle pool because the divider is hidden on the last row
        // and no branch shows it again. A reused holder would otherwise carry the hidden divider
        // to another position.
        holder.setIsRecyclable(false);
        holder.tv_test_name.setText("" + mtestingListGold9llcs.get(position).getTest_name());
        holder.iv_test.setImageResource(mtestingListGold9llcs.get(position).getTest_image());

        // With five tests, only position 4 matches size() - 1 and loses its divider. An empty list
        // binds no rows, so this check never runs with size 0.
        if (position == mtestingListGold9llcs.size() - 1) {
            holder.view.setVisibility(View.GONE);
        }

        holder.ll_test.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // onClickListener is called without a null check, so the constructor must receive
                // a non-null listener.
                onClickListener.onItemClick(view, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mtestingListGold9llcs.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout ll_test;
        private TextView tv_test_name;
        private ImageView iv_test;
        private View view;

        public ViewHolder(View itemView) {
            super(itemView);
            ll_test = itemView.findViewById(R.id.ll_test);
            tv_test_name = itemView.findViewById(R.id.tv_test_name);
            iv_test = itemView.findViewById(R.id.iv_test);
            view = itemView.findViewById(R.id.view);
        }
    }

    public interface OnClickListener {
        void onItemClick(View view, int position);
    }
}
