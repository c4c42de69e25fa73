/*
 * Lets the user fill in and decorate an engagement invitation card, then saves it as a JPEG.
 * onCreate inflates one of several card templates, chosen by the "position" extra, into rel. It
 * then binds the text fields and wires the click, touch, focus and keyboard listeners, and onClick
 * drives the date and time pickers, the font and colour dialogs, the sticker panel and saving. A
 * photo is picked and cropped through onActivityResult, beginCrop and handleCrop, which use
 * getFromMediaUri and getExifRotation to show it upright. Saving runs LongOperation: onPreExecute
 * freezes the UI and snapshots mainlayout1, doInBackground trims the snapshot and writes it, and
 * onPostExecute restores the UI before showing an interstitial and opening the saved screen.
 */
package com.example.admin.invitationcardmaker;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.example.admin.invitationcardmaker.adapter.FontTypeAdapter;
import com.example.admin.invitationcardmaker.adapter.Message;
import com.example.admin.invitationcardmaker.adapter.MessageAdapter;
import com.example.admin.invitationcardmaker.adapter.StickerAdapter;
import com.flask.colorpicker.ColorPickerView;
import com.github.siyamed.shapeimageview.mask.PorterShapeImageView;
import com.flask.colorpicker.OnColorSelectedListener;
import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import com.soundcloud.android.crop.Crop;
import com.wooplr.spotlight.utils.SpotlightSequence;
import com.xiaopo.flying.sticker.BitmapStickerIcon;
import com.xiaopo.flying.sticker.DeleteIconEvent;
import com.xiaopo.flying.sticker.DrawableSticker;
import com.xiaopo.flying.sticker.FlipHorizontallyEvent;
import com.xiaopo.flying.sticker.StickerView;
import com.xiaopo.flying.sticker.TextSticker;
import com.xiaopo.flying.sticker.ZoomIconEvent;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEventListener;

import paradva.nikunj.nikads.view.handling.Base_am_interstial_new;
import paradva.nikunj.nikads.view.i.InterstialListner;

/**
 * Acts as the click listener for every view registered with setOnClickListener(this) in onCreate;
 * onClick tells them apart by view id.
 */
public class EngagementCardActivity extends AppCompatActivity implements View.OnClickListener {

    EditText firstname, date, time, address, edtmsg, pname;
    TextView txtdate, txtaddress, txttime, and;
    RecyclerView recyclerview;
    RelativeLayout rel, mainlayout, mainlayout1;
    LinearLayout linlay;
    PorterShapeImageView profile_pic;
    /**
     * position picks the card template in onCreate. Both values are read from the launching
     * intent's extras and stay 0 when there are none.
     */
    int position, catposition;
    ImageView fontype, sticker, savebtn, editbtn;
    SharedPreferences sharedPreferences;
    private TextSticker sticker1, sticker2;
    StickerView sticker_view, sticker_view1, sticker_view2;
    /**
     * Asset paths of the fonts, loaded from the fontype string array; the font dialog's callback
     * indexes it directly with the tapped row.
     */
    String[] some_array;
    ImageView edttextsize, imgbg;
    SeekBar seekbar;
    TextView title;
    /**
     * Each is set once in onCreate to the integer part of a view's text size divided by the time
     * field's text size, truncated toward zero: a 36 px label over a 24 px time field gives 1.5,
     * stored as 1.
     */
    int ratio_address, ratio_and, ratio_edtaddress, ratio_edtdate, ratio_edttime, ratio_msg, ratio_name,
            ratio_pname, ratio_time, ratio_date;
    private static final String INTRO_SWITCH = "switch_intro";
    public MessageAdapter messageAdapter;
    public FontTypeAdapter fontTypeAdapter;
    /**
     * Backing list of messageAdapter. The double-tap handler clears it and prepareMessageData
     * refills it each time the message dialog opens, so it holds only the built-in messages.
     */
    public List<Message> messageList = new ArrayList<>();
    private int mYear, mMonth, mDay;
    private static int IMG_RESULT1 = 2;
    public static String imagecode;
    protected static final int SELECT_FILE = 222;
    Base_am_interstial_new base_am_interstial_new;
    SpotlightSequence spotlightSequence;
    ProgressBar progressbar;
    RelativeLayout progresslayout;

