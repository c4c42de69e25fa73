/*
 * Lists the anniversary card designs in a vertical RecyclerView and opens AnniversaryCardActivity
 * for the row the user taps. onCreateView inflates the layout and builds a BirthdayAdapter over
 * the birthimage drawable ids together with a listener. It then attaches a LinearLayoutManager and
 * a DefaultItemAnimator. The listener forwards only the tapped position, so the order of
 * birthimage is what that number refers to.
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

import com.example.admin.invitationcardmaker.AnniversaryCardActivity;
import com.example.admin.invitationcardmaker.R;
import com.example.admin.invitationcardmaker.adapter.BirthdayAdapter;

import java.util.ArrayList;
import java.util.Arrays;

import paradva.nikunj.nikads.view.handling.Base_am_interstial_new;

public class AnniversaryFragment extends Fragment {

    Base_am_interstial_new base_am_interstial_new;
    RecyclerView recycler_view;
    BirthdayAdapter birthdayAdapter;

    public AnniversaryFragment() {

    }

    /**
     * Fifteen drawable resource ids in the order the adapter receives them; reordering this list
     * changes which design a given position stands for.
     */
    ArrayList<Integer> birthimage = new ArrayList<Integer>(Arrays.asList(
            R.drawable.am1, R.drawable.am2, R.drawable.am3, R.drawable.am4,
            R.drawable.am5, R.drawable.am6, R.drawable.am7, R.drawable.am8,
            R.drawable.am9, R.drawable.am10, R.drawable.am11, R.drawable.am12,
            R.drawable.am13, R.drawable.am14, R.drawable.am15));

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_anniversary, container, false);

        base_am_interstial_new = new Base_am_interstial_new(getActivity());

        recycler_view = (RecyclerView) view.findViewById(R.id.recycler_view);
        // The listener ignores id and passes only position, as the "position" extra; getActivity()
        // is non-null here while the fragment is attached.
        birthdayAdapter = new BirthdayAdapter(getActivity(), birthimage, new BirthdayAdapter.MyListener() {
            @Override
            public void callback(int id, int position) {
                Intent intent = new Intent(getActivity(), AnniversaryCardActivity.class);
                intent.putExtra("position", position);
                startActivity(intent);
            }
        });

        // Given only a context, LinearLayoutManager lays the rows out vertically, one per design.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        recycler_view.setLayoutManager(mLayoutManager);
        recycler_view.setItemAnimator(new DefaultItemAnimator());
        recycler_view.setAdapter(birthdayAdapter);

        return view;
    }
}
