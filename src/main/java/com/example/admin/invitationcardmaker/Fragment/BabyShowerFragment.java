/*
 * Lists the baby shower card designs in a vertical RecyclerView and opens BabyShowerActivity for
 * the tapped row. onCreateView inflates the layout and hands a BirthdayAdapter the birthimage
 * drawable ids and a click listener. It then wires a LinearLayoutManager and a DefaultItemAnimator
 * onto the list. The listener sends only the tapped position, so the receiving activity and this
 * list must agree on the order of the fifteen designs.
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

import com.example.admin.invitationcardmaker.BabyShowerActivity;
import com.example.admin.invitationcardmaker.R;
import com.example.admin.invitationcardmaker.adapter.BirthdayAdapter;

import java.util.ArrayList;
import java.util.Arrays;

import paradva.nikunj.nikads.view.handling.Base_am_interstial_new;

public class BabyShowerFragment extends Fragment {

    Base_am_interstial_new base_am_interstial_new;
    RecyclerView recycler_view;
    BirthdayAdapter birthdayAdapter;

    public BabyShowerFragment() {

    }

    /**
     * Fifteen drawable resource ids, in the order the adapter gets them; position 0 in a callback
     * refers to the first entry here.
     */
    ArrayList<Integer> birthimage = new ArrayList<Integer>(Arrays.asList(
            R.drawable.bbm1, R.drawable.bbm2, R.drawable.bbm3, R.drawable.bbm4,
            R.drawable.bbm5, R.drawable.bbm6, R.drawable.bbm7, R.drawable.bbm8,
            R.drawable.bbm9, R.drawable.bbm10, R.drawable.bbm11, R.drawable.bbm12,
            R.drawable.bbm13, R.drawable.bbm14, R.drawable.bbm15));

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // The view is not attached here; the fragment manager places the returned view into the
        // container.
        View view = inflater.inflate(R.layout.fragment_baby_shower, container, false);


        base_am_interstial_new = new Base_am_interstial_new(getActivity());

        recycler_view = (RecyclerView) view.findViewById(R.id.recycler_view);
        // Only position reaches the started activity, under the key "position"; the id argument of
        // the callback is dropped.
        birthdayAdapter = new BirthdayAdapter(getActivity(), birthimage, new BirthdayAdapter.MyListener() {
            @Override
            public void callback(int id, int position) {
                Intent intent = new Intent(getActivity(), BabyShowerActivity.class);
                intent.putExtra("position", position);
                startActivity(intent);
            }
        });

        // A LinearLayoutManager built from a context alone stacks the rows vertically.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        recycler_view.setLayoutManager(mLayoutManager);
        recycler_view.setItemAnimator(new DefaultItemAnimator());
        recycler_view.setAdapter(birthdayAdapter);
        return view;
    }
}
