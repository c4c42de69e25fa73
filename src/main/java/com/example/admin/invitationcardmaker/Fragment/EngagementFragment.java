/*
 * Lists the engagement card designs in a vertical RecyclerView and opens EngagementCardActivity
 * for the row the user taps. onCreateView inflates the layout and builds a BirthdayAdapter from
 * the birthimage drawable ids and a listener. It then sets a LinearLayoutManager and a
 * DefaultItemAnimator on the list. The listener passes on only the tapped position, so this list's
 * order fixes which design each position means.
 */
package com.example.admin.invitationcardmaker.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.admin.invitationcardmaker.EngagementCardActivity;
import com.example.admin.invitationcardmaker.R;
import com.example.admin.invitationcardmaker.adapter.BirthdayAdapter;

import java.util.ArrayList;
import java.util.Arrays;

import paradva.nikunj.nikads.view.handling.Base_am_interstial_new;

public class EngagementFragment extends Fragment {

    Base_am_interstial_new base_am_interstial_new;
    RecyclerView recycler_view;
    BirthdayAdapter birthdayAdapter;

    public EngagementFragment() {

    }

    /**
     * Fifteen drawable resource ids, passed to the adapter in this order, so position 0 in a
     * callback stands for the first entry.
     */
    ArrayList<Integer> birthimage = new ArrayList<Integer>(Arrays.asList(
            R.drawable.em1, R.drawable.em2, R.drawable.em3, R.drawable.em4,
            R.drawable.em5, R.drawable.em6, R.drawable.em7, R.drawable.em8,
            R.drawable.em9, R.drawable.em10, R.drawable.em11, R.drawable.em12,
            R.drawable.em13, R.drawable.em14, R.drawable.em15));

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false; the fragment manager attaches the returned view to the container.
        View view = inflater.inflate(R.layout.fragment_engagement, container, false);

        base_am_interstial_new = new Base_am_interstial_new(getActivity());


        recycler_view = (RecyclerView) view.findViewById(R.id.recycler_view);
        // The callback forwards position alone, under "position", and discards id; getActivity()
        // is usable while the fragment is attached.
        birthdayAdapter = new BirthdayAdapter(getActivity(), birthimage, new BirthdayAdapter.MyListener() {
            @Override
            public void callback(int id, int position) {
                Intent intent = new Intent(getActivity(), EngagementCardActivity.class);
                intent.putExtra("position", position);
                startActivity(intent);
            }
        });
        // A context-only LinearLayoutManager lays the designs out as a vertical list.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        recycler_view.setLayoutManager(mLayoutManager);
        recycler_view.setItemAnimator(new DefaultItemAnimator());
        recycler_view.setAdapter(birthdayAdapter);
        return view;
    }
}
