package com.example.admin.invitationcardmaker;

import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.example.admin.invitationcardmaker.adapter.MyCartAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/**
 * Lists the cards saved in the public InvitationCardMaker folder, newest first. nocard is shown
 * when there are none; MyCartAdapter reaches it statically after a delete.
 */
public class MyCartActivity extends AppCompatActivity {
    RecyclerView recycler_view;
    public static View nocard;
    MyCartAdapter myCartAdapter;
    List<String> imageList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_cart);

        recycler_view = (RecyclerView) findViewById(R.id.recycler_view);
        nocard = findViewById(R.id.nocard);
        recycler_view.setLayoutManager(new LinearLayoutManager(this));
    }

    /**
     * The folder is read again on every resume, so cards deleted in SavedActivity are gone when
     * the user comes back.
     */
    @Override
    protected void onResume() {
        super.onResume();
        imageList = new ArrayList<>();
        File folder = Environment.getExternalStoragePublicDirectory("/InvitationCardMaker/");
        File[] files = folder.listFiles();
        if (files != null) {
            // Oldest first: the adapter reverses the list, so the newest card is shown on top.
            Arrays.sort(files, new Comparator<File>() {
                @Override
                public int compare(File f1, File f2) {
                    return Long.compare(f1.lastModified(), f2.lastModified());
                }
            });
            for (File file : files) {
                if (file.getName().endsWith(".jpg")) {
                    imageList.add(file.getAbsolutePath());
                }
            }
        }
        myCartAdapter = new MyCartAdapter(imageList, this);
        recycler_view.setAdapter(myCartAdapter);
        if (imageList.size() == 0) {
            nocard.setVisibility(View.VISIBLE);
        } else {
            nocard.setVisibility(View.GONE);
        }
    }
}
