/*
 * Robolectric tests that drive the birthday editor, CardLayoutActivity at position 0, through the
 * rules its screens share: the date and time pickers, the font list, the colour wheel, the preset
 * messages, stickers, back handling, the transparency crop, the profile picture, EXIF rotation,
 * media Uri lookup and the intro spotlight. Each test opens the editor through EditorsTest.open.
 * After any click that posts work, it drains the paused main looper with idle(), then reads the
 * result from views or from the latest dialog via ShadowDialog. The helpers build touch events,
 * write small JPEGs with an optional EXIF orientation, and find the colour wheel inside a dialog's
 * view tree.
 */
package com.example.admin.invitationcardmaker;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.flask.colorpicker.ColorPickerView;
import com.soundcloud.android.crop.CropImageActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.time.Duration;

import static com.example.admin.invitationcardmaker.EditorsTest.assertNear;
import static com.example.admin.invitationcardmaker.EditorsTest.cardOnScreen;
import static com.example.admin.invitationcardmaker.EditorsTest.colourOf;
import static com.example.admin.invitationcardmaker.EditorsTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The rules the six editors share, run once through the first commit's birthday editor.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorRulesTest {

    /**
     * Runs after every test, so a card saved by one test, such as the sticker save, is never
     * counted by another.
     */
    @After
    public void removeSavedCards() {
        MyCardsTest.emptyCardFolder();
    }

    /**
     * Runs every task queued on the paused main looper, so dialogs and callbacks posted by a click
     * have taken effect before the test reads views.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Builds a one-pointer event at (10, 10) in the view's own coordinates, using the same value
     * as both down time and event time; the caller sets the spacing of taps through time.
     */
    static void touch(View view, long time, int action) {
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, action, 10, 10, 0));
    }

    /**
     * Writes a 40 by 40 JPEG to the file; a non-null orientation is then stored as the EXIF
     * orientation tag, while null leaves the tag absent. Returns the same file so the call can be
     * nested inside another.
     */
    static File jpeg(File file, String orientation) throws Exception {
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        if (orientation != null) {
            ExifInterface exif = new ExifInterface(file.getPath());
            exif.setAttribute(ExifInterface.TAG_ORIENTATION, orientation);
            exif.saveAttributes();
        }
        return file;
    }

    @Test
    public void datePickerWritesDayMonthYearFromTodayOnAndTimePickerTwelveHours() {
        CardLayoutActivity editor = open(CardLayoutActivity.class, 0);
        EditText edtdate = (EditText) editor.findViewById(R.id.edtdate);
        edtdate.performClick();
        DatePickerDialog datePicker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The minimum date must lie within 60000 ms of the clock, so no day before today can be
        // chosen.
        assertTrue(Math.abs(System.currentTimeMillis() - datePicker.getDatePicker().getMinDate()) < 60000);
        // The month is zero-based here, so (2030, 2, 5) is 5 March and comes out as "5-3-2030",
        // with no leading zeros.
        datePicker.updateDate(2030, 2, 5);
        datePicker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("5-3-2030", edtdate.getText().toString());

        EditText edttime = (EditText) editor.findViewById(R.id.edttime);
        edttime.performClick();
        TimePickerDialog timePicker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // 14:05 must be written in twelve-hour form with a zero-padded hour, giving "02:05 PM".
        timePicker.updateTime(14, 5);
        timePicker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("02:05 PM", edttime.getText().toString());
    }

    @Test
    public void fontListAppliesTheFontToEveryFieldAndLabel() {
        CardLayoutActivity editor = open(CardLayoutActivity.class, 0);
        Typeface before = ((TextView) editor.findViewById(R.id.edtname)).getTypeface();
        editor.findViewById(R.id.fontype).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        idle();
        RecyclerView fonts = (RecyclerView) dialog.findViewById(R.id.frecycler_view);
        // The dialog lists exactly one entry per item of the fontype string array.
        assertEquals(editor.getResources().getStringArray(R.array.fontype).length, fonts.getAdapter().getItemCount());
        fonts.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.font).performClick();
        assertFalse(dialog.isShowing());
        Typeface chosen = ((TextView) editor.findViewById(R.id.edtname)).getTypeface();
        // The pick at position 1 must differ from the starting typeface; otherwise the loop below
        // would pass even if nothing changed.
        assertNotSame(before, chosen);
        // The same Typeface instance must reach all three labels and the other four fields, not
        // just the name field.
        for (int id : new int[]{R.id.edtmsg, R.id.edtdate, R.id.edttime, R.id.edtlocation, R.id.date, R.id.time, R.id.location}) {
            assertSame(chosen, ((TextView) editor.findViewById(id)).getTypeface());
        }
    }

    /**
     * Searches the view tree depth-first and returns the first ColorPickerView it meets, or null
     * when the tree holds none.
     */
    static ColorPickerView wheel(View view) {
        if (view instanceof ColorPickerView) {
            return (ColorPickerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ColorPickerView found = wheel(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void pickedColourGoesOpaqueToTextsAndHints() throws Exception {
        CardLayoutActivity editor = open(CardLayoutActivity.class, 0);
        editor.findViewById(R.id.editbtn).performClick();
        android.app.AlertDialog dialog = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        idle();
        ColorPickerView wheel = wheel(dialog.getWindow().getDecorView());
        long now = SystemClock.uptimeMillis();
        // The touch lands 90% across the wheel and halfway down; the test needs only a colour
        // other than white at that point.
        float x = wheel.getWidth() * 0.9f, y = wheel.getHeight() / 2f;
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        int picked = wheel.getSelectedColor();
        assertTrue(picked != Color.WHITE);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        EditText edtname = (EditText) editor.findViewById(R.id.edtname);
        // OR with 0xFF000000 sets the alpha byte to FF and keeps the RGB bytes, so the check holds
        // whether or not the wheel returns an opaque colour.
        assertEquals(picked | 0xFF000000, edtname.getCurrentTextColor());
        assertEquals(picked | 0xFF000000, ((TextView) editor.findViewById(R.id.location)).getCurrentTextColor());
        assertEquals(picked | 0xFF000000, edtname.getCurrentHintTextColor());

        // a translucent colour loses its alpha
        Method changetextcolor = CardLayoutActivity.class.getDeclaredMethod("changetextcolor", int.class);
        // changetextcolor is private, so reflection reaches it; input 0x80123456 has alpha 0x80
        // and must show as 0xFF123456 on both text and hint colours.
        changetextcolor.setAccessible(true);
        changetextcolor.invoke(editor, 0x80123456);
        assertEquals(0xFF123456, ((TextView) editor.findViewById(R.id.date)).getCurrentTextColor());
        assertEquals(0xFF123456, ((TextView) editor.findViewById(R.id.edtmsg)).getCurrentHintTextColor());
    }

    @Test
    public void doubleTapOnTheMessageListsPresetMessagesAndAPickSetsIt() {
        CardLayoutActivity editor = open(CardLayoutActivity.class, 0);
        EditText edtmsg = (EditText) editor.findViewById(R.id.edtmsg);
        long now = SystemClock.uptimeMillis();
        // Down at 0, up at 50, down at 150, up at 200 ms form two taps 150 ms apart, which count
        // as a double tap.
        touch(edtmsg, now, MotionEvent.ACTION_DOWN);
        touch(edtmsg, now + 50, MotionEvent.ACTION_UP);
        touch(edtmsg, now + 150, MotionEvent.ACTION_DOWN);
        touch(edtmsg, now + 200, MotionEvent.ACTION_UP);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog is already showing before idle, so the double tap opens it directly rather
        // than through a posted task.
        assertTrue(dialog.isShowing());
        idle();
        RecyclerView messages = (RecyclerView) dialog.findViewById(R.id.brecycler_view);
        // The list holds ten preset messages; the one at position 2 is the third.
        assertEquals(10, messages.getAdapter().getItemCount());
        TextView third = (TextView) messages.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.message);
        assertEquals("Please join us celebrating her birthday on. ", third.getText().toString());
        third.performClick();
        // Clicking a list row copies its text verbatim, trailing space included, into the message
        // field and closes the dialog.
        assertEquals("Please join us celebrating her birthday on. ", edtmsg.getText().toString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void stickerShowsOnTheCardAndIsSavedWithoutItsIcons() throws Exception {
        CardLayoutActivity editor = open(CardLayoutActivity.class, 0);
        View linlay = editor.findViewById(R.id.linlay);
        editor.findViewById(R.id.sticker).performClick();
        // The sticker button opens the panel, and choosing the sticker at position 0 hides it
        // again.
        assertEquals(View.VISIBLE, linlay.getVisibility());
        idle();
        RecyclerView stickers = (RecyclerView) editor.findViewById(R.id.recyclerview);
        stickers.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.images).performClick();
        assertEquals(View.GONE, linlay.getVisibility());
        idle();

        View stickerView = editor.findViewById(R.id.sticker_view);
        // The centre of sticker_view is where the chosen sticker must appear.
        int cx = stickerView.getWidth() / 2, cy = stickerView.getHeight() / 2;
        // colourOf samples the middle pixel of the drawable, so the close icon's colour can be
        // searched for on the card.
        int close = colourOf(R.drawable.sticker_ic_close_white_18dp);
        Bitmap screen = cardOnScreen(editor);
        assertNear(colourOf(R.drawable.sticker_1), screen.getPixel(cx, cy));
        // the delete icon sits on the sticker's left-top corner
        assertNear(close, screen.getPixel(cx - 24, cy - 24));

        Intent shown = EditorsTest.save(editor);
        Bitmap saved = BitmapFactory.decodeFile(shown.getStringExtra("image"));
        // The saved image matches the screen width, so the same coordinates address the same point
        // in both bitmaps.
        assertEquals(screen.getWidth(), saved.getWidth());
        assertNear(colourOf(R.drawable.sticker_1), saved.getPixel(cx, cy));
        int left = saved.getPixel(cx - 24, cy - 24);
        // A red-plus-green difference above 60 means the close icon's colour is absent at that
        // point, so the icons are left out of the saved card.
        assertTrue(Math.abs(Color.red(left) - Color.red(close)) + Math.abs(Color.green(left) - Color.green(close)) > 60);
    }

    @Test
    public void backClosesTheStickerPanelThenAsksBeforeLeaving() {
        CardLayoutActivity editor = open(CardLayoutActivity.class, 0);
        editor.findViewById(R.id.sticker).performClick();
        editor.onBackPressed();
        assertEquals(View.GONE, editor.findViewById(R.id.linlay).getVisibility());
        // A null latest dialog proves that no dialog has been shown at all; the first back press
        // only closed the panel.
        assertNull(ShadowDialog.getLatestDialog());

        editor.onBackPressed();
        Dialog ask = ShadowDialog.getLatestDialog();
        // The exit question shows framelay1 and hides framelay within the shared dialog layout.
        assertEquals(View.VISIBLE, ask.findViewById(R.id.framelay1).getVisibility());
        assertEquals(View.GONE, ask.findViewById(R.id.framelay).getVisibility());
        ask.findViewById(R.id.no1).performClick();
        assertFalse(ask.isShowing());
        // Answering no1 dismisses the dialog and keeps the editor running; a later back press
        // followed by yes1 finishes it.
        assertFalse(editor.isFinishing());
        editor.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.yes1).performClick();
        assertTrue(editor.isFinishing());
    }

    @Test
    public void transparencyCropKeepsEveryVisiblePixel() {
        CardLayoutActivity editor = open(CardLayoutActivity.class, 0);
        Bitmap bitmap = Bitmap.createBitmap(100, 50, Bitmap.Config.ARGB_8888);
        // A red block at x 10 to 89 and y 5 to 44 sits on a transparent 100 by 50 bitmap, so the
        // crop must be 80 by 40 and start at (10, 5), which makes (0, 0) red.
        for (int y = 5; y < 45; y++) {
            for (int x = 10; x < 90; x++) {
                bitmap.setPixel(x, y, Color.RED);
            }
        }
        Bitmap cropped = editor.CropBitmapTransparency(bitmap);
        assertEquals(80, cropped.getWidth());
        assertEquals(40, cropped.getHeight());
        assertEquals(Color.RED, cropped.getPixel(0, 0));
        // a faint pixel counts as visible
        bitmap.setPixel(99, 49, Color.argb(1, 0, 0, 0));
        // Alpha 1 at (99, 49) widens the bounds to x 10 to 99, which is 90 columns.
        assertEquals(90, editor.CropBitmapTransparency(bitmap).getWidth());
        // A bitmap with no visible pixel gives null rather than an empty bitmap.
        assertNull(editor.CropBitmapTransparency(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888)));
    }

    @Test
    public void profilePictureIsPickedCroppedSquareAndTurnedByItsExif() throws Exception {
        CardLayoutActivity editor = open(CardLayoutActivity.class, 0);
        ImageView profile = (ImageView) editor.findViewById(R.id.profile_pic);
        profile.performClick();
        Intent pick = shadowOf(editor).getNextStartedActivity();
        // Tapping the picture first asks for any content through ACTION_GET_CONTENT; returning a
        // file Uri then starts the crop screen.
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        File photo = jpeg(new File(editor.getFilesDir(), "photo.jpg"), null);
        shadowOf(editor).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));

        Intent crop = shadowOf(editor).getNextStartedActivity();
        assertEquals(CropImageActivity.class.getName(), crop.getComponent().getClassName());
        // Aspect 1 by 1 makes the crop square.
        assertEquals(1, crop.getIntExtra("aspect_x", 0));
        assertEquals(1, crop.getIntExtra("aspect_y", 0));
        // The crop screen writes to the Uri passed in EXTRA_OUTPUT; the test writes a JPEG there
        // itself and hands back the same Uri.
        Uri output = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // EXIF orientation 6 means turned 90 degrees clockwise, which must become the view's
        // rotation.
        jpeg(new File(output.getPath()), "6");
        shadowOf(editor).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra(MediaStore.EXTRA_OUTPUT, output));
        assertNotNull(profile.getDrawable());
        assertEquals(90f, profile.getRotation(), 0f);
    }

    @Test
    public void exifOrientationGivesClockwiseDegrees() throws Exception {
        File dir = open(CardLayoutActivity.class, 0).getFilesDir();
        // Orientation 3 gives 180 and orientation 8 gives 270.
        assertEquals(180, CardLayoutActivity.getExifRotation(jpeg(new File(dir, "a.jpg"), "3")));
        assertEquals(270, CardLayoutActivity.getExifRotation(jpeg(new File(dir, "b.jpg"), "8")));
        // mirrored, missing tag, no file: unrotated
        assertEquals(0, CardLayoutActivity.getExifRotation(jpeg(new File(dir, "c.jpg"), "2")));
        assertEquals(0, CardLayoutActivity.getExifRotation(jpeg(new File(dir, "d.jpg"), null)));
        assertEquals(0, CardLayoutActivity.getExifRotation(new File(dir, "none.jpg")));
        assertEquals(0, CardLayoutActivity.getExifRotation(null));
    }

    /** A media provider whose rows hold a file path and a display name. */
    public static class Media extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // A path containing "private" throws SecurityException, and the lookup must answer it
            // with null.
            if (uri.getPath().contains("private")) {
                throw new SecurityException("no access");
            }
            // Every other query returns one row, whose _data column holds the file path the lookup
            // must return.
            MatrixCursor cursor = new MatrixCursor(new String[]{"_data", "_display_name"});
            cursor.addRow(new Object[]{"/storage/card.jpg", "card.jpg"});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "image/jpeg";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void mediaUriLookupFindsTheFile() {
        CardLayoutActivity editor = open(CardLayoutActivity.class, 0);
        // Registers the provider under the authority media.test, which the content Uris below
        // name.
        Robolectric.setupContentProvider(Media.class, "media.test");
        assertEquals(new File("/storage/card.jpg"),
                CardLayoutActivity.getFromMediaUri(editor, editor.getContentResolver(), Uri.parse("content://media.test/images/1")));
        // A file Uri resolves to its own path without any query.
        assertEquals(new File("/sdcard/x.jpg"),
                CardLayoutActivity.getFromMediaUri(editor, editor.getContentResolver(), Uri.parse("file:///sdcard/x.jpg")));
        assertNull(CardLayoutActivity.getFromMediaUri(editor, editor.getContentResolver(), Uri.parse("content://media.test/private/1")));
        // An http Uri, a refused query and a null Uri each give null.
        assertNull(CardLayoutActivity.getFromMediaUri(editor, editor.getContentResolver(), Uri.parse("http://example.com/x.jpg")));
        assertNull(CardLayoutActivity.getFromMediaUri(editor, editor.getContentResolver(), null));
    }

    @Test
    public void introSpotlightShowsOnce() {
        CardLayoutActivity first = open(CardLayoutActivity.class, 0);
        ViewGroup decor = (ViewGroup) first.getWindow().getDecorView();
        int before = decor.getChildCount();
        // idleFor advances the paused clock by 1000 ms, running the delayed task that adds the
        // spotlight as one more decor child.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(before + 1, decor.getChildCount());

        CardLayoutActivity second = open(CardLayoutActivity.class, 0);
        ViewGroup decor2 = (ViewGroup) second.getWindow().getDecorView();
        int before2 = decor2.getChildCount();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        // A second editor gains no child, so the first showing is remembered across activity
        // instances.
        assertEquals(before2, decor2.getChildCount());
    }
}
