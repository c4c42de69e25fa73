/*
 * Runs the wedding card editor. The shared template is inflated into rel and its background is
 * picked by the position extra. The user then fills in names, message, date, time and place, and
 * can add a square-cropped photo, stickers from a grid panel, and a font and a colour that apply
 * to every field at once. Saving goes through LongOperation: onPreExecute freezes the editor and
 * snapshots mainlayout1 on the main thread, doInBackground trims and writes the JPEG, and
 * onPostExecute unfreezes the editor, shows an interstitial and then opens NewSavedActivity with
 * the file path. Text fields stay unfocusable until touched and drop focus when the keyboard
 * closes.
 */
package com.example.admin.invitationcardmaker;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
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
 * Wedding card editor. One template layout for all fifteen cards; the "position" extra picks the
 * background, so the card matches the preview tapped.
 */
public class WeddingCardActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * These and the other template views live in activity_wedding_card, so they can only be found
     * after that layout is added to rel in onCreate.
     */
    EditText firstname, date, time, address, edtmsg, pname;
    TextView txtdate, txtaddress, txttime, and;
    RecyclerView recyclerview;
    RelativeLayout rel, mainlayout, mainlayout1;
    LinearLayout linlay;
    PorterShapeImageView profile_pic;
    /**
     * Stays 0 when the intent has no extras; it indexes backgrounds, whose fifteen entries allow 0
     * to 14.
     */
    int position;
    ImageView fontype, sticker, savebtn, editbtn;
    StickerView sticker_view;
    /**
     * Asset paths of the fonts; the position given to the FontTypeAdapter callback indexes this
     * array.
     */
    String[] some_array;
    ImageView imgbg;
    private static final String INTRO_SWITCH = "switch_intro";
    public MessageAdapter messageAdapter;
    public FontTypeAdapter fontTypeAdapter;
    /**
     * Shared by the double-tap dialog's adapter and prepareMessageData; it is cleared and refilled
     * each time that dialog opens.
     */
    public List<Message> messageList = new ArrayList<>();
    /**
     * Today's date, read when the date field is tapped so the picker opens on it.
     */
    private int mYear, mMonth, mDay;
    Base_am_interstial_new base_am_interstial_new;
    SpotlightSequence spotlightSequence;
    RelativeLayout progresslayout;

    StickerAdapter stickerAdapter;
    /**
     * StickerAdapter reports an index into this list, and the sticker callback turns it back into
     * a drawable id.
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

    // Card backgrounds in the same order as the previews wm1-wm15.
    ArrayList<Integer> backgrounds = new ArrayList<>(Arrays.asList(R.drawable.w1, R.drawable.w2, R.drawable.w3, R.drawable.w4, R.drawable.w5
            , R.drawable.w6, R.drawable.w7, R.drawable.w8, R.drawable.w9, R.drawable.w10, R.drawable.w11, R.drawable.w12, R.drawable.w13, R.drawable.w14, R.drawable.w15));

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // sticklayout is the shell: rel receives the card template, linlay holds the sticker grid
        // and progresslayout is shown while saving.
        setContentView(R.layout.sticklayout);

        base_am_interstial_new = new Base_am_interstial_new(this);
        rel = (RelativeLayout) findViewById(R.id.rel);
        linlay = (LinearLayout) findViewById(R.id.linlay);
        recyclerview = (RecyclerView) findViewById(R.id.recyclerview);
        sticker_view = (StickerView) findViewById(R.id.sticker_view);
        progresslayout = (RelativeLayout) findViewById(R.id.progresslayout);
        progresslayout.setVisibility(View.GONE);

        some_array = getResources().getStringArray(R.array.fontype);

        // With no extras the first card is shown
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // The default 0 also covers an extras bundle that has no "position" entry.
            position = extras.getInt("position", 0);
        }

        // Every wedding card uses the same template; only the background changes
        View view = LayoutInflater.from(this).inflate(R.layout.activity_wedding_card, null);
        // findViewById searches the activity's whole hierarchy, so the template's views become
        // reachable only once they are attached here.
        rel.addView(view);
        imgbg = (ImageView) findViewById(R.id.imgbg);
        // Example: position 3 selects w4.
        imgbg.setBackgroundResource(backgrounds.get(position));

        firstname = (EditText) findViewById(R.id.firstname);
        pname = (EditText) findViewById(R.id.pname);
        edtmsg = (EditText) findViewById(R.id.edtmsg);
        date = (EditText) findViewById(R.id.date);
        time = (EditText) findViewById(R.id.time);
        address = (EditText) findViewById(R.id.address);
        savebtn = (ImageView) findViewById(R.id.savebtn);
        mainlayout = (RelativeLayout) findViewById(R.id.mainlayout);
        fontype = (ImageView) findViewById(R.id.fontype);
        and = (TextView) findViewById(R.id.and);
        txtdate = (TextView) findViewById(R.id.txtdate);
        txttime = (TextView) findViewById(R.id.txttime);
        txtaddress = (TextView) findViewById(R.id.txtaddress);
        sticker = (ImageView) findViewById(R.id.sticker);
        mainlayout1 = (RelativeLayout) findViewById(R.id.mainlayout1);
        editbtn = (ImageView) findViewById(R.id.editbtn);
        profile_pic = (PorterShapeImageView) findViewById(R.id.profile_pic);
        // Every view registered with this listener lands in onClick, which switches on the view
        // id.
        profile_pic.setOnClickListener(this);
        date.setOnClickListener(this);
        time.setOnClickListener(this);
        savebtn.setOnClickListener(this);
        fontype.setOnClickListener(this);

        sticker.setOnClickListener(this);
        editbtn.setOnClickListener(this);
        mainlayout.setOnClickListener(this);

        // Double tap on the message field opens the list of ready-made messages
        final GestureDetector gestureDetector = new GestureDetector(WeddingCardActivity.this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                Log.e("doubleclick", "doubleclick");
                // R.layout.dialog holds several panels; this dialog hides techresumelist and shows
                // the message card, while the font dialog shows fcard_view1 instead.
                final Dialog dialog = new Dialog(WeddingCardActivity.this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.setCancelable(false);
                dialog.setContentView(R.layout.dialog);
                final RelativeLayout techresumelist = (RelativeLayout) dialog.findViewById(R.id.techresumelist);

                final CardView bcard_view = (CardView) dialog.findViewById(R.id.bcard_view);
                final RecyclerView brecycler_view = (RecyclerView) dialog.findViewById(R.id.brecycler_view);
                techresumelist.setVisibility(View.GONE);

                bcard_view.setVisibility(View.VISIBLE);

                // A new adapter is made for each double tap, so its callback dismisses this dialog
                // and not an earlier one.
                messageAdapter = new MessageAdapter(messageList, new MessageAdapter.MyListener() {
                    @Override
                    public void callback(Message message) {
                        // The chosen message replaces whatever text was already in the field.
                        edtmsg.setText(message.getMessage());
                        dialog.dismiss();

                    }
                });

                brecycler_view.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                brecycler_view.setItemAnimator(new DefaultItemAnimator());
                brecycler_view.setAdapter(messageAdapter);
                // Cleared first so a second double tap does not list the messages twice
                messageList.clear();
                messageAdapter.notifyDataSetChanged();
                // prepareMessageData notifies messageAdapter, so it has to run after the adapter
                // is built and attached above.
                prepareMessageData();
                dialog.show();
                // Cancelable is switched on only after show, so once the list is up a Back press
                // or an outside tap closes it.
                dialog.setCancelable(true);
                return true;
            }
        });

        // Only index is used to find the sticker; id is ignored.
        stickerAdapter = new StickerAdapter(getApplicationContext(), stickerimage, new StickerAdapter.MyListener() {
            @Override
            public void callback(int id, int index) {

                // Every sticker gets delete, zoom and flip handles
                BitmapStickerIcon deleteIcon = new BitmapStickerIcon(ContextCompat.getDrawable(WeddingCardActivity.this,
                        R.drawable.sticker_ic_close_white_18dp), BitmapStickerIcon.LEFT_TOP);
                deleteIcon.setIconEvent(new DeleteIconEvent());

                BitmapStickerIcon zoomIcon = new BitmapStickerIcon(ContextCompat.getDrawable(WeddingCardActivity.this,
                        R.drawable.sticker_ic_scale_white_18dp), BitmapStickerIcon.RIGHT_BOTOM);
                zoomIcon.setIconEvent(new ZoomIconEvent());

                BitmapStickerIcon flipIcon = new BitmapStickerIcon(ContextCompat.getDrawable(WeddingCardActivity.this,
                        R.drawable.sticker_ic_flip_white_18dp), BitmapStickerIcon.RIGHT_TOP);
                flipIcon.setIconEvent(new FlipHorizontallyEvent());

                // The icon set is applied to the whole StickerView again on every pick.
                sticker_view.setIcons(Arrays.asList(deleteIcon, zoomIcon, flipIcon));

                Integer stickerId = stickerimage.get(index);

                // Each pick makes a new DrawableSticker, so picking the same sticker twice adds
                // two copies.
                Drawable drawable = getResources().getDrawable(stickerId);

                Log.e("position1", index + " :::" + stickerId + "..." + drawable);
                sticker_view.addSticker(new DrawableSticker(drawable));

                // One pick adds one sticker and closes the panel
                linlay.setVisibility(View.GONE);
            }
        });

        // Three stickers a row
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 3);
        recyclerview.setLayoutManager(gridLayoutManager);
        recyclerview.setAdapter(stickerAdapter);

        // Fields start unfocusable so no keyboard opens with the screen; a touch makes them focusable
        firstname.setFocusable(false);
        // Returning false lets the EditText still handle this same touch after it has been made
        // focusable.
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
                // A double tap is consumed here, other touches go on to the EditText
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

        // The hint is hidden while a field is focused and comes back when focus leaves
        firstname.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasfocus) {
                if (hasfocus) {
                    showKeyboard(WeddingCardActivity.this);
                    firstname.setHint(null);

                } else {
                    // Each field gets back its own fixed hint text when focus leaves.
                    firstname.setHint("Mr.Patel");

                }
            }
        });

        pname.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasfocus) {
                if (hasfocus) {
                    showKeyboard(WeddingCardActivity.this);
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
                    showKeyboard(WeddingCardActivity.this);
                    edtmsg.setHint(null);
                } else {
                    edtmsg.setHint("We request the honour of your presence at our wedding.");
                }
            }
        });

        address.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasfocus) {
                if (hasfocus) {
                    showKeyboard(WeddingCardActivity.this);
                    address.setHint(null);
                } else {
                    address.setHint("ex.Navsari");
                }
            }
        });

        // Called when the keyboard opens and when it closes; only the close is acted on.
        KeyboardVisibilityEvent.setEventListener(WeddingCardActivity.this, new KeyboardVisibilityEventListener() {
            @Override
            public void onVisibilityChanged(boolean isOpen) {
                if (!isOpen) {

                    // Keyboard closed: drop focus, which also brings the hints back
                    firstname.setFocusable(false);
                    pname.setFocusable(false);
                    edtmsg.setFocusable(false);
                    address.setFocusable(false);

                }
            }
        });

        if (edtmsg.getVisibility() == View.VISIBLE) {

            // Wait a second so the layout is done before the spotlight measures edtmsg
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    spotlightSequence = SpotlightSequence.getInstance(WeddingCardActivity.this, null);

                    // INTRO_SWITCH is the id this spotlight is added under.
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
                // Starts the image picker; its result arrives in onActivityResult with
                // Crop.REQUEST_PICK.
                Crop.pickImage(WeddingCardActivity.this);
                break;

            case R.id.sticker:
                // The panel is hidden again by a sticker pick, a save, the font or colour buttons,
                // or Back.
                linlay.setVisibility(View.VISIBLE);

                break;

            case R.id.mainlayout:
                // Tapping the card background hides the keyboard through CardLayoutActivity's
                // helper.
                CardLayoutActivity.hideSoftKeyboard(WeddingCardActivity.this);
                break;

            case R.id.savebtn:
                linlay.setVisibility(View.GONE);
                // An AsyncTask instance can run only once, so each save needs a new LongOperation.
                new LongOperation().execute();
                break;
            case R.id.date:

                final Calendar c = Calendar.getInstance();
                mYear = c.get(Calendar.YEAR);
                mMonth = c.get(Calendar.MONTH);
                mDay = c.get(Calendar.DAY_OF_MONTH);
                // Example: dayOfMonth 5 with monthOfYear 2 gives text starting "5-3-", with no
                // zero padding.
                DatePickerDialog datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {

                        // monthOfYear counts from 0
                        date.setText(dayOfMonth + "-" + (monthOfYear + 1) + "-" + year);
                    }
                }, mYear, mMonth, mDay);
                // No past days
                datePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis());
                datePickerDialog.show();
                break;

            case R.id.time:
                final Calendar c1 = Calendar.getInstance();
                // Read as 24-hour values; the final false argument opens the picker in 12-hour
                // mode.
                int mHour = c1.get(Calendar.HOUR_OF_DAY);
                int mMinute = c1.get(Calendar.MINUTE);
                // 12-hour time with AM/PM, e.g. "02:05 PM"
                final DateFormat dateFormatter = new SimpleDateFormat("hh:mm a");

                TimePickerDialog timePickerDialog = new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker timePicker, int hour, int minute) {
                        // c1 keeps today's date; only hour and minute change, and the formatter
                        // prints just those.
                        c1.set(Calendar.HOUR_OF_DAY, hour);
                        c1.set(Calendar.MINUTE, minute);

                        time.setText(dateFormatter.format(c1.getTime()));
                    }
                }, mHour, mMinute, false);

                timePickerDialog.show();

                break;

            case R.id.fontype:
                // Opening the font list also closes the sticker panel.
                linlay.setVisibility(View.GONE);
                final Dialog dialog1 = new Dialog(WeddingCardActivity.this);
                dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog1.setCancelable(false);
                // Same layout as the message dialog; here the font card fcard_view1 is shown and
                // the list is hidden.
                dialog1.setContentView(R.layout.dialog);
                final RelativeLayout techresumelist1 = (RelativeLayout) dialog1.findViewById(R.id.techresumelist);

                final CardView fcard_view1 = (CardView) dialog1.findViewById(R.id.fcard_view1);
                final RecyclerView frecycler_view = (RecyclerView) dialog1.findViewById(R.id.frecycler_view);
                techresumelist1.setVisibility(View.GONE);

                fcard_view1.setVisibility(View.VISIBLE);

                fontTypeAdapter = new FontTypeAdapter(new FontTypeAdapter.MyListener() {
                    @Override
                    public void callback(Integer position) {
                        // position indexes the asset paths in R.array.fontype
                        Typeface typeface = Typeface.createFromAsset(getAssets(),
                                some_array[position]);
                        // One font for every field and label
                        edtmsg.setTypeface(typeface);

                        firstname.setTypeface(typeface);

                        and.setTypeface(typeface);

                        pname.setTypeface(typeface);

                        date.setTypeface(typeface);

                        time.setTypeface(typeface);

                        address.setTypeface(typeface);

                        txtdate.setTypeface(typeface);

                        txttime.setTypeface(typeface);

                        txtaddress.setTypeface(typeface);
                        // Dismissed only after every field and label has the new typeface.
                        dialog1.dismiss();

                    }
                }, this);

                frecycler_view.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                frecycler_view.setItemAnimator(new DefaultItemAnimator());
                frecycler_view.setAdapter(fontTypeAdapter);
                fontTypeAdapter.notifyDataSetChanged();
                dialog1.show();

                // Cancelable only once shown, as with the message dialog.
                dialog1.setCancelable(true);
                break;

            case R.id.editbtn:

                linlay.setVisibility(View.GONE);
                // Flower-wheel picker with density 12 and no alpha slider; changetextcolor drops
                // alpha in any case.
                ColorPickerDialogBuilder
                        .with(WeddingCardActivity.this)
                        .setTitle("Choose color")
                        .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                        .density(12)
                        .showAlphaSlider(false)
                        .setOnColorSelectedListener(new OnColorSelectedListener() {
                            @Override
                            public void onColorSelected(int selectedColor) {
                                // A live selection is only logged; the fields keep their colour
                                // until ok is pressed.
                                Log.e("selectcolor", selectedColor + " :::");

                            }
                        })
                        .setPositiveButton("ok", new ColorPickerClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
                                Log.e("ok", selectedColor + " :::");
                                // Colour is applied only on ok
                                changetextcolor(selectedColor);

                            }
                        })
                        .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                            // Cancel only closes the picker, so the colours stay as they were.
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        })
                        .build()
                        .show();
                break;

        }
    }

    // Fills the preset message list; messageAdapter must exist first
    private void prepareMessageData() {
        // Appends ten fixed messages; a second call without the clear in the double-tap handler
        // would list each of them twice.
        Message message = new Message(
                "We request the honour of your presence at our wedding.");
        messageList.add(message);

        message = new Message(
                "Together with their families, (bride's name) and (groom's name) invite you to celebrate their marriage.");
        messageList.add(message);

        message = new Message(
                "Please join us as we begin our new life together.");
        messageList.add(message);

        message = new Message(
                "Mr. and Mrs. (bride's parents) request the pleasure of your company at the marriage of their daughter.");
        messageList.add(message);

        message = new Message(
                "We are getting married and we would love you to be there.");
        messageList.add(message);

        message = new Message(
                "Your presence and blessings will make our wedding day complete.");
        messageList.add(message);

        message = new Message(
                "Come and share our joy as we say \"I do\" on (date) at (venue).");
        messageList.add(message);

        message = new Message(
                "With joy in our hearts, we invite you to the wedding of our son.");
        messageList.add(message);

        message = new Message(
                "Two hearts, one love. Please celebrate our wedding with us.");
        messageList.add(message);

        message = new Message(
                "Kindly join us for the wedding ceremony, followed by dinner and dancing.");
        messageList.add(message);

        // A single notify after all ten additions.
        messageAdapter.notifyDataSetChanged();
    }

    /**
     * Photo flow: a profile tap opens the picker, whose result starts beginCrop, and the crop
     * screen's result is passed to handleCrop.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent result) {
        Log.e("requestcode", requestCode + " :::");
        Log.e("resultcode", resultCode + " :::");
        // A picked picture goes on to cropping; a cancelled pick stops here
        if (requestCode == Crop.REQUEST_PICK && resultCode == RESULT_OK) {
            beginCrop(result.getData());
        }
        else if (requestCode == Crop.REQUEST_CROP)
            handleCrop(resultCode, result);
    }

    private void beginCrop(Uri source) {
        // Each crop overwrites the same cache file
        Uri outputUri = Uri.fromFile(new File(getCacheDir(), "cropped"));
        Log.e("destination", outputUri + " :::");
        // asSquare fixes a 1:1 aspect; the crop screen reports back with Crop.REQUEST_CROP.
        Crop.of(source, outputUri).asSquare().start(WeddingCardActivity.this);
    }

    private void handleCrop(int resultCode, Intent result) {
        // A cancelled crop matches neither branch and leaves the current photo in place.
        if (resultCode == RESULT_OK) {
            // The crop file keeps its URI, so clear the image first to force a reload
            profile_pic.setImageDrawable(null);

            // The rotation read from the cropped file through the CardLayoutActivity helpers is
            // set below as the view's rotation in degrees.
            int rotation = CardLayoutActivity.getExifRotation(CardLayoutActivity.getFromMediaUri(WeddingCardActivity.this, getContentResolver(), Crop.getOutput(result)));
            Log.e("rotation", rotation + " :::");

            profile_pic.setImageURI(Crop.getOutput(result));
            profile_pic.setRotation(rotation);
        } else if (resultCode == Crop.RESULT_ERROR) {
            // The crop library's error message is shown as is.
            Toast.makeText(WeddingCardActivity.this, Crop.getError(result).getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Saves the card as a JPEG. Fields and stickers are frozen during the snapshot so no cursor
     * or sticker handle ends up in the picture.
     */
    private class LongOperation extends AsyncTask<String, Void, String> {
        /**
         * Set in doInBackground and read by the ad callbacks after onPostExecute.
         */
        File imageFile;
        /**
         * Captured in onPreExecute on the main thread and handed to doInBackground.
         */
        Bitmap bitmap;

        @Override
        protected void onPreExecute() {
            progresslayout.setVisibility(View.VISIBLE);

            // Only visible views are disabled, and onPostExecute re-enables them under the same
            // test, so a hidden view keeps its state.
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

            // Hiding the cursors keeps the caret out of the snapshot; and is a TextView, but it
            // gets the same call.
            firstname.setCursorVisible(false);
            and.setCursorVisible(false);
            pname.setCursorVisible(false);
            edtmsg.setCursorVisible(false);
            date.setCursorVisible(false);
            time.setCursorVisible(false);
            address.setCursorVisible(false);

            // Released in onPostExecute whether or not the save succeeds.
            sticker_view.setLocked(true);

            // Drawn here, on the main thread. Copy the drawing cache before turning it off
            mainlayout1.setDrawingCacheEnabled(true);

            bitmap = Bitmap.createBitmap(mainlayout1.getDrawingCache(true));

            mainlayout1.setDrawingCacheEnabled(false);
        }

        @Override
        protected String doInBackground(String... noargs) {
            // JPEG has no alpha, so trim the transparent border first
            Bitmap bitmap1 = Bitmap.createBitmap(CropBitmapTransparency(bitmap));

            try {
                // This is the same public folder MyCartActivity lists, so every saved card appears
                // there.
                File dir = new File(Environment.getExternalStoragePublicDirectory("/InvitationCardMaker/")
                        .getAbsolutePath());
                // Created on the first save.
                if (!dir.exists())
                    dir.mkdirs();
                // Named by the time, so every save is a new file
                imageFile = new File(dir, System.currentTimeMillis() + ".jpg");
                imageFile.createNewFile();
                FileOutputStream fileOutputStream = new FileOutputStream(imageFile);

                Log.e("imagefile", imageFile + " :::");

                try {
                    // 100 is the highest JPEG quality; the trimmed copy is written, not the raw
                    // snapshot.
                    bitmap1.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                } finally {
                    // close runs even when compress throws, and the exception then reaches the
                    // outer catch.
                    fileOutputStream.close();
                }
                // The absolute path marks success; any exception ends at the return null below.
                return imageFile.getAbsolutePath();
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("message", e.getMessage() + " ::");
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            // Runs on the main thread for success and failure alike, undoing every change from
            // onPreExecute before the result is checked.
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

            // null comes only from the catch in doInBackground.
            if (result == null) {
                Toast.makeText(WeddingCardActivity.this, "The card could not be saved", Toast.LENGTH_SHORT).show();
                return;
            }

            // The saved card opens once the ad is closed or fails to load
            base_am_interstial_new.ShowInterstial(new InterstialListner() {
                @Override
                public void onAdCloseClick() {
                    Intent intent = new Intent(WeddingCardActivity.this, NewSavedActivity.class);
                    // imageFile holds the same path as result.
                    intent.putExtra("image", imageFile.getAbsolutePath());
                    startActivity(intent);

                }

                @Override
                public void onAdFailedClick() {

                    Intent intent = new Intent(WeddingCardActivity.this, NewSavedActivity.class);
                    intent.putExtra("image", imageFile.getAbsolutePath());
                    startActivity(intent);

                }

                // An install click opens nothing, so the user stays in the editor.
                @Override
                public void onAdInstallClick() {

                }

            });

        }
    }

    @Override
    public void onBackPressed() {
        // Back closes the sticker panel first, then asks before leaving
        if (linlay.getVisibility() == View.VISIBLE)
        {
            linlay.setVisibility(View.GONE);
        }
        else
        {
            // In the dialog1 layout, framelay1 is the leave-confirmation panel and framelay is
            // hidden.
            final Dialog dialog = new Dialog(WeddingCardActivity.this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setCancelable(false);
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
                    // No keeps the editor open with all edits in place.
                    dialog.dismiss();
                }
            });

            yes1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Leaves the editor; unsaved edits are lost
                    finish();
                    dialog.dismiss();

                }
            });
            dialog.show();
            // Cancelable only after show, like the other dialogs here.
            dialog.setCancelable(true);
        }

    }

    // Trims the fully transparent border; returns null when no pixel is visible
    Bitmap CropBitmapTransparency(Bitmap sourceBitmap) {
        // With a zero threshold, any pixel with alpha 1 or more counts as visible.
        int minimumAlpha = 0;
        // The bounds start inverted so the first visible pixel sets all four; bounds no pixel
        // touches stay inverted.
        int xMin = Integer.MAX_VALUE;
        int xMax = -1;
        int yMin = Integer.MAX_VALUE;
        int yMax = -1;

        // Every pixel is read one at a time, so the work grows with width times height.
        for (int y = 0; y < sourceBitmap.getHeight(); y++) {
            for (int x = 0; x < sourceBitmap.getWidth(); x++) {
                // Alpha is the top byte of the ARGB int, and the mask undoes sign extension:
                // 0x80FF0000 gives 0x80, which is 128.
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
        // The bounds are inclusive, hence the +1: xMin 10 and xMax 19 give a width of 10.
        return Bitmap.createBitmap(sourceBitmap, xMin, yMin, (xMax - xMin) + 1, (yMax - yMin) + 1);
    }

    /**
     * Example: 0x80FF8800 becomes "#FF8800", which is parsed back as the opaque 0xFFFF8800.
     */
    private void changetextcolor(int color) {

        // Alpha is dropped, so the colour is always opaque
        String hexColor = String.format("#%06X", (0xFFFFFF & color));

        // Fields get hint and text colour; the labels only text colour
        firstname.setHintTextColor(Color.parseColor(hexColor));
        // and gets both hint and text colour, like the editable fields.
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

        // Each label is coloured next to its own field.
        txtdate.setTextColor(Color.parseColor(hexColor));
        date.setTextColor(Color.parseColor(hexColor));

        txttime.setTextColor(Color.parseColor(hexColor));
        time.setTextColor(Color.parseColor(hexColor));

        txtaddress.setTextColor(Color.parseColor(hexColor));
        address.setTextColor(Color.parseColor(hexColor));

    }

    // Shows the keyboard for the view that has focus
    private static void showKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_IMPLICIT is a request that the input method may decline.
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }
}
