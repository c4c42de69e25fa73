/*
 * Shows a vertically scrolling list of fifteen general-card template thumbnails, and a tap on one
 * opens GeneralCardActivity with that row's index. All the work happens in onCreateView: it
 * inflates the layout, binds a BirthdayAdapter to the drawable list, and gives the adapter a
 * callback that turns a tapped row into an Intent.
 */
package com.example.admin.invitationcardmaker.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.admin.invitationcardmaker.GeneralCardActivity;
import com.example.admin.invitationcardmaker.R;
import com.example.admin.invitationcardmaker.adapter.BirthdayAdapter;

import java.util.ArrayList;
import java.util.Arrays;

import paradva.nikunj.nikads.view.handling.Base_am_interstial_new;

public class GeneralFragment extends Fragment {
    RecyclerView recycler_view;
    Base_am_interstial_new base_am_interstial_new;
    BirthdayAdapter birthdayAdapter;
    /**
     * Only a tapped row's index reaches GeneralCardActivity, never the drawable id, so the order
     * here fixes which thumbnail maps to each index from 0 to 14.
     */
    ArrayList<Integer> birthimage = new ArrayList<>(Arrays.asList(R.drawable.gm1, R.drawable.gm2, R.drawable.gm3, R.drawable.gm4, R.drawable.gm5
            , R.drawable.gm6, R.drawable.gm7, R.drawable.gm8, R.drawable.gm9, R.drawable.gm10, R.drawable.gm11, R.drawable.gm12, R.drawable.gm13, R.drawable.gm14, R.drawable.gm15));

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment system adds the returned view to container
        // itself.
        View root = inflater.inflate(R.layout.fragment_general, container, false);
        base_am_interstial_new = new Base_am_interstial_new(getActivity());
        recycler_view = (RecyclerView) root.findViewById(R.id.recycler_view);

        // The adapter reports both the drawable id and the position, but only the position goes
        // into the "position" extra.
        birthdayAdapter = new BirthdayAdapter(getActivity(), birthimage, new BirthdayAdapter.MyListener() {
            @Override
            public void callback(int id, int position) {
                Intent intent = new Intent(getActivity(), GeneralCardActivity.class);
                intent.putExtra("position", position);
                startActivity(intent);

            }
        });
        // The default LinearLayoutManager stacks rows vertically, one per line. A RecyclerView
        // lays out no rows until a layout manager is set.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recycler_view.setLayoutManager(linearLayoutManager);
        recycler_view.setItemAnimator(new DefaultItemAnimator());
        recycler_view.setAdapter(birthdayAdapter);
        return root;
    }
}
