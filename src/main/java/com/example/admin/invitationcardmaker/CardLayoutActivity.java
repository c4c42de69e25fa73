/*
 * Builds an editable invitation card screen: onCreate inflates one card template, chosen by the
 * position extra, into the rel container, then wires its text fields, profile picture, sticker
 * panel and toolbar buttons to the activity's single onClick switch. The profile picture goes from
 * Crop.pickImage through onActivityResult to beginCrop and handleCrop, which shows the square crop
 * turned by its EXIF rotation. Font, color, date and time choices write straight into the shared
 * text views, and a double tap on the message field fills messageList through prepareMessageData
 * for a pick list. Saving runs LongOperation: onPreExecute locks the controls and snapshots
 * mainlayout1 on the main thread, doInBackground trims the transparent border and writes a JPEG,
 * and onPostExecute unlocks everything before moving on to NewSavedActivity.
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
 * The activity registers itself as the click listener for the template's controls, so every button
 * tap arrives in the one onClick switch keyed by view id.
 */
public class CardLayoutActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Backing list for the double-tap message dialog; messageAdapter is built over this same list,
     * so it is emptied and refilled by prepareMessageData each time the dialog opens.
     */
    public List<Message> messageList=new ArrayList<>();
    public MessageAdapter messageAdapter;
    private static int IMG_RESULT1 = 2;
    private static final String INTRO_SWITCH = "switch_intro";
    public static String imagecode;
    RecyclerView recyclerview;
    /**
     * Sticker drawables in picker order: StickerAdapter reports an index into this list, and index
     * i holds sticker_(i+1), so the 71 entries span indices 0 to 70.
     */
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

    public static List<String> imageList=new ArrayList<>();

    StickerView sticker_view;
    protected static final int SELECT_FILE = 222;
    LinearLayout linlay;
    /**
     * Set true when the sticker panel (linlay) is shown from the sticker button and false once a
     * sticker is picked; onBackPressed checks the panel's visibility rather than this flag.
     */
    boolean stickvisible=false;
    PorterShapeImageView profile_pic;
    RelativeLayout rel;
    ProgressBar progressbar;
    /**
     * position chooses which card template onCreate inflates; both values come from the launching
     * intent's extras and stay 0 when there are no extras.
     */
    int position,catposition;
    SharedPreferences sharedPreferences;
    ImageView imgbg;
    EditText edtname,edtmsg,edttime,edtdate,edtlocation;
    ImageView fontype,sticker,edttextsize,savebtn,editbtn;
    SeekBar seekbar;
    TextView date,time,location;
    RelativeLayout mainlayout,mainlayout1;
    /**
     * Integer quotients of each text view's size over edttime's size, filled once in onCreate; the
     * cast truncates, so a quotient between 1 and 2 becomes 1 and one below 1 becomes 0.
     */
    int ratio_edttime,ratio_edtdate,ratio_time,ratio_msg,ratio_name,ratio_date,ratio_edtaddress,ratio_address;
    private int mYear,mMonth,mDay;
    boolean click=true;
    SpotlightSequence spotlightSequence;
    /**
     * Font asset paths read from the fontype string array; the index chosen in the font dialog
     * selects an entry here for Typeface.createFromAsset.
     */
    String []some_array;
    public FontTypeAdapter fontTypeAdapter;
    RelativeLayout progresslayout;
    StickerAdapter stickerAdapter;

    Base_am_interstial_new base_am_interstial_new;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // sticklayout supplies the rel container the template goes into, together with the sticker
        // panel, sticker view and progress overlay looked up next.
        setContentView(R.layout.sticklayout);

        base_am_interstial_new = new Base_am_interstial_new(CardLayoutActivity.this);
        rel=(RelativeLayout)findViewById(R.id.rel);
        linlay=(LinearLayout)findViewById(R.id.linlay);
        recyclerview=(RecyclerView)findViewById(R.id.recyclerview);
        sticker_view=(StickerView) findViewById(R.id.sticker_view);
        progressbar=(ProgressBar)findViewById(R.id.progressbar);
        progresslayout=(RelativeLayout)findViewById(R.id.progresslayout);
        // The progress overlay stays hidden until LongOperation's onPreExecute shows it during a
        // save.
        progresslayout.setVisibility(View.GONE);
        sharedPreferences =getSharedPreferences("mypref", Context.MODE_PRIVATE);

        some_array = getResources().getStringArray(R.array.fontype);

        // Extras are optional; without them position stays 0, which selects activity_card_layout
        // with the b1 background.
        Bundle extras=getIntent().getExtras();
        if (extras != null) {
            position = extras.getInt("position", 0);
            catposition = extras.getInt("category", 0);
        }

        // Each branch inflates one template into rel and looks up imgbg and profile_pic where it
        // uses them; positions 0, 8, 13 and 14 share activity_card_layout and differ only in
        // background, 5 and 11 share activity_bcard5_layout, 9 sets no background, and a position
        // outside 0 to 14 inflates nothing. The lookups after the chain rely on the inflated
        // template to supply the text fields and buttons.
        if(position == 1) {
            View bcard1 = LayoutInflater.from(this).inflate(R.layout.activity_bcard1_layout, null);
            rel.addView(bcard1);
            profile_pic=(PorterShapeImageView)findViewById(R.id.profile_pic);
            profile_pic.setOnClickListener(this);
        }else if(position == 2){
            View bcard2 = LayoutInflater.from(this).inflate(R.layout.activity_bcard2_layout,null);
            rel.addView(bcard2);
            profile_pic=(PorterShapeImageView)findViewById(R.id.profile_pic);
            profile_pic.setOnClickListener(this);
        }else if(position == 3){
            View bcard3 = LayoutInflater.from(this).inflate(R.layout.activity_bcard3_layout,null);
            rel.addView(bcard3);
            profile_pic=(PorterShapeImageView)findViewById(R.id.profile_pic);
            profile_pic.setOnClickListener(this);
        }else if(position == 4){
            View bcard4 = LayoutInflater.from(this).inflate(R.layout.activity_bcard4_layout,null);
            rel.addView(bcard4);
        profile_pic=(PorterShapeImageView)findViewById(R.id.profile_pic);
        profile_pic.setOnClickListener(this);
        }else if(position == 6){
            View bcard6 = LayoutInflater.from(this).inflate(R.layout.activity_bcard6_layout,null);
            rel.addView(bcard6);
            profile_pic=(PorterShapeImageView)findViewById(R.id.profile_pic);
            profile_pic.setOnClickListener(this);
        }else if(position == 12){
            View bcard13 = LayoutInflater.from(this).inflate(R.layout.activity_bcard13_layout,null);
            rel.addView(bcard13);
            profile_pic=(PorterShapeImageView)findViewById(R.id.profile_pic);
            profile_pic.setOnClickListener(this);
        }else if(position == 0) {
            View bcard16 = LayoutInflater.from(this).inflate(R.layout.activity_card_layout, null);
            rel.addView(bcard16);
            imgbg=(ImageView)findViewById(R.id.imgbg);
            imgbg.setBackgroundResource(R.drawable.b1);
        } else if(position == 7) {
            View bcard7 = LayoutInflater.from(this).inflate(R.layout.activity_card_layout8, null);
            rel.addView(bcard7);
            imgbg=(ImageView)findViewById(R.id.imgbg);
            imgbg.setBackgroundResource(R.drawable.b8);
            profile_pic=(PorterShapeImageView)findViewById(R.id.profile_pic);
            profile_pic.setOnClickListener(this);
        } else if(position == 8) {
            View bcard8 = LayoutInflater.from(this).inflate(R.layout.activity_card_layout, null);
            rel.addView(bcard8);
            imgbg=(ImageView)findViewById(R.id.imgbg);
            imgbg.setBackgroundResource(R.drawable.b9);
            profile_pic=(PorterShapeImageView)findViewById(R.id.profile_pic);
            profile_pic.setOnClickListener(this);
        } else if(position == 9) {
            View bcard9 = LayoutInflater.from(this).inflate(R.layout.activity_card_layout10, null);
            rel.addView(bcard9);
            imgbg=(ImageView)findViewById(R.id.imgbg);
            profile_pic=(PorterShapeImageView)findViewById(R.id.profile_pic);
            profile_pic.setOnClickListener(this);
        } else if(position == 10) {
            View bcard10 = LayoutInflater.from(this).inflate(R.layout.activity_card_layout11, null);
            rel.addView(bcard10);
            imgbg=(ImageView)findViewById(R.id.imgbg);
            imgbg.setBackgroundResource(R.drawable.b11);
            profile_pic=(PorterShapeImageView)findViewById(R.id.profile_pic);
            profile_pic.setOnClickListener(this);
        } else if(position == 5) {
            View bcard5 = LayoutInflater.from(this).inflate(R.layout.activity_bcard5_layout, null);
            rel.addView(bcard5);
            imgbg=(ImageView)findViewById(R.id.imgbg);
            imgbg.setBackgroundResource(R.drawable.b6);
            profile_pic=(PorterShapeImageView)findViewById(R.id.profile_pic);
            profile_pic.setOnClickListener(this);
        } else if(position == 11) {
            View bcard12 = LayoutInflater.from(this).inflate(R.layout.activity_bcard5_layout, null);
            rel.addView(bcard12);
            imgbg=(ImageView)findViewById(R.id.imgbg);
            imgbg.setBackgroundResource(R.drawable.b12);
            profile_pic=(PorterShapeImageView)findViewById(R.id.profile_pic);
            profile_pic.setOnClickListener(this);
        } else if(position == 13) {
            View bcard14 = LayoutInflater.from(this).inflate(R.layout.activity_card_layout, null);
            rel.addView(bcard14);
            imgbg=(ImageView)findViewById(R.id.imgbg);
            imgbg.setBackgroundResource(R.drawable.b14);
            profile_pic=(PorterShapeImageView)findViewById(R.id.profile_pic);
            profile_pic.setOnClickListener(this);
        } else if(position == 14) {
            View bcard15 = LayoutInflater.from(this).inflate(R.layout.activity_card_layout, null);
            rel.addView(bcard15);
            imgbg=(ImageView)findViewById(R.id.imgbg);
            imgbg.setBackgroundResource(R.drawable.b15);
            profile_pic=(PorterShapeImageView)findViewById(R.id.profile_pic);
            profile_pic.setOnClickListener(this);
        }

        // These lookups search the whole activity window, so they find the views inside whichever
        // template was added to rel; profile_pic is looked up and given its click listener again
        // here regardless of the branch taken.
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
        edttextsize=(ImageView)findViewById(R.id.edttextsize);
        seekbar=(SeekBar)findViewById(R.id.seekbar);
        editbtn=(ImageView)findViewById(R.id.editbtn);
        profile_pic=(PorterShapeImageView) findViewById(R.id.profile_pic);
        profile_pic.setOnClickListener(this);
        edtdate.setOnClickListener(this);
        edttime.setOnClickListener(this);
        savebtn.setOnClickListener(this);
        fontype.setOnClickListener(this);
        sticker.setOnClickListener(this);
        edttextsize.setOnClickListener(this);
        editbtn.setOnClickListener(this);
        mainlayout.setOnClickListener(this);

        // The detector is fed only from edtmsg's touch listener, so a double tap on the message
        // field is what opens the ready-made message list.
        final GestureDetector gestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                Log.e("doubleclick","doubleclick");
                final Dialog dialog = new Dialog(CardLayoutActivity.this);
                // The feature must be requested before setContentView.
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                // The transparent window background removes the default dialog backdrop so only
                // the layout's own views are drawn.
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                // The dialog is built non-cancelable and switched to cancelable right after
                // show(), so from then on Back and outside touches dismiss it.
                dialog.setCancelable(false);
                dialog.setContentView(R.layout.dialog);
                RelativeLayout techresumelist = (RelativeLayout) dialog.findViewById(R.id.techresumelist);
                CardView invitationcard_view = (CardView) dialog.findViewById(R.id.bcard_view);
                RecyclerView recycler_view = (RecyclerView) dialog.findViewById(R.id.brecycler_view);
                // The shared dialog layout holds several panels; this hides techresumelist and
                // shows only the message card.
                techresumelist.setVisibility(View.GONE);
                invitationcard_view.setVisibility(View.VISIBLE);

                // Picking a message replaces the whole text of edtmsg and closes the dialog.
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
                // The list is cleared before prepareMessageData appends its ten entries, so
                // repeated double taps do not pile up duplicates. The adapter must already be
                // assigned, because prepareMessageData notifies messageAdapter.
                messageList.clear();
                messageAdapter.notifyDataSetChanged();
                prepareMessageData();
                dialog.show();
                dialog.setCancelable(true);
                return true;
            }
        });

        // Text fields start non-focusable; the touch listener switches on focus-in-touch-mode and
        // returns false, so the field's own touch handling then takes focus and places the cursor
        // on release. The keyboard listener below turns focusability off again once the keyboard
        // closes.
        edtname.setFocusable(false);
        edtname.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                edtname.setFocusableInTouchMode(true);
                return false;
            }
        });

        edtmsg.setFocusable(false);
        edtmsg.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                edtmsg.setFocusableInTouchMode(true);
                // Every event also goes to the gesture detector; when it reports the event
                // handled, as on a double tap, the event is consumed and the field's own touch
                // handling does not run for it.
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
                return false;
            }
        });

        Log.e("edtname",edtname.getTextSize()+" :::");
        Log.e("edtmsg",edtmsg.getTextSize()+" :::");
        Log.e("edtdate",edtdate.getTextSize()+" :::");
        Log.e("date",date.getTextSize()+" :::");
        Log.e("time",time.getTextSize()+" :::");
        Log.e("edttime",edttime.getTextSize()+" :::");
        Log.e("location",location.getTextSize()+" :::");
        Log.e("edtlocation",edtlocation.getTextSize()+" :::");

        // Each ratio divides a view's text size in pixels by edttime's; with edtname at 60 px and
        // edttime at 28 px, 60/28 is about 2.14 and the int cast keeps 2. ratio_edttime is fixed
        // at 1 since it would divide edttime by itself.
        ratio_edttime = 1;
        ratio_edtdate = (int) ((edtdate.getTextSize()*1f)/edttime.getTextSize());
        ratio_date = (int) ((date.getTextSize()*1f)/edttime.getTextSize());
        ratio_time = (int) ((time.getTextSize()*1f)/edttime.getTextSize());
        ratio_address =(int) ((location.getTextSize()*1f)/edttime.getTextSize());
        ratio_edtaddress = (int) ((edtlocation.getTextSize()*1f)/edttime.getTextSize());
        ratio_name = (int) ((edtname.getTextSize()*1f)/edttime.getTextSize());
        ratio_msg = (int) ((edtmsg.getTextSize()*1f)/edttime.getTextSize());

        // Each pick re-installs the three handle icons (delete at left-top, zoom at right-bottom,
        // flip at right-top), then adds the drawable at stickerimage[index] as a new sticker and
        // hides the panel. The id argument is not used.
        stickerAdapter=new StickerAdapter(getApplicationContext(), stickerimage,new StickerAdapter.MyListener() {
            @Override
            public void callback(int id,int index) {
                BitmapStickerIcon deleteIcon = new BitmapStickerIcon(ContextCompat.getDrawable(CardLayoutActivity.this, R.drawable.sticker_ic_close_white_18dp),
                        BitmapStickerIcon.LEFT_TOP);
                deleteIcon.setIconEvent(new DeleteIconEvent());

                BitmapStickerIcon zoomIcon = new BitmapStickerIcon(ContextCompat.getDrawable(CardLayoutActivity.this, R.drawable.sticker_ic_scale_white_18dp),
                        BitmapStickerIcon.RIGHT_BOTOM);
                zoomIcon.setIconEvent(new ZoomIconEvent());


                BitmapStickerIcon flipIcon = new BitmapStickerIcon(ContextCompat.getDrawable(CardLayoutActivity.this, R.drawable.sticker_ic_flip_white_18dp),
                        BitmapStickerIcon.RIGHT_TOP);
                flipIcon.setIconEvent(new FlipHorizontallyEvent());

                sticker_view.setIcons(Arrays.asList(deleteIcon, zoomIcon, flipIcon));
                // The resource id is looked up by index, and each pick wraps its drawable in a new
                // DrawableSticker, so picking the same sticker twice adds two separate sticker
                // objects.
                Integer stickerId = stickerimage.get(index);
                Drawable drawable =getResources().getDrawable(stickerId);
                Log.e("position1", index + " :::" + stickerId + "..." + drawable);
                sticker_view.addSticker(new DrawableSticker(drawable));
                linlay.setVisibility(View.GONE);
                stickvisible = false;
            }
        });

        // Three columns in the sticker panel grid.
        GridLayoutManager manager = new GridLayoutManager(getApplicationContext(), 3);
        recyclerview.setLayoutManager(manager);
        recyclerview.setAdapter(stickerAdapter);

        // While a field has focus its hint is cleared and the keyboard requested; losing focus
        // puts the fixed hint text back.
        edtname.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus){
                    showKeyboard(CardLayoutActivity.this);
                    edtname.setHint(null);
                }else{
                    edtname.setHint("Jordan Miles");
                }
            }
        });

        edtmsg.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus){
                    showKeyboard(CardLayoutActivity.this);
                    edtmsg.setHint(null);
                }else{
                    edtmsg.setHint("We invite you to my  birthday party.");
                }
            }
        });

        edtlocation.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus){
                    showKeyboard(CardLayoutActivity.this);
                    edtlocation.setHint(null);
                }else{
                    edtlocation.setHint("ex.Navsari");
                }
            }
        });

        // When the keyboard closes, the three free-text fields become non-focusable, which clears
        // any focus they hold and so restores their hints through the focus listeners; the next
        // touch makes them focusable again.
        KeyboardVisibilityEvent.setEventListener(CardLayoutActivity.this, new KeyboardVisibilityEventListener() {
            @Override
            public void onVisibilityChanged(boolean isOpen) {
                if (!isOpen) {
                    edtname.setFocusable(false);
                    edtmsg.setFocusable(false);
                    edtlocation.setFocusable(false);
                }
            }
        });

        // The one-step spotlight hint on the message field is scheduled only when edtmsg is
        // visible in the chosen template, one second after onCreate; INTRO_SWITCH is passed as the
        // spotlight's id string.
        if(edtmsg.getVisibility()==View.VISIBLE){
            Handler handler=new Handler(Looper.getMainLooper());
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    spotlightSequence = SpotlightSequence.getInstance(CardLayoutActivity.this,null);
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
               // Saving first hides the sticker panel, then LongOperation captures the card.
               linlay.setVisibility(View.GONE);
                 new LongOperation().execute();
            break;

            case R.id.profile_pic:
                Log.e("click","click");
                // Crop.pickImage launches an image picker whose result comes back to
                // onActivityResult with Crop.REQUEST_PICK.
                Crop.pickImage(this);
            break;

            case R.id.editbtn:
                linlay.setVisibility(View.GONE);
                // Only the ok button applies the color through changetextcolor; onColorSelected
                // just logs each change on the wheel, and cancel leaves the text colors as they
                // were.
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
                // Tapping the card background closes the soft keyboard when a view has focus.
                hideSoftKeyboard(this);
            break;

            case R.id.edtdate:
                // The picker opens on today's date; setMinDate with the current time blocks
                // choosing earlier days.
                final Calendar c = Calendar.getInstance();
                mYear = c.get(Calendar.YEAR);
                mMonth = c.get(Calendar.MONTH);
                mDay = c.get(Calendar.DAY_OF_MONTH);

                DatePickerDialog datePickerDialog = new DatePickerDialog(this,
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                                // DatePicker months are 0-based, so monthOfYear 2 is written as 3:
                                // day 5 of that month gives text starting 5-3- followed by the
                                // year, with no zero padding.
                                edtdate.setText(dayOfMonth + "-" + (monthOfYear + 1) + "-" + year);
                            }
                        }, mYear, mMonth, mDay);
                datePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis());
                datePickerDialog.show();
            break;

            case R.id.edttime:
                final Calendar c1 = Calendar.getInstance();
                  int hour = c1.get(Calendar.HOUR_OF_DAY);
                 int minute = c1.get(Calendar.MINUTE);
                 // hh:mm a gives a zero-padded 12-hour clock with an AM/PM marker, e.g. hourOfDay
                 // 14 and minute 5 show as 02:05 PM in an English locale.
                 final DateFormat dateFormatter = new SimpleDateFormat("hh:mm a");
                TimePickerDialog timePickerDialog = new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minuteOfHour) {
                        // The chosen hour and minute are written into the captured Calendar c1, so
                        // only the clock part of today's date changes before formatting.
                        c1.set(Calendar.HOUR_OF_DAY, hourOfDay);
                        c1.set(Calendar.MINUTE, minuteOfHour);
                        edttime.setText(dateFormatter.format(c1.getTime()));
                    }
                }, hour, minute, false);// 12 hour format
                timePickerDialog.show();
            break;

            case R.id.fontype:
                linlay.setVisibility(View.GONE);
                // The font dialog uses the same dialog layout as the message list but shows the
                // fcard_view1 panel instead.
                final Dialog dialog1 = new Dialog(CardLayoutActivity.this);
                dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog1.setCancelable(false);
                dialog1.setContentView(R.layout.dialog);
                RelativeLayout techresumelist = (RelativeLayout) dialog1.findViewById(R.id.techresumelist);
                final CardView fontType_view = (CardView) dialog1.findViewById(R.id.fcard_view1);
                RecyclerView recycler_view = (RecyclerView) dialog1.findViewById(R.id.frecycler_view);
                techresumelist.setVisibility(View.GONE);
                fontType_view.setVisibility(View.VISIBLE);

                fontTypeAdapter=new FontTypeAdapter(new FontTypeAdapter.MyListener() {
                    @Override
                    public void callback(Integer position) {
                        // The index reported by FontTypeAdapter picks an asset path in some_array,
                        // and the one resulting typeface is applied to all eight text views, the
                        // date, time and location labels included.
                        Typeface custom_font = Typeface.createFromAsset(getAssets(),some_array[position]);
                        edtmsg.setTypeface(custom_font);
                        edtname.setTypeface(custom_font);
                        edtdate.setTypeface(custom_font);
                        edttime.setTypeface(custom_font);
                        edtlocation.setTypeface(custom_font);
                        location.setTypeface(custom_font);
                        time.setTypeface(custom_font);
                        date.setTypeface(custom_font);
                        dialog1.dismiss();
                    }
                },this);
                recycler_view.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                recycler_view.setItemAnimator(new DefaultItemAnimator());
                recycler_view.setAdapter(fontTypeAdapter);
                messageList.clear();
                fontTypeAdapter.notifyDataSetChanged();
                dialog1.show();
                dialog1.setCancelable(true);
            break;

            case R.id.sticker:
                // Showing linlay reveals the sticker grid; a pick or a Back press hides it again.
                linlay.setVisibility(View.VISIBLE);
                stickvisible = true;
            break;
         }
    }

    /**
     * Masks off the alpha byte and reparses the hex string, so every applied color is fully
     * opaque: a picker value 0x80FF0000 becomes "#FF0000" and then 0xFFFF0000. Hint colors change
     * only on the five edit fields, while text colors change on them and on the three labels.
     */
    private void changetextcolor(int textcolor) {
        String hexColor = String.format("#%06X", (0xFFFFFF & textcolor));
        edtname.setHintTextColor(Color.parseColor(hexColor));
        edtmsg.setHintTextColor(Color.parseColor(hexColor));
        edtdate.setHintTextColor(Color.parseColor(hexColor));
        edttime.setHintTextColor(Color.parseColor(hexColor));
        edtlocation.setHintTextColor(Color.parseColor(hexColor));
        edtname.setTextColor(Color.parseColor(hexColor));
        edtmsg.setTextColor(Color.parseColor(hexColor));
        date.setTextColor(Color.parseColor(hexColor));
        edtdate.setTextColor(Color.parseColor(hexColor));
        time.setTextColor(Color.parseColor(hexColor));
        edttime.setTextColor(Color.parseColor(hexColor));
        location.setTextColor(Color.parseColor(hexColor));
        edtlocation.setTextColor(Color.parseColor(hexColor));
    }

    /**
     * A successful pick starts a crop; the crop result is passed on whatever its result code, so
     * handleCrop can tell success from Crop.RESULT_ERROR. A canceled pick or any other request
     * code does nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, final int resultCode, Intent result) {
        Log.e("requestcode",requestCode+" :::");
        Log.e("resultcode",resultCode+" :::");
        if (requestCode == Crop.REQUEST_PICK && resultCode == RESULT_OK) {
            beginCrop(result.getData());
        } else if (requestCode == Crop.REQUEST_CROP) {
            handleCrop(resultCode, result);
        }
    }

    /**
     * Every crop writes to the same cache file named cropped, replacing the previous one, and
     * asSquare fixes a 1:1 aspect ratio.
     */
    private void beginCrop(Uri source) {
        Uri destination = Uri.fromFile(new File(getCacheDir(), "cropped"));
        Log.e("destination",destination+" :::");
        Crop.of(source, destination).asSquare().start(this);
    }

    private void handleCrop(final int resultCode, Intent result) {
        if (resultCode == RESULT_OK) {
            // Clearing the drawable first forces a reload, because ImageView.setImageURI skips
            // loading when handed the URI it already shows, and every crop lands at the same cache
            // URI.
            profile_pic.setImageDrawable(null);
            // The EXIF orientation of the cropped file is applied as a view rotation, e.g. a
            // ROTATE_90 tag turns the view 90 degrees clockwise; a URI that getFromMediaUri cannot
            // map to a file gives rotation 0.
            int rotation=getExifRotation(getFromMediaUri(this, this.getContentResolver(), Crop.getOutput(result)));
            Log.e("rotation",rotation+" :::");
            profile_pic.setImageURI(Crop.getOutput(result));
            profile_pic.setRotation(rotation);
        } else if (resultCode == Crop.RESULT_ERROR) {
            Toast.makeText(this, Crop.getError(result).getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Decodes the whole image at full size through a read-only descriptor from the content
     * resolver and closes the descriptor before returning; decodeFileDescriptor gives null when
     * the data cannot be decoded.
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
     * Maps a URI to a local File: file URIs use their path directly, content URIs are queried for
     * a path column, and null, any other scheme, an empty result or a query that throws
     * IllegalArgumentException or SecurityException gives null. The finally block closes the
     * cursor on every path.
     */
    public static File getFromMediaUri(Context context, ContentResolver resolver, Uri uri) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return new File(uri.getPath());
        } else if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            String filePath = null;
            String[] filePathColumn = {MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.DISPLAY_NAME};

            Cursor cursor = null;
            try {
                cursor = resolver.query(uri, filePathColumn, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    // gallery3d URIs expose only the display name
                    int columnIndex = cursor.getColumnIndex(uri.toString().startsWith("content://com.google.android.gallery3d") ? filePathColumn[1] : filePathColumn[0]);
                    // getColumnIndex returns -1 when the provider lacks the column, and an empty
                    // stored path also falls through to the final null.
                    if (columnIndex != -1) {
                        filePath = cursor.getString(columnIndex);
                        if (!TextUtils.isEmpty(filePath)) {
                            return new File(filePath);
                        }
                    }
                }
            } catch (IllegalArgumentException ignored) {
            } catch (SecurityException ignored) {
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return null;
    }

    /**
     * Maps the EXIF orientation tag to clockwise degrees: ROTATE_180 gives 180, ROTATE_90 gives 90
     * and ROTATE_270 gives 270. Every other value, including the mirrored ones, a missing tag, a
     * null file or an IOException, gives 0.
     */
    public static int getExifRotation(File imageFile) {
        if (imageFile == null) {
            return 0;
        }
        try {
            // Read Exif rotation
            ExifInterface originalExif = new ExifInterface(imageFile.getAbsolutePath());
            int rotationValue = originalExif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
            switch (rotationValue) {
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
            }
        } catch (IOException ignored) {
        }
        return 0;
    }

    @Override
    public void onBackPressed() {
        // The sticker view is unlocked on every Back press; Back first closes the sticker panel if
        // it is open, and only when the panel is closed does it ask for confirmation, where yes
        // finishes the activity and no just closes the dialog.
        sticker_view.setLocked(false);
        if(linlay.getVisibility()==View.VISIBLE){
            linlay.setVisibility(View.GONE);
        }else {
            final Dialog dialog = new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.dialog1);
            final FrameLayout framelay = (FrameLayout) dialog.findViewById(R.id.framelay);
            final FrameLayout framelay1 = (FrameLayout) dialog.findViewById(R.id.framelay1);
            ImageView no = (ImageView) dialog.findViewById(R.id.no1);
            ImageView yes = (ImageView) dialog.findViewById(R.id.yes1);
            // dialog1 holds two frames; this hides framelay and shows only framelay1 for the exit
            // question.
            framelay.setVisibility(View.GONE);
            framelay1.setVisibility(View.VISIBLE);
            no.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            yes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CardLayoutActivity.this.finish();
                    dialog.dismiss();
                }
            });
            dialog.show();
            dialog.setCancelable(true);
        }
    }
    @Override
    protected void onPostResume() {
        super.onPostResume();
    }

    /**
     * Appends ten fixed messages, in the order the dialog lists them, then refreshes the adapter
     * once for the whole batch.
     */
    private void prepareMessageData() {
        Message message = new Message("We invite you to our daughters birthday party.");
        messageList.add(message);
        message = new Message("We are incing the birthday cake You are invited to celebrate!");
        messageList.add(message);
        message = new Message("Please join us celebrating her birthday on. ");
        messageList.add(message);
        message = new Message("Hope you can come to my birthday party and see how math i have grown up.");
        messageList.add(message);
        message = new Message("Please join us for the celebrations of my birthday party.");
        messageList.add(message);
        message = new Message("Join us for music,fun great food to eat.You're invited for birthday party.");
        messageList.add(message);
        message = new Message("Please We're having a party and hope you're coming!");
        messageList.add(message);
        message = new Message("You are invited to join my birthday party let's have fun on the Big Day!");
        messageList.add(message);
        message = new Message("It's my birthday and the time to have lots of fun! please join us.");
        messageList.add(message);
        message = new Message("Join us for music, fun great food to eat.You're invited to my birthday patty.");
        messageList.add(message);
        messageAdapter.notifyDataSetChanged();
    }

    /**
     * Scans every pixel for a non-zero alpha and tracks the bounding box of those pixels,
     * returning a new bitmap of that box, e.g. opaque pixels spanning x 10 to 59 and y 20 to 79
     * give a 50 by 60 crop. A fully transparent bitmap leaves maxX at -1 and returns null.
     * getPixel runs once per pixel, so a 1000 by 1500 bitmap costs 1.5 million calls.
     */
    Bitmap CropBitmapTransparency(Bitmap sourceBitmap) {
        int minX = sourceBitmap.getWidth();
        int minY = sourceBitmap.getHeight();
        int maxX = -1;
        int maxY = -1;
        for (int y = 0; y < sourceBitmap.getHeight(); y++) {
            for (int x = 0; x < sourceBitmap.getWidth(); x++) {
                // Bits 24 to 31 of the ARGB int hold the alpha; the mask keeps the value in 0 to
                // 255 after the signed shift, e.g. 0x80FF0000 gives 128.
                int alpha = (sourceBitmap.getPixel(x, y) >> 24) & 255;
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
        if ((maxX < minX) || (maxY < minY))
            return null;
        // The +1 is needed because minX, maxX, minY and maxY are all inclusive pixel indices.
        Bitmap bmp = Bitmap.createBitmap(sourceBitmap, minX, minY, (maxX - minX) + 1, (maxY - minY)+1);
        return bmp;
    }

    /**
     * Saves a snapshot of mainlayout1, trimmed to its non-transparent area, as a JPEG, then opens
     * NewSavedActivity with the file path, or says that the card could not be saved.
     */
    private class LongOperation extends AsyncTask<String, Void, String> {
        /**
         * Set in doInBackground and read in onPostExecute's ad callbacks to pass the saved path
         * on.
         */
        File imageFile;
        /**
         * Copy of the drawing cache taken on the main thread in onPreExecute; doInBackground trims
         * and encodes it.
         */
        Bitmap bitmap1;
        @Override
        protected void onPreExecute() {
            progresslayout.setVisibility(View.VISIBLE);
            // edtmsg is disabled only when visible, and onPostExecute re-enables it under the same
            // check.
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
            edtname.setCursorVisible(false);
            edtmsg.setCursorVisible(false);
            date.setCursorVisible(false);
            time.setCursorVisible(false);
            edtlocation.setCursorVisible(false);
            // Inputs are disabled and carets hidden before the snapshot below, so no text cursor
            // is drawn into the saved image and nothing can be edited mid-save; the sticker view
            // stays locked until onPostExecute.
            sticker_view.setLocked(true);

            // The view is drawn here, on the main thread. The snapshot must be taken before the
            // drawing cache is disabled below, because disabling it destroys the cached bitmap.
            mainlayout1.setDrawingCacheEnabled(true);
            bitmap1= Bitmap.createBitmap(mainlayout1.getDrawingCache(true));
            mainlayout1.setDrawingCacheEnabled(false);
        }

        @Override
        protected String doInBackground(String... params) {

            // Only bitmap1 is used on this worker thread, not the views; the trimmed copy is what
            // gets encoded.
            Bitmap bitmap=Bitmap.createBitmap(CropBitmapTransparency(bitmap1));
            try {
                // The folder sits in the public external storage root and is created with its
                // parents on first save; each file is named by the current epoch milliseconds plus
                // .jpg.
                File folder=Environment.getExternalStoragePublicDirectory("/InvitationCardMaker/");
                if(!folder.exists()){
                    folder.mkdirs();
                }
                imageFile = new File(folder, System.currentTimeMillis() +".jpg");
                imageFile.createNewFile();
                FileOutputStream outputStream = new FileOutputStream(imageFile);
                Log.e("imagefile",imageFile+" :::");
                // Quality 100 is the highest JPEG setting; the path is returned only after the
                // stream closes, and any exception thrown on the way makes the method return null
                // instead.
                bitmap.compress(Bitmap.CompressFormat.JPEG,100, outputStream);
                outputStream.close();
                return imageFile.getAbsolutePath();
            }catch (Exception e){
                e.printStackTrace();
                Log.e("message",e.getMessage()+" ::");
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            // Every control disabled in onPreExecute is restored before the result is checked, so
            // the screen is usable again whether or not the save worked.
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
            sticker_view.setLocked(false);

            if (result == null) {
                Toast.makeText(CardLayoutActivity.this, "The card could not be saved", Toast.LENGTH_SHORT).show();
                return;
            }

          // Both the close and the failed callbacks open NewSavedActivity with the saved path
          // under the image extra; the install callback opens nothing.
          base_am_interstial_new.ShowInterstial(new InterstialListner() {
              @Override
              public void onAdCloseClick() {
                  Intent savedphoto = new Intent(CardLayoutActivity.this, NewSavedActivity.class);
                  savedphoto.putExtra("image", imageFile.getAbsolutePath());
                  startActivity(savedphoto);
              }

              @Override
              public void onAdFailedClick() {
                  Intent savedphoto = new Intent(CardLayoutActivity.this, NewSavedActivity.class);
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
     * Asks for the soft keyboard on whatever view currently has focus, with SHOW_IMPLICIT, an
     * implicit request the system may decline.
     */
    private static void showKeyboard(Activity activity)
    {
        View view = activity.getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * Hides the keyboard through the focused view's window token and does nothing when no view has
     * focus.
     */
    public static void hideSoftKeyboard(Activity activity) {
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        View focus = activity.getCurrentFocus();
        if (focus != null) {
            inputMethodManager.hideSoftInputFromWindow(
                    focus.getWindowToken(), 0);
        }
    }
}
