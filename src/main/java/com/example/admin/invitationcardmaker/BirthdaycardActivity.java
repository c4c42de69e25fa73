/*
 * Shows a two-column grid of card template images for one event category and opens that category's
 * card screen when a template is tapped. The category comes from a string stored in shared
 * preferences under CategoryActivity.Birthday. getcategory_id turns that string into a number from
 * 1 to 6, and images turns the number into 15 drawable ids. The tap callback reads the same
 * preference again to choose the target activity. Both static fields are assigned in onCreate, and
 * sharedpreferences must be set before getcategory_id runs.
 */
package com.example.admin.invitationcardmaker;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.example.admin.invitationcardmaker.adapter.BirthdayAdapter;

import java.util.ArrayList;
import java.util.List;

public class BirthdaycardActivity extends AppCompatActivity {

    /**
     * Static, so one instance is shared across this class and reassigned on every onCreate;
     * getcategory_id reads it without a null check, so it must be assigned before that method is
     * called.
     */
    public static SharedPreferences sharedpreferences ;
    RecyclerView recycler_view;
    private BirthdayAdapter categoryAdapter;
    /**
     * Static list of drawable ids for the current category, replaced on every onCreate; the same
     * list object is handed to the adapter, so the grid shows its contents.
     */
    public  static List<Integer> imageList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_birthdaycard);

        recycler_view=(RecyclerView)findViewById(R.id.recycler_view);
        // Must come before the images(getcategory_id()) call below, because getcategory_id reads
        // this field and would fail while it is still null.
        sharedpreferences = getSharedPreferences(CategoryActivity.mypreferences, Context.MODE_PRIVATE);

        // Example: a stored value of "wedding" gives id 3, so the grid gets w1 through w15 in that
        // order.
        imageList = images(getcategory_id());
        // The (ArrayList) cast succeeds because images always builds an ArrayList. Of the two
        // callback arguments, only pos is used.
        categoryAdapter = new BirthdayAdapter(getApplicationContext(), (ArrayList) imageList, new BirthdayAdapter.MyListener() {
            @Override
            public void callback(int id, int pos) {

                // The preference is read again on each tap instead of reusing the value used to
                // build the grid. If the stored string matches none of the six names, the tap
                // starts nothing. Every branch sends the same "position" and "category" extras and
                // differs only in the target activity.
                if (sharedpreferences.getString(CategoryActivity.Birthday, "").equals("birthday")) {
                    Intent a = new Intent(BirthdaycardActivity.this, CardLayoutActivity.class);
                    a.putExtra("position", pos);
                    a.putExtra("category", getcategory_id());
                    startActivity(a);

                }else if (sharedpreferences.getString(CategoryActivity.Birthday, "").equals("engagement")) {
                    Intent a = new Intent(BirthdaycardActivity.this, EngagementCardActivity.class);
                    a.putExtra("position", pos);
                    a.putExtra("category", getcategory_id());
                    startActivity(a);
                }else if (sharedpreferences.getString(CategoryActivity.Birthday, "").equals("wedding")) {
                    Intent a = new Intent(BirthdaycardActivity.this, WeddingCardActivity.class);
                    a.putExtra("position", pos);
                    a.putExtra("category", getcategory_id());
                    startActivity(a);
                }else if (sharedpreferences.getString(CategoryActivity.Birthday, "").equals("anniversary")) {
                    Intent a = new Intent(BirthdaycardActivity.this, AnniversaryCardActivity.class);
                    a.putExtra("position", pos);
                    a.putExtra("category", getcategory_id());
                    startActivity(a);
                }else if (sharedpreferences.getString(CategoryActivity.Birthday, "").equals("babyshower")) {
                    Intent a = new Intent(BirthdaycardActivity.this, BabyShowerActivity.class);
                    a.putExtra("position", pos);
                    a.putExtra("category", getcategory_id());
                    startActivity(a);
                }else if (sharedpreferences.getString(CategoryActivity.Birthday, "").equals("general")) {
                    Intent a = new Intent(BirthdaycardActivity.this, GeneralCardActivity.class);
                    a.putExtra("position", pos);
                    a.putExtra("category", getcategory_id());
                    startActivity(a);
                }
            }
        });
        // Two columns: the 15 templates fill seven full rows plus an eighth row with a single
        // image.
        GridLayoutManager mLayoutManager = new GridLayoutManager(getApplicationContext(), 2);
        recycler_view.setLayoutManager(mLayoutManager);
        recycler_view.setItemAnimator(new DefaultItemAnimator());
        recycler_view.setAdapter(categoryAdapter);
    }

    /**
     * Builds a new list on each call: 15 ids in numbered order for ids 1 to 6. Any other id
     * returns an empty list, including the 0 that getcategory_id returns for an unknown string,
     * and the grid then shows no items.
     */
    public List<Integer> images(int id) {

        List<Integer> images=new ArrayList<>();
        // Each case falls through to break after its 15 adds. There is no default branch, so
        // unmatched ids leave the list empty.
        switch (id) {
            case 1:
                images.add(R.drawable.b1);
                images.add(R.drawable.b2);
                images.add(R.drawable.b3);
                images.add(R.drawable.b4);
                images.add(R.drawable.b5);
                images.add(R.drawable.b6);
                images.add(R.drawable.b7);
                images.add(R.drawable.b8);
                images.add(R.drawable.b9);
                images.add(R.drawable.b10);
                images.add(R.drawable.b11);
                images.add(R.drawable.b12);
                images.add(R.drawable.b13);
                images.add(R.drawable.b14);
                images.add(R.drawable.b15);
                break;

            case 2:
                images.add(R.drawable.e1);
                images.add(R.drawable.e2);
                images.add(R.drawable.e3);
                images.add(R.drawable.e4);
                images.add(R.drawable.e5);
                images.add(R.drawable.e6);
                images.add(R.drawable.e7);
                images.add(R.drawable.e8);
                images.add(R.drawable.e9);
                images.add(R.drawable.e10);
                images.add(R.drawable.e11);
                images.add(R.drawable.e12);
                images.add(R.drawable.e13);
                images.add(R.drawable.e14);
                images.add(R.drawable.e15);
                break;
            case 3:
                images.add(R.drawable.w1);
                images.add(R.drawable.w2);
                images.add(R.drawable.w3);
                images.add(R.drawable.w4);
                images.add(R.drawable.w5);
                images.add(R.drawable.w6);
                images.add(R.drawable.w7);
                images.add(R.drawable.w8);
                images.add(R.drawable.w9);
                images.add(R.drawable.w10);
                images.add(R.drawable.w11);
                images.add(R.drawable.w12);
                images.add(R.drawable.w13);
                images.add(R.drawable.w14);
                images.add(R.drawable.w15);
                break;
            case 4:
                images.add(R.drawable.a1);
                images.add(R.drawable.a2);
                images.add(R.drawable.a3);
                images.add(R.drawable.a4);
                images.add(R.drawable.a5);
                images.add(R.drawable.a6);
                images.add(R.drawable.a7);
                images.add(R.drawable.a8);
                images.add(R.drawable.a9);
                images.add(R.drawable.a10);
                images.add(R.drawable.a11);
                images.add(R.drawable.a12);
                images.add(R.drawable.a13);
                images.add(R.drawable.a14);
                images.add(R.drawable.a15);
                break;

            case 5:
                images.add(R.drawable.bb1);
                images.add(R.drawable.bb2);
                images.add(R.drawable.bb3);
                images.add(R.drawable.bb4);
                images.add(R.drawable.bb5);
                images.add(R.drawable.bb6);
                images.add(R.drawable.bb7);
                images.add(R.drawable.bb8);
                images.add(R.drawable.bb9);
                images.add(R.drawable.bb10);
                images.add(R.drawable.bb11);
                images.add(R.drawable.bb12);
                images.add(R.drawable.bb13);
                images.add(R.drawable.bb14);
                images.add(R.drawable.bb15);
                break;

            case 6:
                images.add(R.drawable.g1);
                images.add(R.drawable.g2);
                images.add(R.drawable.g3);
                images.add(R.drawable.g4);
                images.add(R.drawable.g5);
                images.add(R.drawable.g6);
                images.add(R.drawable.g7);
                images.add(R.drawable.g8);
                images.add(R.drawable.g9);
                images.add(R.drawable.g10);
                images.add(R.drawable.g11);
                images.add(R.drawable.g12);
                images.add(R.drawable.g13);
                images.add(R.drawable.g14);
                images.add(R.drawable.g15);
                break;


        }
        return images;
    }

    /**
     * Maps the stored category string to 1 to 6 in the order birthday, engagement, wedding,
     * anniversary, babyshower, general. A missing key reads as "", matches no case and keeps the
     * default of 0. The match is exact and case-sensitive, so "Wedding" also gives 0.
     */
    public int getcategory_id(){
        int category_id = 0;
        switch (sharedpreferences.getString(CategoryActivity.Birthday, "")) {

            case "birthday":
                category_id=1;
                break;
            case "engagement":
                category_id=2;
                break;
            case "wedding":
                category_id=3;
                break;
            case "anniversary":
                category_id=4;
                break;
            case "babyshower":
                category_id=5;
                break;
            case "general":
                category_id=6;
                break;
        }
        return category_id;
    }

}
