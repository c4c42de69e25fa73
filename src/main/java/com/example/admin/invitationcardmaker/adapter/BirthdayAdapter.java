/*
 * Binds a list of drawable resource ids to image rows, loading each with Glide, and reports a tap
 * through MyListener with the tapped id and row index. The fragments that build this adapter
 * supply the ids and decide what a tap opens.
 */
package com.example.admin.invitationcardmaker.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.example.admin.invitationcardmaker.R;

import java.util.ArrayList;

public class BirthdayAdapter extends RecyclerView.Adapter<BirthdayAdapter.MyViewHolder> {
    /**
     * Raw list whose elements must be Integer resource ids, because a click casts the element to
     * Integer and any other type throws ClassCastException.
     */
    ArrayList birthimage;
    Context context;
    private BirthdayAdapter.MyListener myListener;
    public interface MyListener {
        void callback(int id, int position);
    }
    /**
     * The list is stored by reference, not copied, so later changes by the caller show up in
     * getItemCount and binding.
     */
    public BirthdayAdapter(Context context, ArrayList birthimage, BirthdayAdapter.MyListener myListener) {
        this.context = context;
        this.birthimage = birthimage;
        this.myListener = myListener;

    }
    @Override
    public BirthdayAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.templetelist, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {
        // Glide decodes the resource at 500 by 800 pixels, center-cropped, and shows a half-size
        // thumbnail first. DiskCacheStrategy.ALL keeps both the source and the resized result on
        // disk.
        Glide.with(context).load(birthimage.get(position)).thumbnail(0.5f).crossFade().diskCacheStrategy(DiskCacheStrategy.ALL).override(500,800).centerCrop().into(holder.images);
        Log.e("birthimageposition", birthimage.get(position) + " ::::");

        holder.images.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The id is read again at click time from the position captured when the row was
                // bound.
                final Integer imageId = (Integer) birthimage.get(position);
                // A null listener is allowed; the tap then only writes the log line below.
                if (myListener != null) {
                    myListener.callback(imageId,position);
                }

                Log.e("position", birthimage.get(position) + " :::");
            }
        });
    }

    @Override
    public int getItemCount() {

        return birthimage.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView images;

        public MyViewHolder(View view) {
            super(view);
            images = (ImageView) view.findViewById(R.id.images);
        }
    }

}
