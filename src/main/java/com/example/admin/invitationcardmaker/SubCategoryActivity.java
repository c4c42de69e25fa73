/*
 * Shows six card categories as tabs over a ViewPager and opens on the tab named by the "type"
 * extra. onCreate first sets up a sliding panel listing the entries from Util.getallAdsApps. It
 * then reads the extra and posts a delayed tab selection. After that it finds the TabLayout and
 * ViewPager, fills the pager with one fragment per category and links the tabs to it. The posted
 * selections run only after onCreate returns, by which time tabs is assigned and filled; their
 * indices follow the order of the addFrag calls.
 */
package com.example.admin.invitationcardmaker;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.RequiresApi;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.example.admin.invitationcardmaker.Fragment.AnniversaryFragment;
import com.example.admin.invitationcardmaker.Fragment.BabyShowerFragment;
import com.example.admin.invitationcardmaker.Fragment.BirthdayFragment;
import com.example.admin.invitationcardmaker.Fragment.EngagementFragment;
import com.example.admin.invitationcardmaker.Fragment.GeneralFragment;
import com.example.admin.invitationcardmaker.Fragment.WeddingFragment;

import java.util.ArrayList;
import java.util.List;

import paradva.nikunj.nikads.view.adapter.AdsAdapter;
import paradva.nikunj.nikads.view.model.AdsResponce;
import paradva.nikunj.nikads.view.util.Util;
import paradva.nikunj.nikads.view.util.sliding.SlidingLayer;

public class SubCategoryActivity extends AppCompatActivity {
    TabLayout tabs;
    ViewPager viewpager;
    String category;
    ViewPagerAdapter adapter;

    @SuppressLint("WrongConstant")
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sub_category);

        Bundle extras = getIntent().getExtras();
        // Must run after setContentView, since it finds the sliding panel by id in the inflated
        // layout.
        Sliding_Setup();

        if (extras != null) {
            // A missing or null "type" gives "", which matches no case, so the pager stays on its
            // first tab.
            category = extras.getString("type", "");
            Log.e("category", category + " :::");
            // Tab selection is delayed until the tabs below are set up
            switch (category) {
                // Each index must match the order of addFrag: 0 Birthday, 1 Engagement, 2
                // Anniversary, 3 Baby Shower, 4 Wedding, 5 General; the key "BabyShower" differs
                // from its tab title "Baby Shower".
                case "Birthday":
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Runs on the main thread 100 ms later; at this point of onCreate tabs
                            // is still null and is only assigned below, so a direct call here
                            // would fail.
                            tabs.getTabAt(0).select();
                        }
                    }, 100L);
                    break;
                case "Engagement":
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            tabs.getTabAt(1).select();
                        }
                    }, 100L);
                    break;
                case "Anniversary":
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            tabs.getTabAt(2).select();
                        }
                    }, 100L);
                    break;
                case "BabyShower":
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            tabs.getTabAt(3).select();
                        }
                    }, 100L);
                    break;
                case "Wedding":
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            tabs.getTabAt(4).select();
                        }
                    }, 100L);
                    break;
                case "General":
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            tabs.getTabAt(5).select();
                        }
                    }, 100L);
                    break;
            }


        }

        // These views are looked up only after the switch, which is why each selection above is
        // posted rather than run at once.
        tabs = (TabLayout) findViewById(R.id.tabs);
        viewpager = (ViewPager) findViewById(R.id.viewpager);

        setupViewPager(viewpager);

        // setupWithViewPager creates one tab per pager page and labels it with getPageTitle, so
        // the tab count and text come from ViewPagerAdapter.
        tabs.setupWithViewPager(viewpager);
    }

    /**
     * Wires the sliding panel: a tap on its top or bottom area closes the layer when it is open.
     * Its list shows the entries from Util.getallAdsApps, or the whole panel is hidden when that
     * list is empty.
     */
    public void Sliding_Setup() {

        // This view is cast to SlidingLayer wherever it is used below, so the layout must declare
        // it as one.
        final View view = findViewById(R.id.sliding_nikssads);
        RelativeLayout lay_top = (RelativeLayout) view.findViewById(R.id.lay_top);
        RelativeLayout lay_bottom = (RelativeLayout) view.findViewById(R.id.lay_bottom);
        lay_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (((SlidingLayer) view).isOpened()) {
                    ((SlidingLayer) view).closeLayer(true);
                }
            }
        });
        lay_bottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (((SlidingLayer) view).isOpened()) {
                    ((SlidingLayer) view).closeLayer(true);
                }
            }
        });
        RecyclerView ads_recyler = (RecyclerView) view.findViewById(R.id.ads_recyler);
        ads_recyler.setLayoutManager(new LinearLayoutManager(this));
        List<AdsResponce> responces = Util.getallAdsApps(this);
        // An empty result hides the panel entirely rather than showing it with no entries.
        if (responces.size() == 0) {
            ((SlidingLayer) view).setVisibility(View.GONE);
        } else {
            ads_recyler.setAdapter(new AdsAdapter(this, responces));
        }

    }

    private void setupViewPager(ViewPager viewPager) {
        // The fragments are created up front, and the order of these calls fixes the tab indices
        // used in onCreate.
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFrag(new BirthdayFragment(), "Birthday");
        adapter.addFrag(new EngagementFragment(), "Engagement");
        adapter.addFrag(new AnniversaryFragment(), "Anniversary");
        adapter.addFrag(new BabyShowerFragment(), "Baby Shower");
        adapter.addFrag(new WeddingFragment(), "Wedding");
        adapter.addFrag(new GeneralFragment(), "General");
        viewPager.setAdapter(adapter);
    }

    /**
     * FragmentPagerAdapter keeps created pages in the fragment manager and calls getItem only for
     * an index it has no page for. addFrag fills the two lists together, so index i holds both the
     * fragment and the title of tab i.
     */
    class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        public void addFrag(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The title at index i becomes the label of tab i when setupWithViewPager builds the
            // tabs.
            return mFragmentTitleList.get(position);
        }
    }
}
