/*
 * Runs an anniversary card editor: onCreate inflates one of fifteen card layouts into rel, chosen
 * by the "position" extra, then binds the field ids the layouts share and links taps, double-taps
 * and focus changes to pickers, dialogs and the soft keyboard. onClick handles every tap
 * registered in onCreate, sorting them by view id into photo picking, date and time pickers, the
 * font and colour dialogs, the sticker grid and saving. Saving runs LongOperation, which snapshots
 * mainlayout1 on the main thread, trims transparent edges and writes a JPEG in the background,
 * then restores editing and opens NewSavedActivity. A picked photo passes through Crop, and
 * onActivityResult routes the pick and crop results so the cropped image lands in profile_pic,
 * turned to match its EXIF orientation tag.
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
import com.soundcloud.android.crop.Crop;
import com.flask.colorpicker.OnColorSelectedListener;
import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import com.wooplr.spotlight.utils.SpotlightSequence;
import com.xiaopo.flying.sticker.BitmapStickerIcon;
import com.xiaopo.flying.sticker.DeleteIconEvent;
import com.xiaopo.flying.sticker.DrawableSticker;
import com.xiaopo.flying.sticker.FlipHorizontallyEvent;
import com.xiaopo.flying.sticker.StickerView;
import com.xiaopo.flying.sticker.ZoomIconEvent;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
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
 * One onClick serves every view that onCreate registers with setOnClickListener(this), so a new
 * button needs both a registration and a case in the switch on its id.
 */
public class AnniversaryCardActivity extends AppCompatActivity implements View.OnClickListener {

    ImageView imgbg, savebtn, fontype, sticker, edttextsize,editbtn;
    EditText date, time, address, firstname, pname, edtmsg, title1;
    /**
     * Filled from the current calendar each time the date field is tapped, so the date picker
     * always opens on today.
     */
    private int mYear, mMonth, mDay;
    /**
     * Both stay 0 when the launching intent has no extras, and position 0 selects the default
     * layout with the a1 background. position also decides whether title1 is touched, which only
     * happens for value 10.
     */
    int position, catposition;
    RelativeLayout progresslayout;
    ProgressBar progressbar;
    private static int IMG_RESULT1 = 2;
    public static String imagecode;
    RelativeLayout mainlayout, mainlayout1, rel;
    TextView txtdate, txttime, title, txtaddress, and;
    StickerAdapter stickerAdapter;
    LinearLayout linlay;
    /**
     * Sticker drawables in grid order. The adapter's callback index is used directly as an index
     * into this list, so the grid and this list must hold the same 71 entries in the same order.
     */
    ArrayList<Integer> stickerimage = new ArrayList<Integer>(Arrays.
            asList(R.drawable.sticker_1, R.drawable.sticker_2, R.drawable.sticker_3, R.drawable.sticker_4,
                    R.drawable.sticker_5, R.drawable.sticker_6, R.drawable.sticker_7, R.drawable.sticker_8,
                    R.drawable.sticker_9, R.drawable.sticker_10, R.drawable.sticker_11, R.drawable.sticker_12,
                    R.drawable.sticker_13, R.drawable.sticker_14, R.drawable.sticker_15, R.drawable.sticker_16,
                    R.drawable.sticker_17, R.drawable.sticker_18, R.drawable.sticker_19, R.drawable.sticker_20,
                    R.drawable.sticker_21, R.drawable.sticker_22, R.drawable.sticker_23, R.drawable.sticker_24,
                    R.drawable.sticker_25, R.drawable.sticker_26, R.drawable.sticker_27, R.drawable.sticker_28,
                    R.drawable.sticker_29, R.drawable.sticker_30, R.drawable.sticker_31, R.drawable.sticker_32,
                    R.drawable.sticker_33, R.drawable.sticker_34, R.drawable.sticker_35, R.drawable.sticker_36,
                    R.drawable.sticker_37, R.drawable.sticker_38, R.drawable.sticker_39, R.drawable.sticker_40,
                    R.drawable.sticker_41, R.drawable.sticker_42, R.drawable.sticker_43, R.drawable.sticker_44,
                    R.drawable.sticker_45, R.drawable.sticker_46, R.drawable.sticker_47, R.drawable.sticker_48,
                    R.drawable.sticker_49, R.drawable.sticker_50, R.drawable.sticker_51, R.drawable.sticker_52,
                    R.drawable.sticker_53, R.drawable.sticker_54, R.drawable.sticker_55, R.drawable.sticker_56,
                    R.drawable.sticker_57, R.drawable.sticker_58, R.drawable.sticker_59, R.drawable.sticker_60,
                    R.drawable.sticker_61, R.drawable.sticker_62, R.drawable.sticker_63, R.drawable.sticker_64,
                    R.drawable.sticker_65, R.drawable.sticker_66, R.drawable.sticker_67, R.drawable.sticker_68,
                    R.drawable.sticker_69, R.drawable.sticker_70, R.drawable.sticker_71));
    /**
     * Tapping it starts Crop.pickImage, and handleCrop later shows the cropped and rotated result
     * here.
     */
    PorterShapeImageView profile_pic;
    /**
     * Holds the stickers picked from the grid. LongOperation locks it before the snapshot and
     * unlocks it afterwards.
     */
    StickerView sticker_view;
    RecyclerView recyclerview;
    Base_am_interstial_new base_am_interstial_new;
    public MessageAdapter messageAdapter;
    /**
     * Identifier passed with the single spotlight that points at the message field.
     */
    private static final String INTRO_SWITCH = "switch_intro";
    SpotlightSequence spotlightSequence;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // sticklayout supplies the parts every card shares: the rel container, the sticker grid in
        // linlay, the sticker view and the progress overlay. The card itself is added to rel
        // below.
        setContentView(R.layout.sticklayout);

