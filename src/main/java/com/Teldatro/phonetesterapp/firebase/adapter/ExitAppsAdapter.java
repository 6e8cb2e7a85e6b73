/*
 * Shows a list of ImageUploadInfo rows in a RecyclerView: each row gets a Picasso-loaded image, a
 * name, and two views that fade in and out without end. The RecyclerView calls onCreateViewHolder
 * to inflate a row, onBindViewHolder to fill it for a position, and getItemCount to size the list.
 * The one click listener given to the constructor is shared by every row's image, and each image
 * carries its position as a tag.
 */
package com.Teldatro.phonetesterapp.firebase.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import com.Teldatro.phonetesterapp.R;
import com.Teldatro.phonetesterapp.firebase.model.ImageUploadInfo;
import com.squareup.picasso.Picasso;

import java.util.List;

public class ExitAppsAdapter extends RecyclerView.Adapter<ExitAppsAdapter.ViewHolder> {
    /**
     * The constructor stores the caller's list itself, not a copy, and binding and getItemCount
     * read it directly, so it must not be null.
     */
    List<ImageUploadInfo> MainImageUploadInfoList;
    Context context;
    View.OnClickListener onClickListener;
    public ExitAppsAdapter(Context context, List<ImageUploadInfo> TempList, View.OnClickListener onClickListener) {
        this.MainImageUploadInfoList = TempList;
        this.context = context;
        this.onClickListener = onClickListener;
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.gold_custome_new_release, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ImageUploadInfo imageUploadInfo = MainImageUploadInfoList.get(position);
        // Picasso loads the image asynchronously and puts it into the view once it is ready.
        Picasso.get().load(imageUploadInfo.getImageURL()).into(holder.imageView);
        holder.tvName.setText(imageUploadInfo.getImageName());
        // Tagging the view with its position lets the shared listener find the clicked row through
        // getTag.
        holder.imageView.setTag(position);
        holder.imageView.setOnClickListener(onClickListener);

        // Alpha goes from 0 to 1 over 800 ms, then REVERSE plays it back from 1 to 0, so one full
        // blink takes 1600 ms. INFINITE repeats it without end, and the 20 ms offset delays the
        // first start.
        Animation anim = new AlphaAnimation(0.0f, 1.0f);
        anim.setDuration(800); //You can manage the time of the blink with this parameter
        anim.setStartOffset(20);
        anim.setRepeatMode(Animation.REVERSE);
        anim.setRepeatCount(Animation.INFINITE);
        holder.tvInstall.startAnimation(anim);
        // A separate Animation object is used here, so the second view runs its own copy of the
        // blink.
        Animation anim2 = new AlphaAnimation(0.0f, 1.0f);
        anim2.setDuration(800); //You can manage the time of the blink with this parameter
        anim2.setStartOffset(20);
        anim2.setRepeatMode(Animation.REVERSE);
        anim2.setRepeatCount(Animation.INFINITE);
        holder.ivAds.startAnimation(anim2);
    }

    @Override
    public int getItemCount() {

        return MainImageUploadInfoList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder  {

        public ImageView imageView,ivAds;
        public TextView tvName,tvInstall;

        public ViewHolder(View itemView) {

            super(itemView);

            imageView = (ImageView) itemView.findViewById(R.id.imageView);
            ivAds = (ImageView) itemView.findViewById(R.id.ivAds);
            tvName = (TextView) itemView.findViewById(R.id.tvName);
            tvInstall = (TextView) itemView.findViewById(R.id.tvInstall);

            // A TextView must be selected before a marquee ellipsis will scroll its text.
            tvName.setSelected(true);
        }
    }

}
