/*
 * Pages through saved card images whose file paths are held in the static imageList, starting at
 * the static position, and lets the user share or delete the page on screen. MyAdapter builds one
 * FragmentOne per path, and FragmentOne loads that file with Glide and asks the media scanner to
 * index it. Because getItemPosition returns POSITION_NONE, every notifyDataSetChanged rebuilds all
 * pages from imageList. Such a call comes from a deletion or from onResume. Deleting tries to
 * remove the file, drops the list entry, and closes the activity once no paths remain.
 */
package com.example.admin.invitationcardmaker;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SavedActivity extends AppCompatActivity implements View.OnClickListener {
    ImageView img, share, delete;
    ViewPager viewpager;
    /**
     * Static, so the list outlives any one instance of the activity; the pager, delete and share
     * all index it by the pager's current item.
     */
    public static List<String> imageList = new ArrayList<>();
    /**
     * Static page index, read only in onCreate to pick the first page shown.
     */
    public static int position;
    MyAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_saved);


        share = (ImageView) findViewById(R.id.share);
        delete = (ImageView) findViewById(R.id.delete);
        viewpager = (ViewPager) findViewById(R.id.viewpager);
        share.setOnClickListener(this);
        delete.setOnClickListener(this);

        mAdapter = new MyAdapter(getSupportFragmentManager());
        viewpager.setAdapter(mAdapter);
        // Set after the adapter is attached so the pager opens directly on the chosen page.
        viewpager.setCurrentItem(position);
    }

    public static class MyAdapter extends FragmentStatePagerAdapter {

        public MyAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // Reads the live list, so a removal shrinks the pager as soon as notifyDataSetChanged
            // runs.
            return imageList.size();
        }

        @Override
        public Fragment getItem(int position) {

            return FragmentOne.newInstance(imageList.get(position));
        }

        /**
         * With paths [a, b, c] and position 1, the list becomes [a, c]; because every page reports
         * POSITION_NONE, the pager then rebuilds its pages from getItem and shows a and c.
         */
        public void deletePage(int position) {
            imageList.remove(position);
            notifyDataSetChanged();
        }

        @Override
        public int getItemPosition(Object object) {
            // Reporting every page as gone makes the pager recreate all pages on each change,
            // which keeps the pages in line with imageList after a removal shifts the indices.
            return POSITION_NONE;
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.delete:
                final Dialog dialog = new Dialog(v.getContext());
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                // A transparent window background leaves only the dialog1 layout's own drawing
                // visible.
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.setCancelable(false);
                dialog.setContentView(R.layout.dialog1);

                FrameLayout fLayout = (FrameLayout) dialog.findViewById(R.id.framelay);
                ImageView cancel = (ImageView) dialog.findViewById(R.id.no);
                ImageView btnDone = (ImageView) dialog.findViewById(R.id.yes);
                btnDone.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();

                        // The path is read before deletePage, while the current item still points
                        // at the page being removed.
                        File photo = new File(imageList.get(viewpager.getCurrentItem()));
                        if (photo.exists()) {
                            // The delete result is only logged; the list entry is removed in
                            // either case, so a file that could not be deleted still leaves the
                            // pager.
                            if (photo.delete()) Log.e("position", "position");
                            else Log.e("position1", "position1");
                        }
                        mAdapter.deletePage(viewpager.getCurrentItem());
                        // With no paths left there is no page to show, so the activity closes.
                        if (imageList.size() == 0) finish();
                    }
                });
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });

                dialog.show();
                // Back presses and outside taps can dismiss the dialog only from this point on.
                dialog.setCancelable(true);
                break;
            case R.id.share:
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("image/jpg");
                // Shares the file of the current page as a file Uri with type image/jpg, and the
                // chooser lets the user pick the receiving app.
                File photoFile = new File(imageList.get(viewpager.getCurrentItem()));
                Log.e("photofile", photoFile + " ::::");
                share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(photoFile));
                startActivity(Intent.createChooser(share, "Share image using"));
                break;
        }
    }

    /**
     * One pager page, showing the image whose path is passed in mPath.
     */
    public static class FragmentOne extends Fragment {
        /**
         * Image path for this page, restored from the arguments in onCreate.
         */
        private String mPath;
        private static final String MY_PATH_KEY = "num";
        private static final String MY_COLOR_KEY = "color";

        /**
         * The path goes into the arguments Bundle, not a field, so it comes back when the state
         * pager destroys this page and later recreates it.
         */
        static FragmentOne newInstance(String path) {
            FragmentOne f = new FragmentOne();
            Bundle args = new Bundle();
            args.putString(MY_PATH_KEY, path);
            f.setArguments(args);
            return f;
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            mPath = getArguments().getString(MY_PATH_KEY);
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View v = inflater.inflate(R.layout.fragment_one, container, false);

            ImageView img = (ImageView) v.findViewById(R.id.img);
            // Glide first shows a half-size thumbnail, then cross-fades to the full image, caching
            // both source and resized data on disk.
            Glide.with(this).load(mPath).thumbnail(0.5f).crossFade().diskCacheStrategy(DiskCacheStrategy.ALL).into(img);
            // Ask the media scanner to index the shown image
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            intent.setData(Uri.fromFile(new File(mPath)));
            // The scan request is sent every time this page's view is built, not just once per
            // file.
            getActivity().sendBroadcast(intent);
            return v;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebuilds every page when the activity returns to the foreground, so imageList changes
        // made in the meantime show up.
        mAdapter.notifyDataSetChanged();
    }
}
