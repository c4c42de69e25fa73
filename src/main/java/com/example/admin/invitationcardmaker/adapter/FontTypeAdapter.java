/*
 * Lists the fonts named in the fontype string array, drawing each row's text in its own typeface,
 * and hands the tapped row's index to MyListener. Rows reuse the shared dialog layout with only
 * the font section made visible, so one layout file serves several adapters.
 */
package com.example.admin.invitationcardmaker.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.admin.invitationcardmaker.R;

public class FontTypeAdapter extends RecyclerView.Adapter<FontTypeAdapter.MyViewHolder> {
    Context context;
    private final MyListener myListener;

    public interface MyListener {
        void callback(Integer position);
    }

    /**
     * Each entry is an asset path given to Typeface.createFromAsset. An entry missing from assets
     * makes binding that row throw.
     */
    String[] some_array;

    public FontTypeAdapter(MyListener myListener, Context context) {
        this.myListener = myListener;
        this.context = context;
        Resources res = context.getResources();
        // Read once here, so the row count and bound fonts stay fixed for the adapter's life.
        some_array = res.getStringArray(R.array.fontype);
    }


    @Override
    public FontTypeAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.dialog, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        // A new Typeface is created on every bind, including when a recycled row scrolls back into
        // view.
        Typeface fonts = Typeface.createFromAsset(context.getAssets(), some_array[position]);
        holder.font.setTypeface(fonts);

        holder.font.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Called without a null check, so the listener given to the constructor must be
                // non-null. The index is boxed to Integer for the callback.
                myListener.callback(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return some_array.length;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout techresumelist;
        RelativeLayout fontlay;
        TextView font;
        public View fview;

        public MyViewHolder(View view) {
            super(view);
            techresumelist = (RelativeLayout) view.findViewById(R.id.techresumelist);
            fontlay = (RelativeLayout) view.findViewById(R.id.fontlay);
            font = (TextView) view.findViewById(R.id.font);
            fview = view.findViewById(R.id.fview);

            // Showing fontlay and hiding techresumelist leaves only the font text visible in each
            // row of the shared layout.
            fontlay.setVisibility(View.VISIBLE);
            techresumelist.setVisibility(View.GONE);
        }
    }
}
