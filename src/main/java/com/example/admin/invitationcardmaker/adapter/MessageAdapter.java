/*
 * Shows each Message's text in a list and passes the tapped Message object, not its index, to
 * MyListener. Rows come from the same dialog layout the other adapters use, with only the message
 * section shown.
 */
package com.example.admin.invitationcardmaker.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.admin.invitationcardmaker.R;

import java.util.List;

public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.MyViewHolder> {

    /**
     * Held by reference and never changed here. The caller owns any edits and must notify the
     * adapter after making them.
     */
    private List<Message> messagelist;
    private final MyListener myListener;

    public interface MyListener {
        void callback(Message message);
    }


    public MessageAdapter(List<Message> messagelist, MyListener myListener) {
        this.messagelist = messagelist;
        this.myListener = myListener;
    }


    @Override
    public MessageAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.dialog, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        final Message message = messagelist.get(position);
        holder.message.setText(message.getMessage());

        holder.message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The Message is looked up again at click time instead of reusing the one bound
                // above, so the callback gets whatever entry sits at that index when the row is
                // tapped.
                Message message = MessageAdapter.this.messagelist.get(position);
                // No null check is made, so the constructor's listener must not be null.
                myListener.callback(message);
            }
        });
    }

    @Override
    public int getItemCount() {
        return messagelist.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout techresumelist;
        RelativeLayout messagelay;
        TextView message;
        public View view;

        public MyViewHolder(View view) {
            super(view);
            techresumelist = (RelativeLayout) view.findViewById(R.id.techresumelist);
            messagelay = (RelativeLayout) view.findViewById(R.id.messagelay);
            message = (TextView) view.findViewById(R.id.message);
            this.view = view.findViewById(R.id.view);

            // Shows only the message section of the shared layout; the other sections stay in the
            // view tree but are hidden.
            messagelay.setVisibility(View.VISIBLE);
            techresumelist.setVisibility(View.GONE);
        }
    }
}
