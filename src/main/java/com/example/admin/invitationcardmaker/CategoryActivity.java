/*
 * Lets the user pick one of six event types; each choice starts SubCategoryActivity with a "type"
 * extra naming the event. The screen also loads an ad banner and a sliding panel that lists ad
 * apps, and hides the panel when that list is empty. The public constants mypreferences and
 * Birthday name the preferences file and key that BirthdaycardActivity reads to learn the selected
 * category.
 */
package com.example.admin.invitationcardmaker;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.util.List;

import paradva.nikunj.nikads.view.adapter.AdsAdapter;
import paradva.nikunj.nikads.view.handling.Banner;
import paradva.nikunj.nikads.view.model.AdsResponce;
import paradva.nikunj.nikads.view.util.Util;
import paradva.nikunj.nikads.view.util.sliding.SlidingLayer;

public class CategoryActivity extends AppCompatActivity implements View.OnClickListener {
    LinearLayout birthday, anniversary, wedding, engagement, babyshower, general;
    /**
     * Preferences file name, shared with BirthdaycardActivity, which opens the same file through
     * this constant.
     */
    public static final String mypreferences = "mypref";
    /**
     * A key name, not a category value. BirthdaycardActivity reads the lowercase category string
     * stored under this key.
     */
    public static final String Birthday = "birthday";
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    Intent intent;
    CardView card_view1,card_view2,card_view3,card_view4,card_view5,
            card_view6,card_view7,card_view8;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category);
        // Needs the content view set first, because the banner container is looked up in the
        // inflated layout.
        Banner.Admob(this, (RelativeLayout) findViewById(R.id.adsbanner));

        // Also depends on setContentView having run, since it finds the sliding panel by id in
        // this layout.
        Sliding_Setup();

        birthday = (LinearLayout) findViewById(R.id.birthday);
        anniversary = (LinearLayout) findViewById(R.id.anniversary);
        wedding = (LinearLayout) findViewById(R.id.wedding);
        engagement = (LinearLayout) findViewById(R.id.engagement);
        babyshower = (LinearLayout) findViewById(R.id.babyshower);
        general = (LinearLayout) findViewById(R.id.general);

        birthday.setOnClickListener(this);
        anniversary.setOnClickListener(this);
        wedding.setOnClickListener(this);
        engagement.setOnClickListener(this);
        babyshower.setOnClickListener(this);
        general.setOnClickListener(this);


        // Opened here in private mode, but the code in this class never reads or writes through
        // it.
        sharedPreferences = getSharedPreferences(mypreferences, Context.MODE_PRIVATE);

    }
    /**
     * The view found by this id is cast to SlidingLayer, so the layout must place a SlidingLayer
     * there. Tapping the top or bottom strip closes the layer only when it is open. If Util
     * returns no ad apps, the whole layer is hidden and no adapter is set.
     */
    public void Sliding_Setup() {
        final View v = findViewById(R.id.sliding_nikssads);
        RelativeLayout top = (RelativeLayout) v.findViewById(R.id.lay_top);
        RelativeLayout bottom = (RelativeLayout) v.findViewById(R.id.lay_bottom);
        top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (((SlidingLayer) v).isOpened()) {
                    ((SlidingLayer) v).closeLayer(true);
                }
            }
        });
        bottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (((SlidingLayer) v).isOpened()) {
                    ((SlidingLayer) v).closeLayer(true);
                }
            }
        });
        RecyclerView ads_recyler=(RecyclerView)v.findViewById(R.id.ads_recyler);
        ads_recyler.setLayoutManager(new LinearLayoutManager(this));
        List<AdsResponce> responces= Util.getallAdsApps(this);
        if(responces.size()==0){
            ((SlidingLayer) v).setVisibility(View.GONE);
        }else {
            ads_recyler.setAdapter(new AdsAdapter(this, responces));
        }
    }
    @Override
    public void onClick(View v) {

        // The six cases differ only in the "type" string. These capitalized values, such as
        // "BabyShower", travel as an intent extra and are not written to shared preferences here.
        switch (v.getId()){
            case R.id.birthday:
                // The intent field is overwritten on each click; it holds only the most recently
                // started intent.
                intent=new Intent( this ,SubCategoryActivity.class);
                intent.putExtra("type", "Birthday");
                startActivity(intent);
                break;
            case R.id.anniversary:
                intent=new Intent( this ,SubCategoryActivity.class);
                intent.putExtra("type", "Anniversary");
                startActivity(intent);
                break;
            case R.id.wedding:
                intent=new Intent( this ,SubCategoryActivity.class);
                intent.putExtra("type", "Wedding");
                startActivity(intent);
                break;
            case R.id.engagement:
                intent=new Intent( this ,SubCategoryActivity.class);
                intent.putExtra("type", "Engagement");
                startActivity(intent);
                break;
            case R.id.babyshower:
                intent=new Intent( this ,SubCategoryActivity.class);
                intent.putExtra("type", "BabyShower");
                startActivity(intent);
                break;
            case R.id.general:
                intent=new Intent( this ,SubCategoryActivity.class);
                intent.putExtra("type", "General");
                startActivity(intent);
                break;

        }
    }
}