        base_am_interstial_new = new Base_am_interstial_new(this);
        rel = (RelativeLayout) findViewById(R.id.rel);
        linlay = (LinearLayout) findViewById(R.id.linlay);
        recyclerview = (RecyclerView) findViewById(R.id.recyclerview);
        sticker_view = (StickerView) findViewById(R.id.sticker_view);
        progressbar = (ProgressBar) findViewById(R.id.progressbar);
        progresslayout = (RelativeLayout) findViewById(R.id.progresslayout);
        // The overlay stays hidden until a save starts in LongOperation.onPreExecute.
        progresslayout.setVisibility(View.GONE);

        // Font asset paths, indexed by the position that FontTypeAdapter reports, so the order of
        // this array must match the font list.
        some_array = getResources().getStringArray(R.array.fontype);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            position = bundle.getInt("position", 0);
            catposition = bundle.getInt("category", 0);
        }

        // Positions 1 to 14 each inflate the layout numbered one higher, so position 5 shows
        // activity_anniversary_card6. Every other value, including 0, a negative number or
        // anything above 14, falls through to the plain activity_anniversary_card layout.
        if (position == 1) {
            View v = LayoutInflater.from(this).inflate(R.layout.activity_anniversary_card2, null);
            rel.addView(v);

        } else if (position == 2) {
            View v = LayoutInflater.from(this).inflate(R.layout.activity_anniversary_card3, null);
            rel.addView(v);

        } else if (position == 3) {
            View v = LayoutInflater.from(this).inflate(R.layout.activity_anniversary_card4, null);
            rel.addView(v);

        } else if (position == 4) {
            View v = LayoutInflater.from(this).inflate(R.layout.activity_anniversary_card5, null);
            rel.addView(v);

        } else if (position == 5) {
            View v = LayoutInflater.from(this).inflate(R.layout.activity_anniversary_card6, null);
            rel.addView(v);

        } else if (position == 6) {
            View v = LayoutInflater.from(this).inflate(R.layout.activity_anniversary_card7, null);
            rel.addView(v);

        } else if (position == 7) {
            View v = LayoutInflater.from(this).inflate(R.layout.activity_anniversary_card8, null);
            rel.addView(v);

        } else if (position == 8) {
            View v = LayoutInflater.from(this).inflate(R.layout.activity_anniversary_card9, null);
            rel.addView(v);

        } else if (position == 9) {
            View v = LayoutInflater.from(this).inflate(R.layout.activity_anniversary_card10, null);
            rel.addView(v);

        } else if (position == 10) {
            View v = LayoutInflater.from(this).inflate(R.layout.activity_anniversary_card11, null);
            rel.addView(v);

        } else if (position == 11) {
            View v = LayoutInflater.from(this).inflate(R.layout.activity_anniversary_card12, null);
            rel.addView(v);

        } else if (position == 12) {
            View v = LayoutInflater.from(this).inflate(R.layout.activity_anniversary_card13, null);
            rel.addView(v);

        } else if (position == 13) {
            View v = LayoutInflater.from(this).inflate(R.layout.activity_anniversary_card14, null);
            rel.addView(v);

        } else if (position == 14) {
            View v = LayoutInflater.from(this).inflate(R.layout.activity_anniversary_card15, null);
            rel.addView(v);

        } else {
            View v = LayoutInflater.from(this).inflate(R.layout.activity_anniversary_card, null);
            rel.addView(v);
            // imgbg is only looked up in the default branch, and a1 is only set for position 0. A
            // value such as 20 therefore shows the default layout without this background being
            // set here.
            imgbg = (ImageView) findViewById(R.id.imgbg);
            if (position == 0) {
                imgbg.setBackgroundResource(R.drawable.a1);
            }

        }

        // These lookups run after the card was added to rel because the ids live in the inflated
        // card layout, and findViewById searches the whole content view. Each card layout has to
        // define all of these ids for the listener setup below to work.
        mainlayout = (RelativeLayout) findViewById(R.id.mainlayout);
        firstname = (EditText) findViewById(R.id.firstname);
        pname = (EditText) findViewById(R.id.pname);
        edtmsg = (EditText) findViewById(R.id.edtmsg);
        date = (EditText) findViewById(R.id.date);
        time = (EditText) findViewById(R.id.time);
        address = (EditText) findViewById(R.id.address);
        savebtn = (ImageView) findViewById(R.id.savebtn);
        title1 = (EditText) findViewById(R.id.title1);
        mainlayout1 = (RelativeLayout) findViewById(R.id.mainlayout1);
        fontype = (ImageView) findViewById(R.id.fontype);
        title = (TextView) findViewById(R.id.title);
        and = (TextView) findViewById(R.id.and);
        txtdate = (TextView) findViewById(R.id.txtdate);
        txttime = (TextView) findViewById(R.id.txttime);
        txtaddress = (TextView) findViewById(R.id.txtaddress);
        sticker = (ImageView) findViewById(R.id.sticker);
        edttextsize = (ImageView) findViewById(R.id.edttextsize);
        seekbar = (SeekBar) findViewById(R.id.seekbar);
        editbtn = (ImageView) findViewById(R.id.editbtn);
        profile_pic = (PorterShapeImageView) findViewById(R.id.profile_pic);

        profile_pic.setOnClickListener(this);
        date.setOnClickListener(this);
        time.setOnClickListener(this);
        savebtn.setOnClickListener(this);
        fontype.setOnClickListener(this);
        sticker.setOnClickListener(this);
        edttextsize.setOnClickListener(this);
        editbtn.setOnClickListener(this);
        mainlayout.setOnClickListener(this);

        // Each ratio is the text size of a view divided by the time field's text size and then cut
        // to an int, so 30 px over 20 px gives 1.5, which is stored as 1.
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

        // Runs when a grid cell is tapped. It builds delete, zoom and flip handles for three
        // corners, installs them on sticker_view, adds the tapped drawable as a new sticker and
        // closes the grid.
        stickerAdapter = new StickerAdapter(getApplicationContext(), stickerimage, new StickerAdapter.MyListener() {
            @Override
            public void callback(int id, int position) {
                BitmapStickerIcon deleteIcon = new BitmapStickerIcon(ContextCompat.getDrawable(AnniversaryCardActivity.this, R.drawable.sticker_ic_close_white_18dp),
                        BitmapStickerIcon.LEFT_TOP);
                deleteIcon.setIconEvent(new DeleteIconEvent());

                BitmapStickerIcon zoomIcon = new BitmapStickerIcon(ContextCompat.getDrawable(AnniversaryCardActivity.this, R.drawable.sticker_ic_scale_white_18dp),
                        BitmapStickerIcon.RIGHT_BOTOM);
                zoomIcon.setIconEvent(new ZoomIconEvent());

                BitmapStickerIcon flipIcon = new BitmapStickerIcon(ContextCompat.getDrawable(AnniversaryCardActivity.this, R.drawable.sticker_ic_flip_white_18dp),
                        BitmapStickerIcon.RIGHT_TOP);
                flipIcon.setIconEvent(new FlipHorizontallyEvent());

                sticker_view.setIcons(Arrays.asList(deleteIcon, zoomIcon, flipIcon));

                // Here position is the adapter's cell index, not the activity's layout field that
                // it hides.
                Integer stickerId = stickerimage.get(position);
                final Drawable drawable = getResources().getDrawable(stickerId);
                Log.e("position1", position + " :::" + stickerId + "..." + drawable);
                sticker_view.addSticker(new DrawableSticker(drawable));
                linlay.setVisibility(View.GONE);
            }
        });
        // The sticker grid shows three columns.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 3);
        recyclerview.setLayoutManager(gridLayoutManager);
        recyclerview.setAdapter(stickerAdapter);

        // Created once and fed only from edtmsg's touch listener, so a double-tap on the message
        // field opens a dialog for picking a stock message.
        final GestureDetector gestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                Log.e("doubleclick", "doubleclick");

                // The dialog is built while it cannot be cancelled and becomes cancellable only
                // once it is showing.
                final Dialog dialog = new Dialog(AnniversaryCardActivity.this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.setCancelable(false);
                dialog.setContentView(R.layout.dialog);
                RelativeLayout techresumelist = (RelativeLayout) dialog.findViewById(R.id.techresumelist);
                CardView bcard_view = (CardView) dialog.findViewById(R.id.bcard_view);
                RecyclerView recyclerView = (RecyclerView) dialog.findViewById(R.id.brecycler_view);
                // dialog is a shared layout with several sections. This hides the techresumelist
                // section and shows the message card.
                techresumelist.setVisibility(View.GONE);
                bcard_view.setVisibility(View.VISIBLE);
                // Choosing a message replaces the text of edtmsg and closes the dialog.
                messageAdapter = new MessageAdapter(messageList, new MessageAdapter.MyListener() {
                    @Override
                    public void callback(Message message) {
                        edtmsg.setText(message.getMessage());
                        dialog.dismiss();
                    }
                });

                RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
                recyclerView.setLayoutManager(mLayoutManager);
                recyclerView.setItemAnimator(new DefaultItemAnimator());

                recyclerView.setAdapter(messageAdapter);

                // Clearing first keeps repeated double-taps from adding the 13 messages again.
                // prepareMessageData reads messageAdapter, so that adapter has to be assigned
                // above before the call.
                messageList.clear();
                messageAdapter.notifyDataSetChanged();
                prepareMessageData();
                dialog.show();
                dialog.setCancelable(true);

                // Returning true consumes the double-tap, so the touch listener below returns true
                // for that event.
                return true;
            }
        });

        // The text fields start out not focusable. The touch listener turns on
        // focusable-in-touch-mode and returns false, so the EditText still handles the same touch
        // and takes focus. When the keyboard closes, the fields are made unfocusable again, so the
        // next tap goes through this step once more.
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
                // Unlike the other fields, this returns the gesture detector's answer. The
                // EditText still receives ordinary touches, but the event that completes a
                // double-tap is consumed.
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

        // When a field gains focus, the keyboard is requested and the hint is cleared so the field
        // looks empty while typing. When it loses focus, the sample hint comes back.
        firstname.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    showKeyboard(AnniversaryCardActivity.this);
                    firstname.setHint(null);
                } else {
                    firstname.setHint("Mr.Patel");
                }
            }
        });
        pname.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    showKeyboard(AnniversaryCardActivity.this);
                    pname.setHint(null);
                } else {
                    pname.setHint("Mrs.Patel");
                }
            }
        });

        edtmsg.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    showKeyboard(AnniversaryCardActivity.this);
                    edtmsg.setHint(null);
                } else {
                    edtmsg.setHint("We request the pleasure of your company at my anniversary party.");
                }
            }
        });

        address.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    showKeyboard(AnniversaryCardActivity.this);
                    address.setHint(null);
                } else {
                    address.setHint("ex.Navsari");
                }
            }
        });

        // When the keyboard is dismissed, the four editable fields become unfocusable, so focus
        // leaves them and a later tap has to re-enable focus through the touch listeners above.
        KeyboardVisibilityEvent.setEventListener(
                this,
                new KeyboardVisibilityEventListener() {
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

        // Only layouts that show edtmsg get the hint. The spotlight is posted to the main looper
        // 1000 ms later, after onCreate has returned and the card has had time to be laid out.
        if (edtmsg.getVisibility() == View.VISIBLE) {
            Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    spotlightSequence = SpotlightSequence.getInstance(AnniversaryCardActivity.this, null);
                    spotlightSequence.addSpotlight(edtmsg, "Message", "Double click and open message list", INTRO_SWITCH).startSequence();
                }

            }, 1000);
        }
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.profile_pic:
                Log.e("click", "click");
                // The picked image comes back to onActivityResult with Crop.REQUEST_PICK.
                Crop.pickImage(AnniversaryCardActivity.this);
                break;

            case R.id.date:
                Calendar calendar = Calendar.getInstance();
                mYear = calendar.get(Calendar.YEAR);
                mMonth = calendar.get(Calendar.MONTH);
                mDay = calendar.get(Calendar.DAY_OF_MONTH);

                DatePickerDialog mDatePicker = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int selectedYear, int selectedMonth, int selectedDay) {

                        // The picker's month starts at 0, hence the +1. Nothing is padded, so day
                        // 5 with month index 2 is written as "5-3-" followed by the year.
                        date.setText(selectedDay + "-" + (selectedMonth + 1) + "-" + selectedYear);

                    }
                }, mYear, mMonth, mDay);
                // The minimum date is the current moment, so the picker will not offer earlier
                // days.
                mDatePicker.getDatePicker().setMinDate(System.currentTimeMillis());
                mDatePicker.show();
                break;

            case R.id.time:

                // The picker opens at the current hour and minute in 12-hour mode (the false
                // argument). The chosen values are written into c1 and formatted as "hh:mm a", so
                // hour 14 and minute 5 show as 02:05 followed by the default locale's PM marker.
                final Calendar c1 = Calendar.getInstance();
                int hours = c1.get(Calendar.HOUR_OF_DAY);
                int mins = c1.get(Calendar.MINUTE);

                final SimpleDateFormat dateFormatter = new SimpleDateFormat("hh:mm a");
                 TimePickerDialog timePickerDialog = new TimePickerDialog(AnniversaryCardActivity.this, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker timePicker, int hourOfDay, int minuteOfHour) {
                        c1.set(Calendar.HOUR_OF_DAY, hourOfDay);
                        c1.set(Calendar.MINUTE, minuteOfHour);
                        time.setText(dateFormatter.format(c1.getTime()));
                    }
                }, hours, mins,false);
                 timePickerDialog.show();
                break;

            case R.id.savebtn:
                // Closes the sticker grid before LongOperation takes the snapshot.
                linlay.setVisibility(View.GONE);
                new LongOperation().execute();
                break;

            case R.id.fontype:
                linlay.setVisibility(View.GONE);

                // Uses the same shared dialog layout as the message picker, but shows the font
                // list section.
                final Dialog dialog2 = new Dialog(AnniversaryCardActivity.this);
                dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog2.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog2.setCancelable(false);
                dialog2.setContentView(R.layout.dialog);
                RelativeLayout techresumelist = (RelativeLayout) dialog2.findViewById(R.id.techresumelist);
                CardView card_view1 = (CardView) dialog2.findViewById(R.id.fcard_view1);
                RecyclerView recyclerView = (RecyclerView) dialog2.findViewById(R.id.frecycler_view);
                techresumelist.setVisibility(View.GONE);
                card_view1.setVisibility(View.VISIBLE);

                // The callback loads the font at some_array[position] and applies it to every text
                // view of the card. title is null-checked because not every layout has it, and
                // title1 is changed only for position 10.
                fontTypeAdapter = new FontTypeAdapter(new FontTypeAdapter.MyListener() {
                    @Override
                    public void callback(Integer position) {
                        Typeface myCustomFont = Typeface.createFromAsset(getAssets(), some_array[position]);
                        edtmsg.setTypeface(myCustomFont);
                        firstname.setTypeface(myCustomFont);
                        and.setTypeface(myCustomFont);
                        pname.setTypeface(myCustomFont);
                        date.setTypeface(myCustomFont);
                        time.setTypeface(myCustomFont);
                        address.setTypeface(myCustomFont);
                        time.setTypeface(myCustomFont);
                        date.setTypeface(myCustomFont);
                        if (title != null) {
                            title.setTypeface(myCustomFont);
                        }
                        txtdate.setTypeface(myCustomFont);
                        txttime.setTypeface(myCustomFont);
                        txtaddress.setTypeface(myCustomFont);
                        if (AnniversaryCardActivity.this.position == 10){
                            title1.setTypeface(myCustomFont);
                        }
                        dialog2.dismiss();
                    }
                }, this);

                RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
                recyclerView.setLayoutManager(mLayoutManager);
                recyclerView.setItemAnimator(new DefaultItemAnimator());

                recyclerView.setAdapter(fontTypeAdapter);

                // Empties the shared message list, and the message dialog refills it the next time
                // it opens.
                messageList.clear();
                fontTypeAdapter.notifyDataSetChanged();
                dialog2.show();
                dialog2.setCancelable(true);

                break;

            case R.id.mainlayout:
                // A tap on the card background closes the keyboard, if a view has focus.
                hideSoftKeyboard(this);
                break;

            case R.id.sticker:
                // Opens the sticker grid. Picking a sticker or pressing back closes it again.
                linlay.setVisibility(View.VISIBLE);
                break;

            case R.id.editbtn:
                linlay.setVisibility(View.GONE);
                // Opens a colour wheel with alpha switched off. Colours picked while browsing are
                // only logged; only the ok button passes the choice to changetextcolor.
                ColorPickerDialogBuilder
                        .with(AnniversaryCardActivity.this)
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
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        })
                        .build()
                        .show();

                break;

        }
    }

    /**
     * Captures mainlayout1 as a JPEG. Before the capture, editing is disabled and cursors are
     * hidden so they are not drawn into the image. Both are restored afterwards, then the
     * saved-image screen opens, or a message says that the card could not be saved.
     */
    private class LongOperation extends AsyncTask<String, Void, String> {

        /**
         * Set in doInBackground and read by the ad callbacks in onPostExecute, so it holds the
         * path of the file that was just written.
         */
        File imageFile;
        /**
         * Taken on the main thread in onPreExecute and handed to doInBackground, because the view
         * has to be drawn on the UI thread.
         */
        Bitmap bitmap;

        @Override
        protected void onPreExecute() {
            // The overlay stays visible until onPostExecute. Every control switched off here is
            // switched back on there, so a control added to one list must be added to the other
            // too.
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
            // title1 is only handled for position 10, the one layout where it is used.
            if (position == 10) {
                title1.setEnabled(false);
                title1.setCursorVisible(false);
            }

            // Locks the sticker view so its stickers are not changed while the snapshot is being
            // taken.
            sticker_view.setLocked(true);
            firstname.setCursorVisible(false);
            and.setCursorVisible(false);
            pname.setCursorVisible(false);
            edtmsg.setCursorVisible(false);
            date.setCursorVisible(false);
            time.setCursorVisible(false);
            address.setCursorVisible(false);
            if (position == 10) {
                title1.setCursorVisible(false);
            }
            // The view is drawn here, on the main thread. The drawing cache is enabled only for
            // this capture and switched off again right after the copy.
            mainlayout1.setDrawingCacheEnabled(true);
            bitmap = Bitmap.createBitmap(mainlayout1.getDrawingCache(true));
            mainlayout1.setDrawingCacheEnabled(false);
        }

        @Override
        protected String doInBackground(String... params) {
            // The snapshot is trimmed to its smallest box that holds any pixel that is not fully
            // transparent.
            Bitmap imageCrop = CropBitmapTransparency(bitmap);
            Bitmap b = Bitmap.createBitmap(imageCrop);
            try {
                // Files go to an InvitationCardMaker folder in public external storage, which is
                // created if it is missing.
                String path = Environment.getExternalStoragePublicDirectory("/InvitationCardMaker/").toString();
                File directory = new File(path);
                if (!directory.exists())
                    directory.mkdirs();
                // The file is named after the current time in milliseconds, so each save adds a
                // new file and never overwrites an earlier one.
                imageFile = new File(path, System.currentTimeMillis() + ".jpg");
                imageFile.createNewFile();
                FileOutputStream outputStream = new FileOutputStream(imageFile);
                Log.e("imagefile", imageFile + " :::");
                // JPEG at quality 100. JPEG has no alpha channel, so transparency left inside the
                // trimmed box is not kept.
                b.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                outputStream.close();
                // Returns the absolute path on success. If any step throws, the exception is
                // logged and null is returned, and onPostExecute treats null as a failed save.
                return imageFile.getAbsolutePath();
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("message", e.getMessage() + " ::");
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            // Runs on the main thread and undoes everything onPreExecute switched off, whether or
            // not the save worked.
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
            if (position == 10) {
                title1.setEnabled(true);
                title1.setCursorVisible(false);
            }

            firstname.setCursorVisible(true);
            and.setCursorVisible(true);
            pname.setCursorVisible(true);
            edtmsg.setCursorVisible(true);
            date.setCursorVisible(true);
            time.setCursorVisible(true);
            address.setCursorVisible(true);
            if (position == 10) {
                title1.setCursorVisible(true);
            }
            sticker_view.setLocked(false);

            // A failed save shows a toast and stays on the editor.
            if (result == null) {
                Toast.makeText(AnniversaryCardActivity.this, "The card could not be saved", Toast.LENGTH_SHORT).show();
                return;
            }

            // Both the close callback and the failed callback open NewSavedActivity with the saved
            // path in the "image" extra. onAdInstallClick is empty, so on that path no screen
            // opens.
            base_am_interstial_new.ShowInterstial(new InterstialListner() {
                @Override
                public void onAdCloseClick() {
                    Intent intent = new Intent(AnniversaryCardActivity.this, NewSavedActivity.class);
                    intent.putExtra("image", imageFile.getAbsolutePath());
                    AnniversaryCardActivity.this.startActivity(intent);
                }

                @Override
                public void onAdFailedClick() {
                    Intent intent = new Intent(AnniversaryCardActivity.this, NewSavedActivity.class);
                    intent.putExtra("image", imageFile.getAbsolutePath());
                    AnniversaryCardActivity.this.startActivity(intent);
                }

                @Override
                public void onAdInstallClick() {

                }
            });

        }

    }

    private void beginCrop(Uri source) {
        // Every crop writes to the same "cropped" file in the cache directory, so each crop
        // replaces the one before. asSquare fixes the crop to a 1:1 aspect ratio.
        Uri destination = Uri.fromFile(new File(getCacheDir(), "cropped"));
        Log.e("destination", destination + " :::");
        Crop.of(source, destination).asSquare().start(this);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent result) {
        Log.e("requestcode", requestCode + " :::");
        Log.e("resultcode", resultCode + " :::");
        // A successful pick goes on to cropping, and a cancelled pick is ignored. Any crop result,
        // whether success, error or cancel, goes to handleCrop.
        if (requestCode == Crop.REQUEST_PICK && resultCode == RESULT_OK) {
            beginCrop(result.getData());
        } else if (requestCode == Crop.REQUEST_CROP) {
            handleCrop(resultCode, result);
        }
    }

    private void handleCrop(int resultCode, Intent result) {
        if (resultCode == RESULT_OK) {
            // The crop output always has the same URI. Clearing the drawable first makes
            // setImageURI load the new file instead of treating the image as unchanged.
            profile_pic.setImageDrawable(null);
            // The crop output is a file URI, so getFromMediaUri returns its File directly. The
            // EXIF orientation of that file becomes the view's rotation, so ORIENTATION_ROTATE_90
            // turns the picture 90 degrees.
            int rotate = getExifRotation(getFromMediaUri(this, getContentResolver(),
                    Crop.getOutput(result)));
            Log.e("rotation", rotate + " :::");
            profile_pic.setImageURI(Crop.getOutput(result));
            profile_pic.setRotation(rotate);
        } else if (resultCode == Crop.RESULT_ERROR) {
            Toast.makeText(this, Crop.getError(result).getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Turns a URI into a File. A file scheme uses the path directly, and a content scheme asks the
     * resolver for a path column. It returns null for a null URI, any other scheme, an empty
     * result, a missing column, an empty path, or an IllegalArgumentException or SecurityException
     * from the query.
     */
    public static File getFromMediaUri(Context context, ContentResolver resolver, Uri uri) {
        if (uri == null) {
            return null;
        }

        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return new File(uri.getPath());
        } else if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            final String[] filePathColumn = {"_data", "_display_name"};
            Cursor cursor = null;
            try {
                cursor = resolver.query(uri, filePathColumn, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    // Gallery3d content only offers the display name
                    final int columnIndex = (uri.toString().startsWith("content://com.google.android.gallery3d"))
                            ? cursor.getColumnIndex("_display_name")
                            : cursor.getColumnIndex("_data");
                    // getColumnIndex returns -1 when the provider has no such column.
                    if (columnIndex != -1) {
                        String filePath = cursor.getString(columnIndex);
                        if (!TextUtils.isEmpty(filePath)) {
                            return new File(filePath);
                        }
                    }
                }
            } catch (IllegalArgumentException ignored) {
                return null;
            } catch (SecurityException ignored) {
                return null;
            } finally {
                if (cursor != null) {
                    // Runs on every exit from the try block, including the early returns, so the
                    // cursor is always closed once opened.
                    cursor.close();
                }
            }
        }

        return null;
    }


    /**
     * Maps the EXIF orientation tag to degrees of rotation. The three rotate values give 180, 90
     * and 270. Flip, transpose, normal and undefined orientations, a null file, and an IOException
     * while reading all give 0.
     */
    public static int getExifRotation(File imageFile) {
        if (imageFile == null) {
            return 0;
        }
        try {
            // Create attribute list
            ExifInterface exif = new ExifInterface(imageFile.getAbsolutePath());
            // Get orientation
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
            }
        } catch (IOException e) {
            return 0;
        }
        return 0;
    }

    /**
     * Opens the URI read-only through the content resolver, decodes the whole image at full size
     * and closes the descriptor before returning the bitmap.
     */
    private Bitmap getBitmapFromUri(Uri uri) throws IOException {
        ParcelFileDescriptor parcelFileDescriptor =
                getContentResolver().openFileDescriptor(uri, "r");
        FileDescriptor fileDescriptor = parcelFileDescriptor.getFileDescriptor();
        Bitmap image = BitmapFactory.decodeFileDescriptor(fileDescriptor);
        parcelFileDescriptor.close();
        return image;
    }

    @Override
    public void onBackPressed() {

        // If the sticker grid is open, back only closes it. Otherwise it asks for confirmation
        // before leaving the editor.
        if (linlay.getVisibility()==View.VISIBLE){
            linlay.setVisibility(View.GONE);
        }

        else {
            final Dialog dialog = new Dialog(AnniversaryCardActivity.this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setCancelable(false);
            // dialog1 is a shared layout. This hides framelay and shows the framelay1 section,
            // which holds the yes and no buttons.
            dialog.setContentView(R.layout.dialog1);
            FrameLayout framelay = (FrameLayout) dialog.findViewById(R.id.framelay);
            FrameLayout framelay1 = (FrameLayout) dialog.findViewById(R.id.framelay1);
            ImageView no = (ImageView) dialog.findViewById(R.id.no1);
            ImageView yes = (ImageView) dialog.findViewById(R.id.yes1);

            framelay.setVisibility(View.GONE);
            framelay1.setVisibility(View.VISIBLE);
            no.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            yes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Yes finishes the activity without saving. No just closes the dialog and
                    // stays on the editor.
                    AnniversaryCardActivity.this.finish();
                    dialog.dismiss();
                }
            });
            dialog.show();
            dialog.setCancelable(true);

        }
    }

    /**
     * Scans every pixel and records the smallest and largest x and y whose alpha is above 0. For a
     * 100 by 50 bitmap with visible pixels only at x 10 to 89 and y 5 to 44, the result is an 80
     * by 40 bitmap starting at (10, 5). The scan costs one getPixel call per pixel.
     */
    Bitmap CropBitmapTransparency(Bitmap sourceBitmap) {
        int minX = sourceBitmap.getWidth();
        int minY = sourceBitmap.getHeight();
        // The maximums start at -1 and the minimums at the full size, so if no visible pixel is
        // found, maxX stays below minX and the check below spots a fully transparent bitmap.
        int maxX = -1;
        int maxY = -1;
        for (int y = 0; y < sourceBitmap.getHeight(); y++) {
            for (int x = 0; x < sourceBitmap.getWidth(); x++) {
                // Alpha is the top byte of the ARGB int. The mask removes the sign extension of
                // the shift, so 0x80FF0000 gives 128.
                int alpha = (sourceBitmap.getPixel(x, y) >> 24) & 255;
                if (alpha > 0) {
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

        // A bitmap with no visible pixel returns null instead of a cropped bitmap.
        if ((maxX < minX) || (maxY < minY))
            return null; //Bitmap is entirely transparent

        // crop bitmap to non-transparent area and return:

        return Bitmap.createBitmap(sourceBitmap, minX, minY, (maxX - minX) + 1, (maxY - minY) + 1);

    }

    /**
     * Appends 13 fixed messages to messageList and refreshes messageAdapter. It does not clear the
     * list first, so the caller has to, which the double-tap handler does.
     */
    private void prepareMessageData() {
        Message message = new Message("We request the pleasure of your company at our anniversary party.");
        messageList.add(message);

        message = new Message("Come and join us as we celebrate 15 years of our anniversary, and bonding with food, wine, and dancing.");
        messageList.add(message);

        message = new Message("We request the pleasure of your company at our wedding anniversary party. Please come.");
        messageList.add(message);

        message = new Message(" We look forward to your gracious presence on this special occasion in our lives.");
        messageList.add(message);

        message = new Message("In honor of our 35th wedding anniversary,as we celebrate a anniversary.");
        messageList.add(message);

        message = new Message("You are cordially invited to our wedding anniversary party.");
        messageList.add(message);

        message = new Message("You're invited to add cheer to our 25th wedding anniversary celebration.");
        messageList.add(message);

        message = new Message("We request you to be our guest at our anniversary celebration.Kindly be present.");
        messageList.add(message);

        message = new Message("As we embark on our 25th anniversary, we request you to join our celebrations.");
        messageList.add(message);

        message = new Message("Please join us as we celebrate 50 golden years of our marriage over a dinner party.");
        messageList.add(message);

        message = new Message("Your charming presence will truly add to our precious moments on this occasion.");
        messageList.add(message);

        message = new Message("Join us as we're on our way to commemorate 50 golden years of our love and togetherness!");
        messageList.add(message);

        message = new Message("Please be our guest as we toast our parents on completion of their 25 years of marriage.");
        messageList.add(message);

        messageAdapter.notifyDataSetChanged();
    }

    SeekBar seekbar;
    String[] some_array;
    public FontTypeAdapter fontTypeAdapter;
    /**
     * Shared by the message dialog's adapter and prepareMessageData, and also cleared when the
     * font dialog opens.
     */
    public List<Message> messageList = new ArrayList<>();
    int ratio_edttime, ratio_edtdate, ratio_date, ratio_time, ratio_address, ratio_edtaddress, ratio_name, ratio_and,
            ratio_pname, ratio_msg;

    /**
     * Masking to the low 24 bits drops the alpha before the colour is formatted as #RRGGBB and
     * parsed back, so the result is always opaque. For example 0x80336699 becomes "#336699", which
     * is 0xFF336699. Hint colours change only for the editable fields, while text colour also
     * changes for the label views. title is not recoloured, and title1 is recoloured only for
     * position 10.
     */
    private void changetextcolor(int color) {
        String colorcode = String.format("#%06X", (0xFFFFFF & color));
        firstname.setHintTextColor(Color.parseColor(colorcode));
        and.setHintTextColor(Color.parseColor(colorcode));
        pname.setHintTextColor(Color.parseColor(colorcode));
        edtmsg.setHintTextColor(Color.parseColor(colorcode));
        date.setHintTextColor(Color.parseColor(colorcode));
        time.setHintTextColor(Color.parseColor(colorcode));
        address.setHintTextColor(Color.parseColor(colorcode));


        firstname.setTextColor(Color.parseColor(colorcode));
        and.setTextColor(Color.parseColor(colorcode));
        pname.setTextColor(Color.parseColor(colorcode));
        edtmsg.setTextColor(Color.parseColor(colorcode));
        txtdate.setTextColor(Color.parseColor(colorcode));
        date.setTextColor(Color.parseColor(colorcode));
        date.setTextColor(Color.parseColor(colorcode));
        txttime.setTextColor(Color.parseColor(colorcode));
        time.setTextColor(Color.parseColor(colorcode));
        txtaddress.setTextColor(Color.parseColor(colorcode));
        address.setTextColor(Color.parseColor(colorcode));

        if (position == 10){
            title1.setHintTextColor(Color.parseColor(colorcode));
            title1.setTextColor(Color.parseColor(colorcode));
        }
    }

    private static void showKeyboard(Activity activity) {
        // Called from the focus listeners, so the current focus is the field that just gained it.
        // SHOW_IMPLICIT asks for the keyboard without forcing it.
        View view = activity.getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * Does nothing when no view has focus. Otherwise it hides the keyboard using the focused
     * view's window token.
     */
    public static void hideSoftKeyboard(Activity activity) {
        View focusedView = activity.getCurrentFocus();
        if (focusedView == null) {
            return;
        }
        InputMethodManager inputMethodManager =
                (InputMethodManager) activity.getSystemService(
                        Activity.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(
                focusedView.getWindowToken(), 0);
    }
}
