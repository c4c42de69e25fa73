/*
 * The home screen. It sets up crash reporting, shows a banner and a sliding ad panel, and asks for
 * external storage read and write permission on every creation. Start opens CategoryActivity
 * directly. My card first shows an interstitial ad and opens MyCartActivity once the ad is closed
 * or fails. Rate opens a rating dialog. Back press shows an exit dialog instead of leaving at
 * once.
 */
package com.example.admin.invitationcardmaker;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.crashlytics.android.Crashlytics;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.PermissionRequestErrorListener;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import io.fabric.sdk.android.Fabric;

import java.util.List;

import paradva.nikunj.nikads.view.ExitDialog;
import paradva.nikunj.nikads.view.RateDialog;
import paradva.nikunj.nikads.view.adapter.AdsAdapter;
import paradva.nikunj.nikads.view.handling.Banner;
import paradva.nikunj.nikads.view.handling.Base_am_interstial_new;
import paradva.nikunj.nikads.view.i.InterstialListner;
import paradva.nikunj.nikads.view.model.AdsResponce;
import paradva.nikunj.nikads.view.util.Util;
import paradva.nikunj.nikads.view.util.sliding.SlidingLayer;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {
    Button start, mycard,rate;
    Base_am_interstial_new  base_am_interstial_new;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before any view or ad setup, so it is the first thing done after super.onCreate.
        Fabric.with(this, new Crashlytics());
        setContentView(R.layout.activity_main);
        // Created once per activity instance and reused on every mycard tap.
        base_am_interstial_new = new Base_am_interstial_new(MainActivity.this);
        // Called after setContentView because it finds the sliding panel in the layout. It works
        // the same way as CategoryActivity's Sliding_Setup.
        Sliding_Setup();

        Banner.Admob(this, (RelativeLayout) findViewById(R.id.adsbanner));


        start = (Button) findViewById(R.id.start);
        mycard = (Button) findViewById(R.id.mycard);
        rate = (Button) findViewById(R.id.rate);

        start.setOnClickListener(this);
        mycard.setOnClickListener(this);
        rate.setOnClickListener(this);


        // Runs on every onCreate, including recreation after rotation. The result does not gate
        // any button.
        requestStoragePermission();


    }
    /**
     * Tapping the top or bottom strip closes the layer only if it is open. An empty ad app list
     * hides the whole layer, and no adapter is attached.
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
        switch (v.getId()) {
            case R.id.start:
                Intent o = new Intent(MainActivity.this, CategoryActivity.class);
                startActivity(o);
                break;

            case R.id.mycard:

                // Navigation happens only inside the close and failure callbacks, so the cart
                // screen opens after the ad ends or fails to show. An install click leaves the
                // user on this screen.
                base_am_interstial_new.ShowInterstial(new InterstialListner() {
                    @Override
                    public void onAdCloseClick() {
                        Intent h = new Intent(MainActivity.this, MyCartActivity.class);
                        startActivity(h);
                    }

                    @Override
                    public void onAdInstallClick() {

                    }

                    @Override
                    public void onAdFailedClick() {
                        Intent h = new Intent(MainActivity.this, MyCartActivity.class);
                        startActivity(h);
                    }
                });
                break;
            case R.id.rate:
                // Uses RateDialog; the rate() method below is not the path taken by this button.
                new RateDialog().createRateDialog(this).show();
                break;

        } }

    /**
     * Configures RateThisApp in order: init with Config(0, 0), register a callback whose three
     * handlers do nothing, then onCreate, then showRateDialogIfNeeded. init comes first so that
     * the later calls use this config.
     */
    public void rate() {
        final RateThisApp.Config config = new RateThisApp.Config(0, 0);

        RateThisApp.init(config);

        RateThisApp.setCallback(new RateThisApp.Callback() {
            @Override
            public void onYesClicked() {

            }

            @Override
            public void onNoClicked() {

            }

            @Override
            public void onCancelClicked() {

            }
        });

        RateThisApp.onCreate(this);
        RateThisApp.showRateDialogIfNeeded(this);
    }
    /**
     * Asks for both storage permissions in one request. The result is not acted on: whether they
     * are granted or permanently denied, the listener does nothing. When a rationale is due, the
     * request simply continues without any explanation shown.
     */
    private void requestStoragePermission() {
        Dexter.withActivity(this)
                .withPermissions(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                ).withListener(new MultiplePermissionsListener() {
            @Override public void onPermissionsChecked(MultiplePermissionsReport report) {
                // check if all permissions are granted
                if (report.areAllPermissionsGranted()) {
                }

                // check for permanent denial of any permission
                if (report.isAnyPermissionPermanentlyDenied()) {
                }
            }

            @Override public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                // Continuing the token lets the permission request proceed; without this call the
                // pending request would not be resumed.
                token.continuePermissionRequest();
            }
        }).
                withErrorListener(new PermissionRequestErrorListener() {
                    // Errors from the permission request are ignored.
                    @Override public void onError(DexterError error) {
                    }
                })
                .onSameThread()
                .check();
    }




    /**
     * Does not call super, so back never closes the activity directly; leaving is left to the exit
     * dialog.
     */
    @Override
    public void onBackPressed() {
        new ExitDialog().createRateDialog(this).show();
    }


}
