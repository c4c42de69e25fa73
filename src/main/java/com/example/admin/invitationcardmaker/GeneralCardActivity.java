/*
 * Lets the user fill in an invitation card and save it as an image. onCreate puts the shared card
 * layout into the container and sets its background from the extra. It then wires the text fields,
 * the sticker grid, the double-tap message list and a delayed tip, while onClick routes the tool
 * buttons: save, photo, colour, font, date, time and sticker panel. The photo passes through the
 * crop library's pick and crop requests, which come back through onActivityResult to beginCrop and
 * then handleCrop. Saving runs LongOperation, which snapshots the card on the main thread, trims
 * transparent edges, writes a JPEG in the background and opens the saved image after an
 * interstitial ad.
 */
package com.example.admin.invitationcardmaker;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.example.admin.invitationcardmaker.adapter.FontTypeAdapter;
import com.example.admin.invitationcardmaker.adapter.Message;
import com.example.admin.invitationcardmaker.adapter.MessageAdapter;
import com.example.admin.invitationcardmaker.adapter.StickerAdapter;
import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorSelectedListener;
import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import com.github.siyamed.shapeimageview.mask.PorterShapeImageView;
import com.soundcloud.android.crop.Crop;
import com.wooplr.spotlight.utils.SpotlightSequence;
import com.xiaopo.flying.sticker.BitmapStickerIcon;
import com.xiaopo.flying.sticker.DeleteIconEvent;
import com.xiaopo.flying.sticker.DrawableSticker;
import com.xiaopo.flying.sticker.FlipHorizontallyEvent;
import com.xiaopo.flying.sticker.StickerView;
import com.xiaopo.flying.sticker.ZoomIconEvent;

import java.io.File;
import java.io.FileOutputStream;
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
 * Editor for the general invitation cards. All fifteen templates share one layout and differ only
 * by background, picked by the "position" extra.
 */