    StickerAdapter stickerAdapter;
    /**
     * Drawable ids offered in the sticker grid, sticker_1 to sticker_71 in order; the sticker
     * callback turns a tapped grid index back into an id through this list.
     */
    ArrayList<Integer> stickerimage = new ArrayList<>(Arrays.asList(
            R.drawable.sticker_1, R.drawable.sticker_2,
            R.drawable.sticker_3, R.drawable.sticker_4, R.drawable.sticker_5, R.drawable.sticker_6, R.drawable.sticker_7, R.drawable.sticker_8, R.drawable.sticker_9, R.drawable.sticker_10
            , R.drawable.sticker_11, R.drawable.sticker_12, R.drawable.sticker_13, R.drawable.sticker_14, R.drawable.sticker_15, R.drawable.sticker_16, R.drawable.sticker_17, R.drawable.sticker_18, R.drawable.sticker_19, R.drawable.sticker_20
            , R.drawable.sticker_21, R.drawable.sticker_22, R.drawable.sticker_23, R.drawable.sticker_24, R.drawable.sticker_25, R.drawable.sticker_26, R.drawable.sticker_27, R.drawable.sticker_28, R.drawable.sticker_29, R.drawable.sticker_30
            , R.drawable.sticker_31, R.drawable.sticker_32, R.drawable.sticker_33, R.drawable.sticker_34, R.drawable.sticker_35, R.drawable.sticker_36, R.drawable.sticker_37, R.drawable.sticker_38, R.drawable.sticker_39, R.drawable.sticker_40
            , R.drawable.sticker_41, R.drawable.sticker_42, R.drawable.sticker_43, R.drawable.sticker_44, R.drawable.sticker_45, R.drawable.sticker_46, R.drawable.sticker_47, R.drawable.sticker_48, R.drawable.sticker_49, R.drawable.sticker_50
            , R.drawable.sticker_51, R.drawable.sticker_52, R.drawable.sticker_53, R.drawable.sticker_54, R.drawable.sticker_55, R.drawable.sticker_56, R.drawable.sticker_57, R.drawable.sticker_58, R.drawable.sticker_59, R.drawable.sticker_60
            , R.drawable.sticker_61, R.drawable.sticker_62, R.drawable.sticker_63, R.drawable.sticker_64, R.drawable.sticker_65, R.drawable.sticker_66, R.drawable.sticker_67, R.drawable.sticker_68, R.drawable.sticker_69, R.drawable.sticker_70
            , R.drawable.sticker_71));

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sticklayout);

        // Created before any layout work, so the interstitial object exists by the time a save
        // finishes in onPostExecute.
        base_am_interstial_new = new Base_am_interstial_new(this);
        rel = (RelativeLayout) findViewById(R.id.rel);
        linlay=(LinearLayout)findViewById(R.id.linlay);
        recyclerview = (RecyclerView) findViewById(R.id.recyclerview);
        sticker_view = (StickerView) findViewById(R.id.sticker_view);
        progressbar=(ProgressBar)findViewById(R.id.progressbar);
        progresslayout=(RelativeLayout)findViewById(R.id.progresslayout);
        // Hidden until a save starts; LongOperation shows it in onPreExecute and hides it again in
        // onPostExecute.
        progresslayout.setVisibility(View.GONE);

        sharedPreferences = getSharedPreferences("mypref", Context.MODE_PRIVATE);
        some_array = getResources().getStringArray(R.array.fontype);


        Bundle extras = getIntent().getExtras();
        // Without extras both values stay 0, which selects the first template below.
        if (extras != null) {
            position = extras.getInt("position", 0);
            catposition = extras.getInt("category", 0);
        }
        // Each branch inflates one template into rel, and every view looked up after this chain
        // comes from that template, so position is expected to be one of 0 to 14. Positions 2, 3,
        // 5, 8 and 11 share activity_engagement_card3 and differ only in the background set on
        // imgbg; positions 1 and 14 share activity_engagement_card2 in the same way.
        if (position == 0) {
            View view = LayoutInflater.from(this).inflate(R.layout.activity_engagement_card, null);
            rel.addView(view);
        }else if (position == 4) {
            View view = LayoutInflater.from(this).inflate(R.layout.activity_engagement_card5, null);
            rel.addView(view);

        }
        else if (position == 6) {
            View view = LayoutInflater.from(this).inflate(R.layout.activity_engagement_card7, null);
            rel.addView(view);
            // This template's imgbg is looked up, but its background is left as the layout defines
            // it.
            imgbg=(ImageView)findViewById(R.id.imgbg);

        }
        else if (position == 7) {
            View view = LayoutInflater.from(this).inflate(R.layout.activity_engagement_card8, null);
            rel.addView(view);

        }
        else if (position == 9) {
            View view = LayoutInflater.from(this).inflate(R.layout.activity_engagement_card10, null);
            rel.addView(view);

        }
        else if (position == 10) {
            View view = LayoutInflater.from(this).inflate(R.layout.activity_engagement_card11, null);
            rel.addView(view);

        }
        else if (position == 12) {
            View view = LayoutInflater.from(this).inflate(R.layout.activity_engagement_card13, null);
            rel.addView(view);

        }
        else if (position == 13) {
            View view = LayoutInflater.from(this).inflate(R.layout.activity_engagement_card14, null);
            rel.addView(view);

        }
        else if (position == 2) {
            View view = LayoutInflater.from(this).inflate(R.layout.activity_engagement_card3, null);
            rel.addView(view);
             imgbg=(ImageView)findViewById(R.id.imgbg);
             imgbg.setBackgroundResource(R.drawable.e3);

        }
        else if (position == 3) {
            View view = LayoutInflater.from(this).inflate(R.layout.activity_engagement_card3, null);
            rel.addView(view);
            imgbg=(ImageView)findViewById(R.id.imgbg);
            imgbg.setBackgroundResource(R.drawable.e4);

        }
        else if (position == 5) {
            View view = LayoutInflater.from(this).inflate(R.layout.activity_engagement_card3, null);
            rel.addView(view);
            imgbg=(ImageView)findViewById(R.id.imgbg);
            imgbg.setBackgroundResource(R.drawable.e6);

        }
        else if (position == 8) {
            View view = LayoutInflater.from(this).inflate(R.layout.activity_engagement_card3, null);
            rel.addView(view);
            imgbg=(ImageView)findViewById(R.id.imgbg);
            imgbg.setBackgroundResource(R.drawable.e9);

        }
        else if (position == 11) {
            View view = LayoutInflater.from(this).inflate(R.layout.activity_engagement_card3, null);
            rel.addView(view);
            imgbg=(ImageView)findViewById(R.id.imgbg);
            imgbg.setBackgroundResource(R.drawable.e12);
        }
        else if (position == 1) {
            View view = LayoutInflater.from(this).inflate(R.layout.activity_engagement_card2, null);
            rel.addView(view);
            imgbg=(ImageView)findViewById(R.id.imgbg);
            imgbg.setBackgroundResource(R.drawable.e2);


        }
        else if (position == 14) {
            View view = LayoutInflater.from(this).inflate(R.layout.activity_engagement_card2, null);
            rel.addView(view);

            imgbg=(ImageView)findViewById(R.id.imgbg);
            imgbg.setBackgroundResource(R.drawable.e15);

        }



        // These lookups search the whole activity, so they find views both in sticklayout and in
        // the template just added to rel.
        firstname = (EditText) findViewById(R.id.firstname);
        pname = (EditText) findViewById(R.id.pname);
        edtmsg = (EditText) findViewById(R.id.edtmsg);
        date = (EditText) findViewById(R.id.date);
        time = (EditText) findViewById(R.id.time);
        address = (EditText) findViewById(R.id.address);
        savebtn = (ImageView) findViewById(R.id.savebtn);
        mainlayout = (RelativeLayout) findViewById(R.id.mainlayout);
        fontype = (ImageView) findViewById(R.id.fontype);
        title = (TextView) findViewById(R.id.title);
        and = (TextView) findViewById(R.id.and);
        txtdate = (TextView) findViewById(R.id.txtdate);
        txttime = (TextView) findViewById(R.id.txttime);
        txtaddress = (TextView) findViewById(R.id.txtaddress);
        sticker = (ImageView) findViewById(R.id.sticker);
        mainlayout1 = (RelativeLayout) findViewById(R.id.mainlayout1);
        edttextsize = (ImageView) findViewById(R.id.edttextsize);
        seekbar = (SeekBar) findViewById(R.id.seekbar);
        editbtn = (ImageView) findViewById(R.id.editbtn);
        profile_pic = (PorterShapeImageView) findViewById(R.id.profile_pic);
        // All of these clicks go to onClick.
        profile_pic.setOnClickListener(this);
        date.setOnClickListener(this);
        time.setOnClickListener(this);
        savebtn.setOnClickListener(this);
        fontype.setOnClickListener(this);

        sticker.setOnClickListener(this);
        edttextsize.setOnClickListener(this);
        editbtn.setOnClickListener(this);
        mainlayout.setOnClickListener(this);

        // Double tap on the message field opens the list of ready-made messages
        final GestureDetector gestureDetector = new GestureDetector(EngagementCardActivity.this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                Log.e("doubleclick", "doubleclick");
                // A new dialog is built on every double tap. It reuses the shared dialog layout,
                // hiding techresumelist and showing only the message card.
                final Dialog dialog = new Dialog(EngagementCardActivity.this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.setCancelable(false);
                dialog.setContentView(R.layout.dialog);
                final RelativeLayout techresumelist = (RelativeLayout) dialog.findViewById(R.id.techresumelist);

                final CardView bcard_view = (CardView) dialog.findViewById(R.id.bcard_view);
                final RecyclerView brecycler_view = (RecyclerView) dialog.findViewById(R.id.brecycler_view);
                techresumelist.setVisibility(View.GONE);

                bcard_view.setVisibility(View.VISIBLE);


                // The adapter is recreated each time and bound to messageList; picking a row
                // copies that message into edtmsg and closes the dialog.
                messageAdapter = new MessageAdapter(messageList, new MessageAdapter.MyListener() {
                    @Override
                    public void callback(Message message) {
                        edtmsg.setText(message.getMessage());
                        dialog.dismiss();

                    }
                });

                brecycler_view.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                brecycler_view.setItemAnimator(new DefaultItemAnimator());
                brecycler_view.setAdapter(messageAdapter);
                // Clearing first keeps repeated double taps from stacking copies of the messages.
                // prepareMessageData then adds the 18 built-in messages and notifies the adapter
                // again.
                messageList.clear();
                messageAdapter.notifyDataSetChanged();
                prepareMessageData();
                dialog.show();
                // The dialog is shown non-cancelable and switched to cancelable only afterwards,
                // so from then on the back button can dismiss it.
                dialog.setCancelable(true);
                // Returning true marks the double tap as handled, and the edtmsg touch listener
                // passes that result back as its own.
                return true;
            }
        });


        // ratio_edttime is fixed at 1 because the time field is the divisor for every other ratio.
        // Multiplying by 1.0f keeps the division in floating point, and only the int cast
        // truncates.
        ratio_edttime = 1;
        ratio_edtdate = (int) (date.getTextSize() * 1.0f / time.getTextSize());
        ratio_date = (int) (txtdate.getTextSize() * 1.0f / time.getTextSize());
        ratio_time = (int) (txttime.getTextSize() * 1.0f / time.getTextSize());
        ratio_address = (int) (txtaddress.getTextSize() * 1.0f / time.getTextSize());
        ratio_edtaddress = (int) (address.getTextSize() * 1.0f / time.getTextSize());
        ratio_name = (int) (firstname.getTextSize() * 1.0f / time.getTextSize());
        ratio_pname = (int) (pname.getTextSize() * 1.0f / time.getTextSize());
        ratio_and = (int) (and.getTextSize() * 1.0f / time.getTextSize());
        ratio_msg = (int) (edtmsg.getTextSize() * 1.0f / time.getTextSize());


        // The sticker adapter reports a tapped grid cell, and this callback turns it into a new
        // sticker on sticker_view.
        stickerAdapter = new StickerAdapter(getApplicationContext(), stickerimage, new StickerAdapter.MyListener() {
            @Override
            public void callback(int id, int index) {

                // The three corner icons are rebuilt and set on sticker_view on every pick: top
                // left deletes, bottom right zooms and top right flips horizontally.
                BitmapStickerIcon deleteIcon = new BitmapStickerIcon(ContextCompat.getDrawable(EngagementCardActivity.this,
                        R.drawable.sticker_ic_close_white_18dp), BitmapStickerIcon.LEFT_TOP);
                deleteIcon.setIconEvent(new DeleteIconEvent());

                BitmapStickerIcon zoomIcon = new BitmapStickerIcon(ContextCompat.getDrawable(EngagementCardActivity.this,
                        R.drawable.sticker_ic_scale_white_18dp), BitmapStickerIcon.RIGHT_BOTOM);
                zoomIcon.setIconEvent(new ZoomIconEvent());

                BitmapStickerIcon flipIcon = new BitmapStickerIcon(ContextCompat.getDrawable(EngagementCardActivity.this,
                        R.drawable.sticker_ic_flip_white_18dp), BitmapStickerIcon.RIGHT_TOP);
                flipIcon.setIconEvent(new FlipHorizontallyEvent());


                sticker_view.setIcons(Arrays.asList(deleteIcon, zoomIcon, flipIcon));

                // index points into stickerimage and must be below its 71 entries.
                Integer stickerId = stickerimage.get(index);

                Drawable drawable = getResources().getDrawable(stickerId);

                Log.e("position1", index + " :::" + stickerId + "..." + drawable);
                // Each pick adds another sticker; earlier ones stay on the view.
                sticker_view.addSticker(new DrawableSticker(drawable));

                // Closes the sticker panel that the sticker button opened.
                linlay.setVisibility(View.GONE);
            }
        });

        // Shows the sticker thumbnails three per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 3);
        recyclerview.setLayoutManager(gridLayoutManager);
        recyclerview.setAdapter(stickerAdapter);

        // The four text fields start non-focusable, so none holds focus when the screen opens.
        // Each touch listener makes its field focusable in touch mode and returns false, so the
        // EditText still handles the same tap and takes focus. The keyboard listener below makes
        // the fields non-focusable again.
        firstname.setFocusable(false);
        firstname.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                firstname.setFocusableInTouchMode(true);
                return false;
            }
        });

        pname.setFocusable(false);
        pname.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                pname.setFocusableInTouchMode(true);
                return false;
            }
        });


        edtmsg.setFocusable(false);
        edtmsg.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                edtmsg.setFocusableInTouchMode(true);
                // Unlike the other fields, edtmsg forwards the touch to the gesture detector so a
                // double tap can open the message list, and the detector's return value decides
                // whether the event counts as handled.
                return gestureDetector.onTouchEvent(event);
            }

        });

        address.setFocusable(false);
        address.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                address.setFocusableInTouchMode(true);
                return false;
            }
        });


        // The hint is removed while the field has focus and put back when focus leaves, including
        // when the keyboard listener clears focusability. showKeyboard relies on the current
        // focus, which is this field at that moment.
        firstname.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasfocus) {

                if (hasfocus) {
                    showKeyboard(EngagementCardActivity.this);
                    firstname.setHint(null);

                } else {
                    firstname.setHint("Mr.Patel");

                }
            }
        });

        pname.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasfocus) {
                if (hasfocus) {
                    showKeyboard(EngagementCardActivity.this);
                    pname.setHint(null);
                } else {
                    pname.setHint("Mrs.Patel");
                }
            }
        });

        edtmsg.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasfocus) {
                if (hasfocus) {
                    showKeyboard(EngagementCardActivity.this);
                    edtmsg.setHint(null);
                } else {
                    edtmsg.setHint("We request the pleasure of your company at our engagement party.");
                }
            }
        });

        address.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasfocus) {
                if (hasfocus) {
                    showKeyboard(EngagementCardActivity.this);
                    address.setHint(null);
                } else {
                    address.setHint("ex.Navsari");
                }
            }
        });

        // When the keyboard closes, all four fields become non-focusable. That drops their focus,
        // so the focus listeners above restore the hints, and the next touch makes a field
        // focusable again.
        KeyboardVisibilityEvent.setEventListener(EngagementCardActivity.this, new KeyboardVisibilityEventListener() {
            @Override
            public void onVisibilityChanged(boolean isOpen) {
                if (!isOpen) {

                    firstname.setFocusable(false);
                    pname.setFocusable(false);
                    edtmsg.setFocusable(false);
                    address.setFocusable(false);

                }
            }
        });


        // The spotlight intro for the message list is scheduled only when the template shows
        // edtmsg. It runs after a one-second delay on the main looper and is keyed by
        // INTRO_SWITCH.
        if (edtmsg.getVisibility() == View.VISIBLE) {

            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    spotlightSequence = SpotlightSequence.getInstance(EngagementCardActivity.this, null);

                    spotlightSequence.addSpotlight(edtmsg,
                            "Message",
                            "Double click and open message list",
                            INTRO_SWITCH)
                            .startSequence();
                }
            }, 1000);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.profile_pic:
                // Starts the image picker; its result comes back through onActivityResult with
                // Crop.REQUEST_PICK.
                Crop.pickImage(EngagementCardActivity.this);
                break;

            case R.id.sticker:
                // Opens the sticker panel. Picking a sticker, the back button, saving, the font
                // button and the colour button each close it again.
                linlay.setVisibility(View.VISIBLE);

                break;

            case R.id.mainlayout:
                // Tapping the card background hides the keyboard, which lets the keyboard listener
                // make the fields non-focusable.
                hideSoftKeyboard(EngagementCardActivity.this);
                break;

            case R.id.savebtn:
                linlay.setVisibility(View.GONE);
                // Closes the sticker panel, then starts the save; LongOperation takes its snapshot
                // in onPreExecute.
                new LongOperation().execute();
                break;
            case R.id.date:

                // The picker opens on today's date, and setMinDate forbids earlier days. Calendar
                // months count from 0, so onDateSet adds 1: monthOfYear 2 and dayOfMonth 5 are
                // written as 5-3 followed by the year, with no zero padding.
                final Calendar c = Calendar.getInstance();
                mYear = c.get(Calendar.YEAR);
                mMonth = c.get(Calendar.MONTH);
                mDay = c.get(Calendar.DAY_OF_MONTH);
                DatePickerDialog datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {

                        date.setText(dayOfMonth + "-" + (monthOfYear + 1) + "-" + year);
                    }
                }, mYear, mMonth, mDay);
                datePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis());
                datePickerDialog.show();
                break;

            case R.id.time:
                final Calendar c1 = Calendar.getInstance();
                int mHour = c1.get(Calendar.HOUR_OF_DAY);
                int mMinute = c1.get(Calendar.MINUTE);
                // hh:mm a gives a 12-hour clock with an AM/PM marker from the default locale: hour
                // 14 and minute 5 set on c1 print as 02:05 PM in an English locale. The picker
                // itself opens in 12-hour mode at the current time.
                final DateFormat dateFormatter = new SimpleDateFormat("hh:mm a");

                TimePickerDialog timePickerDialog = new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker timePicker, int hour, int minute) {
                        c1.set(Calendar.HOUR_OF_DAY, hour);
                        c1.set(Calendar.MINUTE, minute);

                        time.setText(dateFormatter.format(c1.getTime()));
                    }
                }, mHour, mMinute, false);

                timePickerDialog.show();

                break;


            case R.id.fontype:
                // Builds the font dialog from the same dialog layout as the message list, showing
                // only the font card.
                linlay.setVisibility(View.GONE);
                final Dialog dialog1 = new Dialog(EngagementCardActivity.this);
                dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog1.setCancelable(false);
                dialog1.setContentView(R.layout.dialog);
                final RelativeLayout techresumelist1 = (RelativeLayout) dialog1.findViewById(R.id.techresumelist);

                final CardView fcard_view1 = (CardView) dialog1.findViewById(R.id.fcard_view1);
                final RecyclerView frecycler_view = (RecyclerView) dialog1.findViewById(R.id.frecycler_view);
                techresumelist1.setVisibility(View.GONE);

                fcard_view1.setVisibility(View.VISIBLE);

                // The chosen typeface is applied to the editable fields, the and label and the
                // date, time and address labels, and then the dialog closes.
                fontTypeAdapter = new FontTypeAdapter(new FontTypeAdapter.MyListener() {
                    @Override
                    public void callback(Integer position) {
                        // position indexes the fontype string array of asset paths. It must be below
                        // the array's length, and the path must exist under assets.
                        Typeface typeface = Typeface.createFromAsset(getAssets(),
                                some_array[position]);
                        edtmsg.setTypeface(typeface);

                        firstname.setTypeface(typeface);

                        and.setTypeface(typeface);

                        pname.setTypeface(typeface);

                        date.setTypeface(typeface);

                        time.setTypeface(typeface);

                        address.setTypeface(typeface);

                        time.setTypeface(typeface);

                        date.setTypeface(typeface);

                        txtdate.setTypeface(typeface);

                        txttime.setTypeface(typeface);

                        txtaddress.setTypeface(typeface);
                        dialog1.dismiss();


                    }
                }, this);

                frecycler_view.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                frecycler_view.setItemAnimator(new DefaultItemAnimator());
                frecycler_view.setAdapter(fontTypeAdapter);
                messageList.clear();
                fontTypeAdapter.notifyDataSetChanged();
                dialog1.show();

                dialog1.setCancelable(true);
                break;

            case R.id.editbtn:

                linlay.setVisibility(View.GONE);
                // Opens a flower-style colour wheel without an alpha slider. Live selection only
                // logs; the colour is applied to the card text only when ok is pressed, and cancel
                // changes nothing.
                ColorPickerDialogBuilder
                        .with(EngagementCardActivity.this)
                        .setTitle("Choose color")
                        .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                        .density(12)
                        .showAlphaSlider(false)
                        .setOnColorSelectedListener(new OnColorSelectedListener() {
                            @Override
                            public void onColorSelected(int selectedColor) {
                                Log.e("selectcolor", selectedColor + " :::");

                            }
                        })
                        .setPositiveButton("ok", new ColorPickerClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
                                Log.e("ok", selectedColor + " :::");
                                changetextcolor(selectedColor);

                            }
                        })
                        .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        })
                        .build()
                        .show();
                break;

        }
    }

    /**
     * Appends the fixed set of 18 messages to messageList and refreshes messageAdapter. It relies
     * on messageAdapter already existing and on the caller clearing the list first, as the
     * double-tap handler does.
     */
    private void prepareMessageData() {
        Message message = new Message(
                "We request the pleasure of your company at our engagement party.");
        messageList.add(message);


        message = new Message(
                "We invite you to the party to celebrate this special day.");
        messageList.add(message);

        message = new Message(
                "We are organizing to celebrate the engagement of our son.Please come.");
        messageList.add(message);

        message = new Message(
                "You are cordially invited at the engagement party of (bride's name) and (groom's name).");
        messageList.add(message);

        message = new Message(
                "They are getting engaged. Let's come together to celebrate and wish them a very happy and prosperous married life.");
        messageList.add(message);

        message = new Message(
                "We cordially invite you at our daughter’s engagement party. Please be there.");
        messageList.add(message);

        message = new Message(
                "I would eagerly await your presence on the engagement and I can guarantee loads of fun with all friends.");
        messageList.add(message);

        message = new Message(
                "Mr. and Mrs. (bride's parents) request the pleasure of your company at their engagement party.!");
        messageList.add(message);

        message = new Message(
                "we are inviting you to our engagement party. Please come and do us the honor.");
        messageList.add(message);

        message = new Message(
                "We would be glad if you can join us for the event on (date) at (venue).");
        messageList.add(message);

        message = new Message(
                "We are requesting the honor of your presence at our engagement party. ");
        messageList.add(message);

        message = new Message(
                "We are pleased to invite you at our child's engagement party. Please join us.");
        messageList.add(message);

        message = new Message(
                "Please join us to engagement celebration special.");
        messageList.add(message);

        message = new Message(
                "We cordially invite you at our daughter's engagement party. Please be there.");
        messageList.add(message);

        message = new Message(
                "He asked, and she said ‘yes'; the wedding bells are set to ring. Let's celebrate the moment as the couple is getting engaged.");
        messageList.add(message);

        message = new Message(
                "We take the pleasure to invite you at the engagement party.");
        messageList.add(message);

        message = new Message(
                "Your honored presence is requested at the engagement party of (bride's name) and (groom's name).");
        messageList.add(message);

        message = new Message(
                "A marriage is in order and we invite you to share in the joy at the engagement party.");
        messageList.add(message);


        messageAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent result) {
        Log.e("requestcode", requestCode + " :::");
        Log.e("resultcode", resultCode + " :::");
        if (requestCode == Crop.REQUEST_PICK && resultCode == RESULT_OK) {
            beginCrop(result.getData());
        }
        else if (requestCode == Crop.REQUEST_CROP)
            handleCrop(resultCode, result);
    }

    private void beginCrop(Uri source) {
        // Every crop writes to the same file, named cropped, in the cache directory, so each new
        // crop replaces the previous one. asSquare makes the crop area square.
        Uri outputUri = Uri.fromFile(new File(getCacheDir(), "cropped"));
        Log.e("destination", outputUri + " :::");
        Crop.of(source, outputUri).asSquare().start(EngagementCardActivity.this);
    }

    private void handleCrop(int resultCode, Intent result) {
        if (resultCode == RESULT_OK) {
            // Clearing the drawable first makes the ImageView load the cropped file again, even
            // though its URI is the same as the last crop's.
            profile_pic.setImageDrawable(null);


            // The rotation is read from the EXIF data of the cropped file and applied as a view
            // rotation, so the photo appears upright without the image being rewritten. When the
            // file cannot be resolved or read, getExifRotation gives 0 and the picture is shown as
            // it is.
            int rotation = getExifRotation(getFromMediaUri(EngagementCardActivity.this, getContentResolver(), Crop.getOutput(result)));
            Log.e("rotation", rotation + " :::");

            profile_pic.setImageURI(Crop.getOutput(result));
            profile_pic.setRotation(rotation);
        } else if (resultCode == Crop.RESULT_ERROR) {
            // On a crop error the message of the reported throwable is shown. A cancelled crop
            // matches neither branch and keeps the current picture.
            Toast.makeText(EngagementCardActivity.this, Crop.getError(result).getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Resolves a URI to a File, or returns null when it cannot. A file URI maps straight to its
     * path, and a content URI is looked up through the resolver. Any other scheme, a null URI, an
     * empty cursor, a missing column or an empty path all end in null.
     */
    public static File getFromMediaUri(Context context, ContentResolver resolver, Uri uri) {
        if (uri == null)
            return null;

        if ("file".equals(uri.getScheme()))
            return new File(uri.getPath());

        if ("content".equals(uri.getScheme())) {
            String[] filePathColumn = {MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.DISPLAY_NAME};
            Cursor cursor = null;
            try {
                cursor = resolver.query(uri, filePathColumn, null, null, null);

                if (cursor != null && cursor.moveToFirst()) {
                    int columnIndex = -1;

                    // URIs from that gallery provider are read through the display name column;
                    // every other content URI is read through the data column, which holds a file
                    // path.
                    if (uri.toString().startsWith("content://com.google.android.gallery3d"))
                        columnIndex = cursor.getColumnIndex(MediaStore.MediaColumns.DISPLAY_NAME);
                    else
                        columnIndex = cursor.getColumnIndex(filePathColumn[0]);

                    if (columnIndex != -1) {
                        String filePath = cursor.getString(columnIndex);

                        if (!TextUtils.isEmpty(filePath))
                            return new File(filePath);
                    }
                }
            } catch (IllegalArgumentException e) {
                // A bad column or a denied query is reported as null rather than thrown, and the
                // finally block still closes the cursor on these early returns.
                return null;
            } catch (SecurityException ignored) {
                return null;
            } finally {
                if (cursor != null)
                    cursor.close();
            }
        }

        return null;
    }


    /**
     * Maps the EXIF orientation tag to degrees of clockwise rotation: 0, 90, 180 or 270. A null
     * file, a missing tag, an unreadable file and the flipped or transposed orientations all give
     * 0.
     */
    public static int getExifRotation(final File imageFile) {
        if (imageFile == null)
            return 0;

        try {
            // Read EXIF Data
            ExifInterface exif = new ExifInterface(imageFile.getAbsolutePath());
            String rotationAmount = exif.getAttribute(ExifInterface.TAG_ORIENTATION);

            // Return result
            if (rotationAmount != null) {
                // The ORIENTATION_NORMAL default applies only when the tag exists but cannot be
                // read as an integer, because the null check above already handled a missing tag.
                int rotationParam = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);

                switch (rotationParam) {
                    case ExifInterface.ORIENTATION_NORMAL:
                        return 0;

                    case ExifInterface.ORIENTATION_ROTATE_90:
                        return 90;

                    case ExifInterface.ORIENTATION_ROTATE_180:
                        return 180;

                    case ExifInterface.ORIENTATION_ROTATE_270:
                        return 270;

                    default:
                        return 0;
                }
            } else
                return 0;
        }

        // Unreadable file: standard rotation
        catch (IOException ignored) {
        }

        return 0;
    }

    /**
     * Decodes the full image behind a URI through a read-only file descriptor and closes the
     * descriptor after decoding. The result is null when the data cannot be decoded, and an
     * exception is thrown when the URI cannot be opened.
     */
    private Bitmap getBitmapFromUri(Uri uri) throws IOException {
        ParcelFileDescriptor parcelFileDescriptor =
                getContentResolver().openFileDescriptor(uri, "r");
        FileDescriptor fileDescriptor = parcelFileDescriptor.getFileDescriptor();
        Bitmap image = BitmapFactory.decodeFileDescriptor(fileDescriptor);
        parcelFileDescriptor.close();
        return image;
    }


    /**
     * Saves the card in three steps tied to AsyncTask's threads. onPreExecute on the main thread
     * freezes editing and captures the bitmap, doInBackground trims the bitmap and writes it, and
     * onPostExecute on the main thread undoes every change from onPreExecute and moves on.
     * imageFile and bitmap carry data between these steps.
     */
    private class LongOperation extends AsyncTask<String, Void, String> {
        File imageFile;
        Bitmap bitmap;

        @Override
        protected void onPreExecute() {
            // Shows the progress overlay and disables the inputs, so nothing changes the card
            // while it is captured and written.
            progresslayout.setVisibility(View.VISIBLE);

            if (profile_pic.getVisibility() == View.VISIBLE) {
                profile_pic.setEnabled(false);
            }

            if (edtmsg.getVisibility() == View.VISIBLE) {
                edtmsg.setEnabled(false);
            }

            firstname.setEnabled(false);
            pname.setEnabled(false);
            date.setEnabled(false);
            time.setEnabled(false);
            address.setEnabled(false);
            fontype.setEnabled(false);
            sticker.setEnabled(false);
            editbtn.setEnabled(false);

            // Cursors are hidden before the snapshot so they are not drawn into the saved picture.
            firstname.setCursorVisible(false);
            and.setCursorVisible(false);
            pname.setCursorVisible(false);
            edtmsg.setCursorVisible(false);
            date.setCursorVisible(false);
            time.setCursorVisible(false);
            address.setCursorVisible(false);

            // Stays locked until onPostExecute unlocks it.
            sticker_view.setLocked(true);

            // The view is drawn here, on the main thread. The drawing cache must be enabled before
            // getDrawingCache. It is copied with createBitmap before being disabled, since
            // disabling it releases the cache.
            mainlayout1.setDrawingCacheEnabled(true);

            // getDrawingCache(true) asks for the cache with auto scaling, and the copy made here
            // is what doInBackground works on.
            bitmap = Bitmap.createBitmap(mainlayout1.getDrawingCache(true));

            mainlayout1.setDrawingCacheEnabled(false);
        }

        @Override
        protected String doInBackground(String... noargs) {
            // The snapshot is trimmed to its non-transparent bounds and copied again before it is
            // compressed.
            Bitmap bitmap1 = Bitmap.createBitmap(CropBitmapTransparency(bitmap));

            try {
                // Files go to an InvitationCardMaker folder in public external storage, created on
                // first use, and each file is named by the current time in milliseconds.
                File dir = new File(Environment.getExternalStoragePublicDirectory("/InvitationCardMaker/")
                        .getAbsolutePath());
                if (!dir.exists())
                    dir.mkdirs();
                imageFile = new File(dir, System.currentTimeMillis() + ".jpg");
                imageFile.createNewFile();
                FileOutputStream fileOutputStream = new FileOutputStream(imageFile);

                Log.e("imagefile", imageFile + " :::");

                try {
                    // Writes a JPEG at quality 100. The finally block closes the stream whether or
                    // not compression succeeds, and any exception reaches the outer catch.
                    bitmap1.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                } finally {
                    fileOutputStream.close();
                }
                return imageFile.getAbsolutePath();
            } catch (Exception e) {
                // A failure is logged and null is returned. onPostExecute still restores the UI,
                // then says that the card could not be saved instead of opening the saved screen.
                e.printStackTrace();
                Log.e("message", e.getMessage() + " ::");
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            // Re-enables exactly what onPreExecute disabled, with the same visibility checks for
            // profile_pic and edtmsg, before the result is examined.
            progresslayout.setVisibility(View.GONE);
            if (profile_pic.getVisibility() == View.VISIBLE) {
                profile_pic.setEnabled(true);
            }

            if (edtmsg.getVisibility() == View.VISIBLE) {
                edtmsg.setEnabled(true);
            }

            firstname.setEnabled(true);
            pname.setEnabled(true);
            date.setEnabled(true);
            time.setEnabled(true);
            address.setEnabled(true);
            fontype.setEnabled(true);
            sticker.setEnabled(true);
            editbtn.setEnabled(true);

            firstname.setCursorVisible(true);
            and.setCursorVisible(true);
            pname.setCursorVisible(true);
            edtmsg.setCursorVisible(true);
            date.setCursorVisible(true);
            time.setCursorVisible(true);
            address.setCursorVisible(true);

            sticker_view.setLocked(false);

            if (result == null) {
                Toast.makeText(EngagementCardActivity.this, "The card could not be saved", Toast.LENGTH_SHORT).show();
                return;
            }

            // On success an interstitial is shown. Closing the ad or a failed ad both open
            // NewSavedActivity with the saved path under the image extra, while an install click
            // opens nothing.
            base_am_interstial_new.ShowInterstial(new InterstialListner() {
                @Override
                public void onAdCloseClick() {
                    Intent intent = new Intent(EngagementCardActivity.this, NewSavedActivity.class);
                    intent.putExtra("image", imageFile.getAbsolutePath());
                    startActivity(intent);

                }

                @Override
                public void onAdFailedClick() {

                    Intent intent = new Intent(EngagementCardActivity.this, NewSavedActivity.class);
                    intent.putExtra("image", imageFile.getAbsolutePath());
                    startActivity(intent);


                }

                @Override
                public void onAdInstallClick() {

                }


            });


        }
    }

    @Override
    public void onBackPressed() {
        // The back button first closes the sticker panel if it is open; only when the panel is
        // closed does it ask whether to leave.
        if (linlay.getVisibility()==View.VISIBLE)
        {
            linlay.setVisibility(View.GONE);
        }
        else
        {
            final Dialog dialog = new Dialog(EngagementCardActivity.this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setCancelable(false);
            // dialog1 holds two frames, and hiding framelay while showing framelay1 selects the
            // exit confirmation. Its yes button finishes the activity, and its no button only
            // closes the dialog.
            dialog.setContentView(R.layout.dialog1);

            FrameLayout framelay = (FrameLayout) dialog.findViewById(R.id.framelay);
            FrameLayout framelay1 = (FrameLayout) dialog.findViewById(R.id.framelay1);
            ImageView no1 = (ImageView) dialog.findViewById(R.id.no1);
            ImageView yes1 = (ImageView) dialog.findViewById(R.id.yes1);
            framelay.setVisibility(View.GONE);
            framelay1.setVisibility(View.VISIBLE);

            no1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });

            yes1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                    dialog.dismiss();


                }
            });
            dialog.show();
            dialog.setCancelable(true);
        }

    }

    // Trims the fully transparent border; returns null when no pixel is visible
    Bitmap CropBitmapTransparency(Bitmap sourceBitmap) {
        // A pixel counts as visible when its alpha, the top byte of the ARGB int, is above 0. The
        // bounds start inverted, so if no pixel qualifies, xMax stays below xMin.
        int minimumAlpha = 0;
        int xMin = Integer.MAX_VALUE;
        int xMax = -1;
        int yMin = Integer.MAX_VALUE;
        int yMax = -1;

        for (int y = 0; y < sourceBitmap.getHeight(); y++) {
            // Every pixel is read with getPixel, so the scan makes width times height calls.
            for (int x = 0; x < sourceBitmap.getWidth(); x++) {
                int alpha = (sourceBitmap.getPixel(x, y) >> 24) & 255;
                if (alpha > minimumAlpha) {
                    if (x < xMin)
                        xMin = x;
                    if (x > xMax)
                        xMax = x;
                    if (y < yMin)
                        yMin = y;
                    if (y > yMax)
                        yMax = y;
                }
            }
        }

        if ((xMax < xMin) || (yMax < yMin)) {
            return null;
        }
        // Bounds are inclusive, hence the +1: visible pixels only at (1,1) and (3,2) give xMin 1,
        // xMax 3, yMin 1 and yMax 2, so the crop is 3 by 2, starting at (1,1).
        return Bitmap.createBitmap(sourceBitmap, xMin, yMin, (xMax - xMin) + 1, (yMax - yMin) + 1);
    }


    private void changetextcolor(int color) {

        // The mask keeps only the RGB bits and drops alpha, and parseColor on six hex digits
        // yields an opaque colour: 0x80FF0000 becomes #FF0000 and then 0xFFFF0000.
        String hexColor = String.format("#%06X", (0xFFFFFF & color));


        // The editable fields and the and label get both hint and text colours, so their
        // placeholder text matches; the date, time and address labels get only a text colour.
        firstname.setHintTextColor(Color.parseColor(hexColor));
        and.setHintTextColor(Color.parseColor(hexColor));
        pname.setHintTextColor(Color.parseColor(hexColor));
        edtmsg.setHintTextColor(Color.parseColor(hexColor));
        date.setHintTextColor(Color.parseColor(hexColor));
        time.setHintTextColor(Color.parseColor(hexColor));
        address.setHintTextColor(Color.parseColor(hexColor));

        firstname.setTextColor(Color.parseColor(hexColor));
        and.setTextColor(Color.parseColor(hexColor));
        pname.setTextColor(Color.parseColor(hexColor));
        edtmsg.setTextColor(Color.parseColor(hexColor));

        txtdate.setTextColor(Color.parseColor(hexColor));
        date.setTextColor(Color.parseColor(hexColor));
        date.setTextColor(Color.parseColor(hexColor));

        txttime.setTextColor(Color.parseColor(hexColor));
        time.setTextColor(Color.parseColor(hexColor));

        txtaddress.setTextColor(Color.parseColor(hexColor));
        address.setTextColor(Color.parseColor(hexColor));


    }

    /**
     * Shows the keyboard for whichever view has focus; the focus listeners call it right after a
     * field gains focus.
     */
    private static void showKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * Hides the keyboard through the window token of the focused view, and does nothing when no
     * view has focus.
     */
    public static void hideSoftKeyboard(Activity activity) {
        InputMethodManager inputManager =
                (InputMethodManager) activity.getSystemService(INPUT_METHOD_SERVICE);
        View focused = activity.getCurrentFocus();
        if (focused != null) {
            inputManager.hideSoftInputFromWindow(focused.getWindowToken(), 0);
        }
    }
}
