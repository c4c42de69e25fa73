/*
 * Shows a vertically scrolling list of fifteen wedding-card template thumbnails, and a tap on one
 * starts WeddingCardActivity with the tapped index. onCreateView inflates the wedding layout,
 * fills a BirthdayAdapter with the drawables below, and gives it a callback that builds the
 * Intent. The adapter is shared with the general-card screen; only the images and the target
 * activity differ.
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

import com.example.admin.invitationcardmaker.R;
import com.example.admin.invitationcardmaker.WeddingCardActivity;
import com.example.admin.invitationcardmaker.adapter.BirthdayAdapter;

import java.util.ArrayList;
import java.util.Arrays;

import paradva.nikunj.nikads.view.handling.Base_am_interstial_new;

public class WeddingFragment extends Fragment {
    RecyclerView recycler_view;
    Base_am_interstial_new base_am_interstial_new;
    BirthdayAdapter birthdayAdapter;
    /**
     * The receiving activity gets a list index rather than a resource id, so reordering these
     * fifteen entries changes which design each index from 0 to 14 refers to.
     */
    ArrayList<Integer> birthimage = new ArrayList<>(Arrays.asList(R.drawable.wm1, R.drawable.wm2, R.drawable.wm3, R.drawable.wm4, R.drawable.wm5
            , R.drawable.wm6, R.drawable.wm7, R.drawable.wm8, R.drawable.wm9, R.drawable.wm10, R.drawable.wm11, R.drawable.wm12, R.drawable.wm13, R.drawable.wm14, R.drawable.wm15));

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_wedding, container, false);
        base_am_interstial_new = new Base_am_interstial_new(getActivity());
        recycler_view = (RecyclerView) root.findViewById(R.id.recycler_view);

        // The drawable id passed to callback is ignored; the row index is sent under the
        // "position" key.
        birthdayAdapter = new BirthdayAdapter(getActivity(), birthimage, new BirthdayAdapter.MyListener() {
            @Override
            public void callback(int id, int position) {
                Intent intent = new Intent(getActivity(), WeddingCardActivity.class);
                intent.putExtra("position",position);
                startActivity(intent);

            }
        });

        // The rows are laid out vertically with the default LinearLayoutManager. The layout
        // manager is set before the adapter.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recycler_view.setLayoutManager(linearLayoutManager);
        recycler_view.setItemAnimator(new DefaultItemAnimator());
        recycler_view.setAdapter(birthdayAdapter);
        return root;
    }


}
