/*
 * Shows sticker drawables from a list of resource ids, loads each with Glide, and reports a tap
 * with the id and index through MyListener. No layout manager is set here, so the caller decides
 * whether the stickers appear as a list or a grid. The structure matches BirthdayAdapter, but it
 * uses the stickerview layout and does no resizing.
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

public class StickerAdapter extends RecyclerView.Adapter<StickerAdapter.MyViewHolder> {
    Context context;
    /**
     * Raw list whose elements must be Integer resource ids, because a click casts the element to
     * Integer.
     */
    ArrayList stickerimage;
    private StickerAdapter.MyListener myListener;

    public interface MyListener {
        void callback(int id, int position);
    }

    /**
     * The list is kept by reference, so the caller's later edits change the row count.
     */
    public StickerAdapter(Context context, ArrayList stickerimage, StickerAdapter.MyListener myListener) {
        this.context = context;
        this.stickerimage = stickerimage;
        this.myListener = myListener;

    }

    @Override
    public StickerAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.stickerview, parent, false);
        return new StickerAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {
        // Unlike BirthdayAdapter, no override size or crop is set, so Glide sizes the image to the
        // target view.
        Glide.with(context).load(stickerimage.get(position)).thumbnail(0.5f).crossFade().diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.images);

        holder.images.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final Integer imageId = (Integer) stickerimage.get(position);
                // The listener may be null; a tap then only writes the log line below.
                if (myListener != null) {
                    myListener.callback(imageId, position);
                }

                Log.e("position", stickerimage.get(position) + " :::");
            }
        });
    }

    @Override
    public int getItemCount() {

        return stickerimage.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView images;

        public MyViewHolder(View view) {
            super(view);
            images = (ImageView) view.findViewById(R.id.images);
        }
    }

}
