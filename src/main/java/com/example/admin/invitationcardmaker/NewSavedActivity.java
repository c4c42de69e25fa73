package com.example.admin.invitationcardmaker;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * Shows the card an editor has just saved. The "image" extra is the absolute path of its JPEG.
 */
public class NewSavedActivity extends AppCompatActivity {
    ImageView img;
    String image;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_saved);

        img = (ImageView) findViewById(R.id.img);
        image = getIntent().getStringExtra("image");
        Glide.with(this).load(image).thumbnail(0.5f).crossFade().diskCacheStrategy(DiskCacheStrategy.ALL).into(img);
    }
}
