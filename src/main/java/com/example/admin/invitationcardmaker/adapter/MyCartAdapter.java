/*
 * Lists saved card images by file path, with the given order reversed. A tap opens SavedActivity,
 * and a long press confirmed in a dialog deletes the file. State is shared through static fields:
 * SavedActivity.imageList and position are set before that screen starts, and
 * MyCartActivity.nocard is shown or hidden after each deletion. A confirmed deletion removes the
 * file if it exists, broadcasts a media rescan, drops the path from the list and redraws every
 * row.
 */
package com.example.admin.invitationcardmaker.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.example.admin.invitationcardmaker.MyCartActivity;
import com.example.admin.invitationcardmaker.R;
import com.example.admin.invitationcardmaker.SavedActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MyCartAdapter extends RecyclerView.Adapter<MyCartAdapter.MyViewHolder> {
    private List<String> imageList = new ArrayList<>();
    Context context;

    public MyCartAdapter(List<String> imageList, Context context) {
        this.imageList = imageList;
        this.context = context;
        // Reverses the caller's own list in place, since it is stored rather than copied. For [a,
        // b, c], both the caller and this adapter then see [c, b, a].
        Collections.reverse(this.imageList);
    }

    @Override
    public MyCartAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.dialog, parent, false);
        return new MyCartAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {
        // Glide loads the path string with a half-size thumbnail shown first and caches both the
        // source and the result on disk.
        Glide.with(context).load(imageList.get(position)).thumbnail(0.5f).crossFade().diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.imglist);
        holder.imglist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list and start index reach SavedActivity through its static fields rather
                // than Intent extras, so they are set before the activity starts. The list handed
                // over is the same object this adapter later removes paths from.
                SavedActivity.imageList = imageList;
                SavedActivity.position = position;
                Intent intent = new Intent(context, SavedActivity.class);
                // NEW_TASK lets startActivity work when context is not an Activity, such as an
                // application context.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });

        holder.imglist.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                final Dialog dialog = new Dialog(v.getContext());
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                // Not cancelable while it is built and shown. It becomes cancelable again right
                // after show, so back press or an outside tap can close it.
                dialog.setCancelable(false);
                dialog.setContentView(R.layout.dialog1);
                FrameLayout framelay = (FrameLayout) dialog.findViewById(R.id.framelay);
                ImageView no = (ImageView) dialog.findViewById(R.id.no);
                ImageView yes = (ImageView) dialog.findViewById(R.id.yes);
                yes.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        File file = new File(imageList.get(position));
                        // A missing file is not treated as an error; its path is still removed
                        // from the list below.
                        if (file.exists()) {

                            if (file.delete()) {
                                System.out.println("file Deleted :" + imageList.get(position));
                            } else {
                                System.out.println("file not Deleted :" + imageList.get(position));
                            }
                            // From KitKat on, a scan broadcast for the single file lets the media
                            // store drop the deleted entry. Older versions get a media-mounted
                            // broadcast for the app's public folder instead.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                                Intent mediaScanIntent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                                Uri contentUri = Uri.fromFile(file);
                                mediaScanIntent.setData(contentUri);
                                context.sendBroadcast(mediaScanIntent);
                            } else {
                                context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.parse(String.valueOf(Environment.getExternalStoragePublicDirectory("/InvitationCardMaker/")))));
                            }
                        }

                        // Removal happens whether or not the delete succeeded and uses the
                        // position captured at bind time. notifyDataSetChanged then rebinds every
                        // row, so the rows after it capture their new indices.
                        imageList.remove(position);
                        MyCartAdapter.this.notifyDataSetChanged();
                        // With three paths, deleting one leaves two and keeps nocard hidden;
                        // deleting the only remaining path leaves zero and shows it.
                        if (MyCartAdapter.this.imageList.size() == 0) {
                            MyCartActivity.nocard.setVisibility(View.VISIBLE);
                        } else {
                            MyCartActivity.nocard.setVisibility(View.GONE);
                        }
                        dialog.dismiss();
                    }
                });
                no.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
                dialog.setCancelable(true);
                // The long press is consumed, so lifting the finger does not also count as a tap.
                return true;
            }
        });
    }

    @Override
    public int getItemCount() {
        return imageList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout techresumelist;
        RelativeLayout imglistlay;
        ImageView imglist;

        public MyViewHolder(View view) {
            super(view);
            techresumelist = (RelativeLayout) view.findViewById(R.id.techresumelist);
            imglistlay = (RelativeLayout) view.findViewById(R.id.imglistlay);
            imglist = (ImageView) view.findViewById(R.id.imglist);

            // Only the image section of the shared dialog layout is shown in these rows.
            imglistlay.setVisibility(View.VISIBLE);
            techresumelist.setVisibility(View.GONE);
        }
    }
}
