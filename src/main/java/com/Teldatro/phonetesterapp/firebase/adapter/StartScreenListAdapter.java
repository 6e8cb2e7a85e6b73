/*
 * Fills a RecyclerView with ImageUploadInfo rows, each showing a name and a Picasso-loaded image,
 * inflated from its own row layout. The RecyclerView drives onCreateViewHolder, onBindViewHolder
 * and getItemCount. Every row's image shares the one click listener passed to the constructor.
 */
package com.Teldatro.phonetesterapp.firebase.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.Teldatro.phonetesterapp.R;
import com.Teldatro.phonetesterapp.firebase.model.ImageUploadInfo;
import com.squareup.picasso.Picasso;

import java.util.List;

public class StartScreenListAdapter extends RecyclerView.Adapter<StartScreenListAdapter.ViewHolder> {
    List<ImageUploadInfo> MainImageUploadInfoList;
    Context context;
    View.OnClickListener onClickListener;
    public StartScreenListAdapter(Context context, List<ImageUploadInfo> TempList, View.OnClickListener onClickListener) {
        this.MainImageUploadInfoList = TempList;
        this.context = context;
        this.onClickListener = onClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.gold_startlist_items, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        ImageUploadInfo imageUploadInfo = MainImageUploadInfoList.get(position);
        holder.imageNameTextView.setText(imageUploadInfo.getImageName());
        Picasso.get().load(imageUploadInfo.getImageURL()).into(holder.imageView);
        // The position tag is how the shared listener tells rows apart, and a recycled view gets a
        // fresh tag on each bind.
        holder.imageView.setTag(position);
        holder.imageView.setOnClickListener(onClickListener);
    }

    @Override
    public int getItemCount() {

        // The row count is the list's size, so an empty list shows no rows and a null list throws.
        return MainImageUploadInfoList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView imageView;
        public TextView imageNameTextView;

        public ViewHolder(View itemView) {

            super(itemView);

            imageView = (ImageView) itemView.findViewById(R.id.imageView);
            imageNameTextView = (TextView) itemView.findViewById(R.id.ImageNameTextView);
            // Selecting the name view lets a marquee ellipsis scroll names too long to fit.
            imageNameTextView.setSelected(true);
        }
    }

}
