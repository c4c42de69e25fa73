/*
 * Lists the birthday card designs in a vertical RecyclerView and opens CardLayoutActivity for the
 * tapped one. onCreateView inflates the layout and builds a BirthdayAdapter from the birthimage
 * drawable ids and a listener. It then attaches a LinearLayoutManager and a DefaultItemAnimator.
 * On a tap, the listener puts the row position into the Intent, so the order of birthimage decides
 * which design that position means.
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

import com.example.admin.invitationcardmaker.CardLayoutActivity;
import com.example.admin.invitationcardmaker.R;
import com.example.admin.invitationcardmaker.adapter.BirthdayAdapter;

import java.util.ArrayList;
import java.util.Arrays;

import paradva.nikunj.nikads.view.handling.Base_am_interstial_new;

public class BirthdayFragment extends Fragment {

    RecyclerView recycler_view;
    BirthdayAdapter birthdayAdapter;
    Base_am_interstial_new base_am_interstial_new;

    public BirthdayFragment() {
    }


    /**
     * Fifteen drawable resource ids handed to the adapter in this order; adding or removing
     * entries shifts every later position sent to CardLayoutActivity.
     */
    ArrayList<Integer> birthimage = new ArrayList<Integer>(Arrays.asList(
            R.drawable.bm1, R.drawable.bm2, R.drawable.bm3, R.drawable.bm4,
            R.drawable.bm5, R.drawable.bm6, R.drawable.bm7, R.drawable.bm8,
            R.drawable.bm9, R.drawable.bm10, R.drawable.bm11, R.drawable.bm12,
            R.drawable.bm13, R.drawable.bm14, R.drawable.bm15));


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflated without attaching, since the fragment manager adds the returned view to the
        // container.
        View view = inflater.inflate(R.layout.fragment_birthday, container, false);

        base_am_interstial_new = new Base_am_interstial_new(getActivity());

        recycler_view = (RecyclerView) view.findViewById(R.id.recycler_view);
        // The callback's id is unused; only position goes out, as the "position" extra of the
        // Intent.
        birthdayAdapter = new BirthdayAdapter(getActivity(), birthimage, new BirthdayAdapter.MyListener() {

            @Override
            public void callback(int id, int position) {
                Intent intent = new Intent(getActivity(), CardLayoutActivity.class);
                intent.putExtra("position", position);
                startActivity(intent);
            }
        });

        // With no orientation given, LinearLayoutManager places the rows one above another.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        recycler_view.setLayoutManager(mLayoutManager);
        recycler_view.setItemAnimator(new DefaultItemAnimator());
        recycler_view.setAdapter(birthdayAdapter);

        return view;
    }
}