public class GeneralCardActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Backing list for the preset message dialog, shared with messageAdapter. Each double tap
     * clears it and refills it through prepareMessageData.
     */
    public List<Message> messageList=new ArrayList<>();
    /**
     * Created again on every double tap. prepareMessageData calls notifyDataSetChanged on it, so
     * it must be assigned before that method runs.
     */
    public MessageAdapter messageAdapter;
    /**
     * Identifier handed to the spotlight library for the one tip shown on the message field.
     */
    private static final String INTRO_SWITCH = "switch_intro";
    /**
     * Three-column grid of sticker thumbnails, fed by stickerAdapter.
     */
    RecyclerView recyclerview;
    // a sticker's index here is the index the adapter reports
    ArrayList<Integer> stickerimage = new ArrayList<>(Arrays.asList(R.drawable.sticker_1,R.drawable.sticker_2,
            R.drawable.sticker_3,R.drawable.sticker_4,
            R.drawable.sticker_5,R.drawable.sticker_6,
            R.drawable.sticker_7,R.drawable.sticker_8,
            R.drawable.sticker_9,R.drawable.sticker_10,R.drawable.sticker_11,R.drawable.sticker_12,
            R.drawable.sticker_13,R.drawable.sticker_14,R.drawable.sticker_15,R.drawable.sticker_16,
            R.drawable.sticker_17,R.drawable.sticker_18,R.drawable.sticker_19,R.drawable.sticker_20,
            R.drawable.sticker_21,R.drawable.sticker_22,R.drawable.sticker_23,R.drawable.sticker_24,
            R.drawable.sticker_25,R.drawable.sticker_26,R.drawable.sticker_27,R.drawable.sticker_28,
            R.drawable.sticker_29,R.drawable.sticker_30,R.drawable.sticker_31,R.drawable.sticker_32,
            R.drawable.sticker_33,R.drawable.sticker_34,R.drawable.sticker_35,R.drawable.sticker_36,
            R.drawable.sticker_37,R.drawable.sticker_38,R.drawable.sticker_39,R.drawable.sticker_40,
            R.drawable.sticker_41,R.drawable.sticker_42,R.drawable.sticker_43,R.drawable.sticker_44,
            R.drawable.sticker_45,R.drawable.sticker_46,R.drawable.sticker_47,R.drawable.sticker_48,
            R.drawable.sticker_49,R.drawable.sticker_50,R.drawable.sticker_51,R.drawable.sticker_52,
            R.drawable.sticker_53,R.drawable.sticker_54,R.drawable.sticker_55,R.drawable.sticker_56,
            R.drawable.sticker_57,R.drawable.sticker_58,R.drawable.sticker_59,R.drawable.sticker_60,
            R.drawable.sticker_61,R.drawable.sticker_62,R.drawable.sticker_63,R.drawable.sticker_64,
            R.drawable.sticker_65,R.drawable.sticker_66,R.drawable.sticker_67,R.drawable.sticker_68,
            R.drawable.sticker_69,R.drawable.sticker_70,R.drawable.sticker_71));

    // card backgrounds in the same order as the previews gm1-gm15
    ArrayList<Integer> backgrounds = new ArrayList<>(Arrays.asList(R.drawable.g1,R.drawable.g2,
            R.drawable.g3,R.drawable.g4,R.drawable.g5,R.drawable.g6,R.drawable.g7,R.drawable.g8,
            R.drawable.g9,R.drawable.g10,R.drawable.g11,R.drawable.g12,R.drawable.g13,
            R.drawable.g14,R.drawable.g15));

    /**
     * Holds the stickers placed on the card. It is locked while a save snapshot is taken and
     * unlocked again afterwards and on back.
     */
    StickerView sticker_view;
    /**
     * The sticker panel. The sticker button shows it, while picking a sticker, saving, the colour
     * tool, the font tool and the back key hide it.
     */
    LinearLayout linlay;
    /**
     * Shows the cropped photo. A tap starts the pick-and-crop flow.
     */
    PorterShapeImageView profile_pic;
    /**
     * Container that receives the inflated card layout in onCreate.
     */
    RelativeLayout rel;
    /**
     * Index into backgrounds. It is 0 when no extras arrive or the extra is missing, and
     * backgrounds.get only succeeds for 0 to 14.
     */
    int position;
    ImageView imgbg;
    EditText edtname,edtmsg,edttime,edtdate,edtlocation;
    ImageView fontype,sticker,savebtn,editbtn;
    TextView date,time,location;
    /**
     * A tap on mainlayout hides the keyboard. mainlayout1 is the area drawn into the saved image.
     */
    RelativeLayout mainlayout,mainlayout1;
    /**
     * Filled from the current date each time the date picker opens and used as its starting
     * selection.
     */
    private int mYear,mMonth,mDay;
    SpotlightSequence spotlightSequence;
    /**
     * Font asset paths. The position the font adapter reports is used directly as an index here.
     */
    String []some_array;
    public FontTypeAdapter fontTypeAdapter;
    /**
     * Overlay shown only while LongOperation runs.
     */
    RelativeLayout progresslayout;
    StickerAdapter stickerAdapter;

    /**
     * Shows the interstitial ad after a save. Its callbacks decide when the saved image opens.
     */
    Base_am_interstial_new base_am_interstial_new;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sticklayout);

        base_am_interstial_new = new Base_am_interstial_new(GeneralCardActivity.this);
        rel=(RelativeLayout)findViewById(R.id.rel);
        linlay=(LinearLayout)findViewById(R.id.linlay);
        recyclerview=(RecyclerView)findViewById(R.id.recyclerview);
        sticker_view=(StickerView) findViewById(R.id.sticker_view);
        progresslayout=(RelativeLayout)findViewById(R.id.progresslayout);
        // Hidden until a save starts.
        progresslayout.setVisibility(View.GONE);

        // Loaded once, so each font pick only has to look up an asset path.
        some_array = getResources().getStringArray(R.array.fontype);

        Bundle extras=getIntent().getExtras();
        if (extras != null) {
            // A missing key also falls back to 0, the first background.
            position = extras.getInt("position", 0);
        }

        // one layout for every template, the background shows which one was tapped
        View gcard = LayoutInflater.from(this).inflate(R.layout.activity_general_card, null);
        // The card is inflated without a parent and attached here, so the activity-level
        // findViewById calls below can only find its views after this addView.
        rel.addView(gcard);
        imgbg=(ImageView)findViewById(R.id.imgbg);
        // For example, position 3 shows g4, because the list is zero-based.
        imgbg.setBackgroundResource(backgrounds.get(position));

        edtname=(EditText)findViewById(R.id.edtname);
        edtmsg=(EditText)findViewById(R.id.edtmsg);
        edtdate=(EditText)findViewById(R.id.edtdate);
        edttime=(EditText)findViewById(R.id.edttime);
        edtlocation=(EditText)findViewById(R.id.edtlocation);
        savebtn=(ImageView) findViewById(R.id.savebtn);
        mainlayout=(RelativeLayout)findViewById(R.id.mainlayout);
        fontype=(ImageView)findViewById(R.id.fontype);
        location=(TextView)findViewById(R.id.location);
        time=(TextView)findViewById(R.id.time);
        date=(TextView)findViewById(R.id.date);
        sticker=(ImageView)findViewById(R.id.sticker);
        mainlayout1=(RelativeLayout)findViewById(R.id.mainlayout1);
        editbtn=(ImageView)findViewById(R.id.editbtn);
        profile_pic=(PorterShapeImageView) findViewById(R.id.profile_pic);
        // Every click listener points to onClick, which tells the views apart by id.
        profile_pic.setOnClickListener(this);
        edtdate.setOnClickListener(this);
        edttime.setOnClickListener(this);
        savebtn.setOnClickListener(this);
        fontype.setOnClickListener(this);
        sticker.setOnClickListener(this);
        editbtn.setOnClickListener(this);
        // Taps on the empty card area go to onClick so the keyboard can be closed.
        mainlayout.setOnClickListener(this);

        // double tap on the message opens the list of preset messages
        final GestureDetector gestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            // Builds a new dialog on every double tap, so nothing from an earlier one is reused.
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                Log.e("doubleclick","doubleclick");
                final Dialog dialog = new Dialog(GeneralCardActivity.this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.setCancelable(false);
                dialog.setContentView(R.layout.dialog);
                // The dialog layout holds several sections. Only the message card is made visible
                // here.
                RelativeLayout techresumelist = (RelativeLayout) dialog.findViewById(R.id.techresumelist);
                CardView invitationcard_view = (CardView) dialog.findViewById(R.id.bcard_view);
                RecyclerView recycler_view = (RecyclerView) dialog.findViewById(R.id.brecycler_view);
                techresumelist.setVisibility(View.GONE);
                invitationcard_view.setVisibility(View.VISIBLE);

                // Picking a message replaces the whole text of the message field and closes the
                // dialog.
                messageAdapter=new MessageAdapter(messageList, new MessageAdapter.MyListener() {
                    @Override
                    public void callback(Message message) {
                        edtmsg.setText(message.getMessage());
                        dialog.dismiss();
                    }
                });
                recycler_view.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                recycler_view.setItemAnimator(new DefaultItemAnimator());
                recycler_view.setAdapter(messageAdapter);
                // cleared first so repeated double taps do not add duplicates
                messageList.clear();
                // Right after the clear the list is empty. prepareMessageData then adds its ten
                // messages and notifies the adapter again.
                messageAdapter.notifyDataSetChanged();
                prepareMessageData();
                dialog.show();
                // The dialog is shown as not cancelable and is switched to cancelable once it is
                // on screen.
                dialog.setCancelable(true);
                // Returning true marks the double tap as consumed, so the touch listener on edtmsg
                // also returns true.
                return true;
            }
        });

        // text fields take focus only after a touch
        edtname.setFocusable(false);
        edtname.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Focus is only allowed once the field is touched. Returning false lets the
                // EditText still place the cursor and take focus from the same touch.
                edtname.setFocusableInTouchMode(true);
                return false;
            }
        });

        edtmsg.setFocusable(false);
        edtmsg.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                edtmsg.setFocusableInTouchMode(true);
                // Every touch on the message field is fed to the detector. Only a double tap is
                // consumed, and single taps and drags fall through to normal editing.
                if(gestureDetector.onTouchEvent(event))
                {
                    return true;
                }
                return false;
            }
        });

        edtlocation.setFocusable(false);
        edtlocation.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                edtlocation.setFocusableInTouchMode(true);
                // Same pattern as the name field, but without gesture handling.
                return false;
            }
        });

        // a picked sticker is added with delete, zoom and flip icons and the panel closes
        stickerAdapter=new StickerAdapter(getApplicationContext(), stickerimage,new StickerAdapter.MyListener() {
            @Override
            public void callback(int id,int index) {
                // The three corner icons are rebuilt and set on the sticker view each time a
                // sticker is picked.
                BitmapStickerIcon deleteIcon = new BitmapStickerIcon(ContextCompat.getDrawable(GeneralCardActivity.this, R.drawable.sticker_ic_close_white_18dp),
                        BitmapStickerIcon.LEFT_TOP);
                deleteIcon.setIconEvent(new DeleteIconEvent());

                BitmapStickerIcon zoomIcon = new BitmapStickerIcon(ContextCompat.getDrawable(GeneralCardActivity.this, R.drawable.sticker_ic_scale_white_18dp),
                        BitmapStickerIcon.RIGHT_BOTOM);
                zoomIcon.setIconEvent(new ZoomIconEvent());

                BitmapStickerIcon flipIcon = new BitmapStickerIcon(ContextCompat.getDrawable(GeneralCardActivity.this, R.drawable.sticker_ic_flip_white_18dp),
                        BitmapStickerIcon.RIGHT_TOP);
                flipIcon.setIconEvent(new FlipHorizontallyEvent());

                // The order is delete at top left, zoom at bottom right and flip at top right.
                sticker_view.setIcons(Arrays.asList(deleteIcon, zoomIcon, flipIcon));
                // The adapter's index selects the drawable. For example, index 0 gives sticker_1.
                Integer stickerId = stickerimage.get(index);
                Drawable drawable =getResources().getDrawable(stickerId);
                Log.e("position1", index + " :::" + stickerId + "..." + drawable);
                // Each pick adds a new sticker, so picking the same one twice puts two copies on
                // the card.
                sticker_view.addSticker(new DrawableSticker(drawable));
                // The panel closes after one pick, and the sticker button opens it again.
                linlay.setVisibility(View.GONE);
            }
        });

        // Three thumbnails per row.
        GridLayoutManager manager = new GridLayoutManager(getApplicationContext(), 3);
        recyclerview.setLayoutManager(manager);
        recyclerview.setAdapter(stickerAdapter);

        // hints are cleared while a field has focus and come back when it loses it
        edtname.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus){
                    // Opens the keyboard for whichever view has focus at that moment, which is
                    // this field.
                    showKeyboard(GeneralCardActivity.this);
                    edtname.setHint(null);
                }else{
                    // The hint returns only when the field loses focus. Text typed in the meantime
                    // stays.
                    edtname.setHint("Your Name");
                }
            }
        });

        edtmsg.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus){
                    showKeyboard(GeneralCardActivity.this);
                    edtmsg.setHint(null);
                }else{
                    // This hint is different from the preset messages offered in the double-tap
                    // list.
                    edtmsg.setHint("You are invited to our celebration.");
                }
            }
        });

        edtlocation.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus){
                    showKeyboard(GeneralCardActivity.this);
                    edtlocation.setHint(null);
                }else{
                    edtlocation.setHint("ex.Navsari");
                }
            }
        });

        // when the keyboard closes the fields need a touch again to take focus
        KeyboardVisibilityEvent.setEventListener(GeneralCardActivity.this, new KeyboardVisibilityEventListener() {
            @Override
            public void onVisibilityChanged(boolean isOpen) {
                // Clearing focusability makes the field give up focus. The touch listeners turn
                // focusable-in-touch-mode back on with the next touch.
                if (!isOpen) {
                    edtname.setFocusable(false);
                    edtmsg.setFocusable(false);
                    edtlocation.setFocusable(false);
                }
            }
        });

        // tip for the message list, one second after start
        if(edtmsg.getVisibility()==View.VISIBLE){
            // Posted on the main looper, because the spotlight needs the views laid out and
            // attached before it can point at edtmsg.
            Handler handler=new Handler(Looper.getMainLooper());
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // A null listener means nothing is called back when the tip finishes.
                    spotlightSequence = SpotlightSequence.getInstance(GeneralCardActivity.this,null);
                    spotlightSequence.addSpotlight(edtmsg,"Message","Double click and open message list",INTRO_SWITCH)
                            .startSequence();
                }
            },1000);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.savebtn:
                // Closes the sticker panel before the snapshot is taken.
                linlay.setVisibility(View.GONE);
                // A new task for each save, because one AsyncTask instance can only execute once.
                new LongOperation().execute();
            break;

            case R.id.profile_pic:
                Log.e("click","click");
                // Starts the gallery pick with Crop.REQUEST_PICK. The result arrives in
                // onActivityResult.
                Crop.pickImage(this);
            break;

            case R.id.editbtn:
                linlay.setVisibility(View.GONE);
                // Only the positive button applies a colour. Live selection in the wheel is only
                // logged, and cancel does nothing.
                ColorPickerDialogBuilder
                        .with(this)
                        .setTitle("Choose color")
                        .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                        .density(12)
                        .showAlphaSlider(false)
                        .setOnColorSelectedListener(new OnColorSelectedListener() {
                            @Override
                            public void onColorSelected(int selectedColor) {
                                Log.e("selectcolor",selectedColor+" :::");
                            }
                        })
                        .setPositiveButton("ok", new ColorPickerClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
                                Log.e("ok",selectedColor+" :::");
                                // The chosen colour goes to all text fields, labels and hints.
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

            case R.id.mainlayout:
                // Taps on the blank card area go to a static helper in CardLayoutActivity, which
                // receives this activity.
                CardLayoutActivity.hideSoftKeyboard(this);
            break;

            case R.id.edtdate:
                // Each opening starts from today's date, so an earlier pick is not preselected.
                final Calendar c = Calendar.getInstance();
                mYear = c.get(Calendar.YEAR);
                mMonth = c.get(Calendar.MONTH);
                mDay = c.get(Calendar.DAY_OF_MONTH);

                DatePickerDialog datePickerDialog = new DatePickerDialog(this,
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                                // monthOfYear is zero-based, so picking the fifth of March in year
                                // Y gives "5-3-Y", with no zero padding.
                                edtdate.setText(dayOfMonth + "-" + (monthOfYear + 1) + "-" + year);
                            }
                        }, mYear, mMonth, mDay);
                // no past days
                datePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis());
                // The picked date is only written as text. mYear, mMonth and mDay keep today's
                // values.
                datePickerDialog.show();
            break;

            case R.id.edttime:
                // c1 starts as the current time. The listener later overwrites only the hour and
                // minute.
                final Calendar c1 = Calendar.getInstance();
                int hour = c1.get(Calendar.HOUR_OF_DAY);
                int minute = c1.get(Calendar.MINUTE);
                // In an English default locale, 14:05 is shown as "02:05 PM".
                final DateFormat dateFormatter = new SimpleDateFormat("hh:mm a");
                TimePickerDialog timePickerDialog = new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minuteOfHour) {
                        c1.set(Calendar.HOUR_OF_DAY, hourOfDay);
                        c1.set(Calendar.MINUTE, minuteOfHour);
                        // Seconds stay from the moment the picker opened, but the format does not
                        // show them.
                        edttime.setText(dateFormatter.format(c1.getTime()));
                    }
                }, hour, minute, false);// 12 hour format
                timePickerDialog.show();
            break;

            case R.id.fontype:
                // The font tool also closes the sticker panel.
                linlay.setVisibility(View.GONE);
                final Dialog dialog1 = new Dialog(GeneralCardActivity.this);
                dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog1.setCancelable(false);
                dialog1.setContentView(R.layout.dialog);
                // Same dialog layout as the message list, but only the font section is shown.
                RelativeLayout techresumelist = (RelativeLayout) dialog1.findViewById(R.id.techresumelist);
                final CardView fontType_view = (CardView) dialog1.findViewById(R.id.fcard_view1);
                RecyclerView recycler_view = (RecyclerView) dialog1.findViewById(R.id.frecycler_view);
                techresumelist.setVisibility(View.GONE);
                fontType_view.setVisibility(View.VISIBLE);

                // The adapter gets the listener and this activity as its context.
                fontTypeAdapter=new FontTypeAdapter(new FontTypeAdapter.MyListener() {
                    // position must be a valid index into some_array. The font file is loaded from
                    // assets on every pick.
                    @Override
                    public void callback(Integer position) {
                        // the chosen font goes to every field and label
                        Typeface custom_font = Typeface.createFromAsset(getAssets(),some_array[position]);
                        edtmsg.setTypeface(custom_font);
                        edtname.setTypeface(custom_font);
                        edtdate.setTypeface(custom_font);
                        edttime.setTypeface(custom_font);
                        edtlocation.setTypeface(custom_font);
                        // The labels get the font along with the fields, so the whole card stays
                        // in one typeface.
                        location.setTypeface(custom_font);
                        time.setTypeface(custom_font);
                        date.setTypeface(custom_font);
                        // The dialog closes after one pick.
                        dialog1.dismiss();
                    }
                },this);
                recycler_view.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                recycler_view.setItemAnimator(new DefaultItemAnimator());
                recycler_view.setAdapter(fontTypeAdapter);
                // Forces a redraw of the list, even though the adapter is brand new.
                fontTypeAdapter.notifyDataSetChanged();
                dialog1.show();
                dialog1.setCancelable(true);
            break;

            case R.id.sticker:
                // Shows the panel only. Hiding happens elsewhere, for example after a pick or on
                // back.
                linlay.setVisibility(View.VISIBLE);
            break;
        }
    }

    /**
     * For example, 0x80FF0000 is formatted as "#FF0000", which Color.parseColor turns into
     * 0xFFFF0000.
     */
    private void changetextcolor(int textcolor) {
        // alpha is dropped, so the colour is always opaque
        String hexColor = String.format("#%06X", (0xFFFFFF & textcolor));
        // Hints are coloured too, so empty fields also show the chosen colour.
        edtname.setHintTextColor(Color.parseColor(hexColor));
        edtmsg.setHintTextColor(Color.parseColor(hexColor));
        edtdate.setHintTextColor(Color.parseColor(hexColor));
        edttime.setHintTextColor(Color.parseColor(hexColor));
        edtlocation.setHintTextColor(Color.parseColor(hexColor));
        edtname.setTextColor(Color.parseColor(hexColor));
        edtmsg.setTextColor(Color.parseColor(hexColor));
        // The date, time and location labels follow the same colour as their fields.
        date.setTextColor(Color.parseColor(hexColor));
        edtdate.setTextColor(Color.parseColor(hexColor));
        time.setTextColor(Color.parseColor(hexColor));
        edttime.setTextColor(Color.parseColor(hexColor));
        location.setTextColor(Color.parseColor(hexColor));
        edtlocation.setTextColor(Color.parseColor(hexColor));
    }

    /**
     * The photo flow has two steps. A successful pick starts the crop, and any crop result,
     * including cancel, goes to handleCrop. A cancelled pick does nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, final int resultCode, Intent result) {
        Log.e("requestcode",requestCode+" :::");
        Log.e("resultcode",resultCode+" :::");
        if (requestCode == Crop.REQUEST_PICK && resultCode == RESULT_OK) {
            // result is only read here when resultCode is RESULT_OK.
            beginCrop(result.getData());
        } else if (requestCode == Crop.REQUEST_CROP) {
            handleCrop(resultCode, result);
        }
    }

    // the crop always goes to the same cache file
    private void beginCrop(Uri source) {
        // Each crop overwrites the single file named "cropped" in the app cache directory.
        Uri destination = Uri.fromFile(new File(getCacheDir(), "cropped"));
        Log.e("destination",destination+" :::");
        // asSquare fixes a 1:1 aspect ratio. start launches the crop screen under
        // Crop.REQUEST_CROP.
        Crop.of(source, destination).asSquare().start(this);
    }

    private void handleCrop(final int resultCode, Intent result) {
        // A cancelled crop matches neither branch and leaves the current photo in place.
        if (resultCode == RESULT_OK) {
            // same uri every time, so clear first or the image would not reload
            profile_pic.setImageDrawable(null);
            // The EXIF rotation of the crop output is read with helpers from CardLayoutActivity.
            int rotation=CardLayoutActivity.getExifRotation(CardLayoutActivity.getFromMediaUri(this, this.getContentResolver(), Crop.getOutput(result)));
            Log.e("rotation",rotation+" :::");
            profile_pic.setImageURI(Crop.getOutput(result));
            // The rotation is applied to the view, not to the image pixels.
            profile_pic.setRotation(rotation);
        } else if (resultCode == Crop.RESULT_ERROR) {
            // The crop library carries its error in the result intent, and its message is shown as
            // a toast.
            Toast.makeText(this, Crop.getError(result).getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The back key first closes the sticker panel. Only when the panel is hidden does it ask
     * before leaving.
     */
    @Override
    public void onBackPressed() {
        // Makes sure the stickers are editable again, even if a save left them locked.
        sticker_view.setLocked(false);
        if(linlay.getVisibility()==View.VISIBLE){
            linlay.setVisibility(View.GONE);
        }else {
            // ask before leaving the editor
            final Dialog dialog = new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setCancelable(false);
            // dialog1 holds two frames. Only framelay1, the exit question, is shown here.
            dialog.setContentView(R.layout.dialog1);
            final FrameLayout framelay = (FrameLayout) dialog.findViewById(R.id.framelay);
            final FrameLayout framelay1 = (FrameLayout) dialog.findViewById(R.id.framelay1);
            ImageView no = (ImageView) dialog.findViewById(R.id.no1);
            ImageView yes = (ImageView) dialog.findViewById(R.id.yes1);
            framelay.setVisibility(View.GONE);
            framelay1.setVisibility(View.VISIBLE);
            no.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // "No" only closes the dialog and stays in the editor.
                    dialog.dismiss();
                }
            });
            yes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // "Yes" finishes the activity, then closes the dialog.
                    GeneralCardActivity.this.finish();
                    dialog.dismiss();
                }
            });
            dialog.show();
            dialog.setCancelable(true);
        }
    }

    /**
     * Appends ten fixed messages without clearing first. The double-tap handler clears the list
     * before calling this.
     */
    private void prepareMessageData() {
        Message message = new Message("You are invited to join us for a special celebration.");
        messageList.add(message);
        message = new Message("Please join us for an evening of food, music and good company.");
        messageList.add(message);
        message = new Message("We would be delighted to have you with us on this happy day.");
        messageList.add(message);
        message = new Message("Come and celebrate with us. Your presence will make the day complete.");
        messageList.add(message);
        message = new Message("We are having a get-together and would love for you to come.");
        messageList.add(message);
        message = new Message("Save the date and join us for a day to remember.");
        messageList.add(message);
        message = new Message("Friends and family are warmly invited to share this occasion with us.");
        messageList.add(message);
        message = new Message("Please come and share our joy at this celebration.");
        messageList.add(message);
        message = new Message("Join us for a fun party with great food and lots of laughter.");
        messageList.add(message);
        message = new Message("It would mean a lot to us if you could join the celebration.");
        messageList.add(message);
        // Requires messageAdapter to be set, which the double-tap handler does before calling.
        messageAdapter.notifyDataSetChanged();
    }

    // smallest part of the bitmap holding every pixel that is not fully transparent
    Bitmap CropBitmapTransparency(Bitmap sourceBitmap) {
        // The minimum bounds start past the last pixel and the maximum bounds at -1, so the first
        // visible pixel sets all four.
        int minX = sourceBitmap.getWidth();
        int minY = sourceBitmap.getHeight();
        int maxX = -1;
        int maxY = -1;
        for (int y = 0; y < sourceBitmap.getHeight(); y++) {
            for (int x = 0; x < sourceBitmap.getWidth(); x++) {
                // Shifting by 24 and masking with 255 takes the top byte of the ARGB pixel, which
                // is the alpha.
                int alpha = (sourceBitmap.getPixel(x, y) >> 24) & 255;
                // Any pixel with alpha above 0 counts, even if it is almost transparent.
                if (alpha > 0)
                {
                    if (x < minX)
                        minX = x;
                    if (x > maxX)
                        maxX = x;
                    if (y < minY)
                        minY = y;
                    if (y > maxY)
                        maxY = y;
                }
            }
        }
        // With no visible pixel, minX stays at the width and maxX stays at -1, so the method
        // returns null.
        if ((maxX < minX) || (maxY < minY))
            return null;
        // The bounds are inclusive, hence the +1. For example, visible pixels only at (1,2) and
        // (2,3) give a 2x2 crop that starts at (1,2).
        Bitmap bmp = Bitmap.createBitmap(sourceBitmap, minX, minY, (maxX - minX) + 1, (maxY - minY)+1);
        return bmp;
    }

    // saves the card with its stickers as a jpeg, then opens it, or says that it could not be saved
    private class LongOperation extends AsyncTask<String, Void, String> {
        /**
         * Set in doInBackground and read later in the ad callbacks to open the saved image.
         */
        File imageFile;
        /**
         * Snapshot taken in onPreExecute and handed to the background step.
         */
        Bitmap bitmap1;
        @Override
        protected void onPreExecute() {
            // Every control disabled here is enabled again in onPostExecute, so the two lists must
            // stay in step.
            progresslayout.setVisibility(View.VISIBLE);
            // The message field is only toggled when it is visible.
            if(edtmsg.getVisibility()==View.VISIBLE) {
                edtmsg.setEnabled(false);
            }
            profile_pic.setEnabled(false);
            edtname.setEnabled(false);
            edtdate.setEnabled(false);
            edttime.setEnabled(false);
            edtlocation.setEnabled(false);
            fontype.setEnabled(false);
            sticker.setEnabled(false);
            editbtn.setEnabled(false);
            // Cursors are hidden so they do not appear in the snapshot.
            edtname.setCursorVisible(false);
            edtmsg.setCursorVisible(false);
            date.setCursorVisible(false);
            time.setCursorVisible(false);
            edtlocation.setCursorVisible(false);
            // locked stickers are drawn without border and icons
            sticker_view.setLocked(true);
            // the view is drawn on the main thread
            mainlayout1.setDrawingCacheEnabled(true);
            // A copy is taken, because the drawing cache is released by the next line.
            bitmap1= Bitmap.createBitmap(mainlayout1.getDrawingCache(true));
            mainlayout1.setDrawingCacheEnabled(false);
        }

        @Override
        protected String doInBackground(String... params) {
            // Trims the snapshot's transparent margins before saving.
            Bitmap bitmap=Bitmap.createBitmap(CropBitmapTransparency(bitmap1));
            try {
                // The folder sits at the root of the external public storage and is created when
                // it is missing.
                File folder=Environment.getExternalStoragePublicDirectory("/InvitationCardMaker/");
                if(!folder.exists()){
                    folder.mkdirs();
                }
                // Named after the current time in milliseconds, so each save makes a new file.
                imageFile = new File(folder, System.currentTimeMillis() +".jpg");
                imageFile.createNewFile();
                FileOutputStream outputStream = new FileOutputStream(imageFile);
                Log.e("imagefile",imageFile+" :::");
                // JPEG at quality 100. JPEG has no alpha, so any transparent areas are stored
                // without their transparency.
                bitmap.compress(Bitmap.CompressFormat.JPEG,100, outputStream);
                outputStream.close();
                // Returns the absolute path on success. Any exception falls through to the null
                // return.
                return imageFile.getAbsolutePath();
            }catch (Exception e){
                e.printStackTrace();
                Log.e("message",e.getMessage()+" ::");
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            // Restores everything that onPreExecute disabled, whether or not the save worked.
            progresslayout.setVisibility(View.GONE);
            if(edtmsg.getVisibility()==View.VISIBLE) {
                edtmsg.setEnabled(true);
            }
            profile_pic.setEnabled(true);
            edtname.setEnabled(true);
            edtdate.setEnabled(true);
            edttime.setEnabled(true);
            edtlocation.setEnabled(true);
            fontype.setEnabled(true);
            sticker.setEnabled(true);
            editbtn.setEnabled(true);
            edtname.setCursorVisible(true);
            edtmsg.setCursorVisible(true);
            date.setCursorVisible(true);
            time.setCursorVisible(true);
            edtlocation.setCursorVisible(true);
            // Stickers become editable again, with their borders and icons.
            sticker_view.setLocked(false);

            // A null result means the file was not written. The toast is shown, and no ad or
            // viewer follows.
            if (result == null) {
                Toast.makeText(GeneralCardActivity.this, "The card could not be saved", Toast.LENGTH_SHORT).show();
                return;
            }

            // the saved card opens once the ad is closed or failed
            base_am_interstial_new.ShowInterstial(new InterstialListner() {
                @Override
                public void onAdCloseClick() {
                    Intent savedphoto = new Intent(GeneralCardActivity.this, NewSavedActivity.class);
                    // NewSavedActivity receives the file path in the "image" extra.
                    savedphoto.putExtra("image", imageFile.getAbsolutePath());
                    startActivity(savedphoto);
                }

                @Override
                public void onAdFailedClick() {
                    Intent savedphoto = new Intent(GeneralCardActivity.this, NewSavedActivity.class);
                    savedphoto.putExtra("image", imageFile.getAbsolutePath());
                    startActivity(savedphoto);
                }

                @Override
                public void onAdInstallClick() {

                }
            });
        }
    }

    /**
     * Asks for the soft keyboard for the view that currently has focus. The focus listeners call
     * it right after a field gains focus.
     */
    private static void showKeyboard(Activity activity)
    {
        View view = activity.getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        // SHOW_IMPLICIT marks the request as implicit rather than one the user asked for.
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }
}
