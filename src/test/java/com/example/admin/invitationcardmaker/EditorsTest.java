/*
 * Robolectric tests that take each of the six editors through open, draw, save and show. open
 * starts an editor with a "position" extra, and cardOnScreen draws its card layout into a bitmap.
 * save taps the save button and polls until background work starts the next screen. The card's
 * pixel near (3, 3), on screen and in the saved JPEG, is compared through assertNear with the
 * centre colour of the expected background drawable. The saved file is then checked in
 * NewSavedActivity and in MyCartActivity's list. Further tests cover a failed save on unknown
 * storage and every one of the 15 templates per editor.
 */
package com.example.admin.invitationcardmaker;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The six editors on their own path: the template of a position with its background, and a save
 * that writes a JPEG card and shows it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorsTest {
    /**
     * The order matters: everyTemplateOpensWithTheBackgroundOfItsPreview pairs each index with a
     * drawable prefix.
     */
    static final Class<?>[] EDITORS = {CardLayoutActivity.class, EngagementCardActivity.class, AnniversaryCardActivity.class,
            WeddingCardActivity.class, BabyShowerActivity.class, GeneralCardActivity.class};

    /**
     * Emptying the folder both before and after each test means My Cards counts only the card
     * saved by the current test.
     */
    @Before
    @After
    public void removeSavedCards() {
        MyCardsTest.emptyCardFolder();
    }

    static <T extends Activity> T open(Class<T> editor, int position) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), editor).putExtra("position", position);
        // setup runs create, start, resume and make-visible, so views are laid out; the looper is
        // then drained so posted work has run.
        T activity = Robolectric.buildActivity(editor, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Taps save and waits for the background task to hand on the next screen. */
    static Intent save(Activity editor) throws InterruptedException {
        editor.findViewById(R.id.savebtn).performClick();
        Intent next = null;
        // Polls up to 3000 times at 10 ms, about 30 s, idling the looper each time so results
        // posted by the background task are delivered; returns null if nothing starts.
        for (int i = 0; i < 3000 && next == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(editor).getNextStartedActivity();
        }
        return next;
    }

    /**
     * Decodes the drawable and returns its centre pixel as the colour to expect.
     */
    static int colourOf(int drawable) {
        Bitmap art = BitmapFactory.decodeResource(RuntimeEnvironment.getApplication().getResources(), drawable);
        return art.getPixel(art.getWidth() / 2, art.getHeight() / 2);
    }

    /**
     * Sums the red, green and blue differences and ignores alpha; below 24 passes, so a difference
     * of 10, 8 and 5 (23) passes while 10, 8 and 6 fails. This tolerates JPEG and scaling drift.
     */
    static void assertNear(int expected, int actual) {
        int off = Math.abs(Color.red(expected) - Color.red(actual)) + Math.abs(Color.green(expected) - Color.green(actual))
                + Math.abs(Color.blue(expected) - Color.blue(actual));
        assertTrue(String.format("expected ~%08X but was %08X", expected, actual), off < 24);
    }

    static Bitmap cardOnScreen(Activity editor) {
        View card = editor.findViewById(R.id.mainlayout1);
        // Uses the laid-out size of mainlayout1; createBitmap throws if either size is still zero.
        Bitmap bitmap = Bitmap.createBitmap(card.getWidth(), card.getHeight(), Bitmap.Config.ARGB_8888);
        card.draw(new Canvas(bitmap));
        return bitmap;
    }

    void opensAndSaves(Class<? extends Activity> editor, int position, int background) throws Exception {
        Activity activity = open(editor, position);
        assertNear(colourOf(background), cardOnScreen(activity).getPixel(3, 3));
        // the card is drawn for the snapshot on the main thread only
        final List<Thread> drawnOn = new ArrayList<>();
        ((ViewGroup) activity.findViewById(R.id.mainlayout1)).addView(new View(activity) {
            @Override
            protected void onDraw(Canvas canvas) {
                // Records every thread that draws the extra 10 by 10 child; the child is drawn
                // whenever the card is.
                drawnOn.add(Thread.currentThread());
            }
        }, 10, 10);
        shadowOf(Looper.getMainLooper()).idle();

        Intent shown = save(activity);
        // At least one draw must happen, and every one on the main looper's thread.
        assertTrue(drawnOn.size() > 0);
        for (Thread thread : drawnOn) {
            assertEquals(Looper.getMainLooper().getThread(), thread);
        }
        assertEquals(NewSavedActivity.class.getName(), shown.getComponent().getClassName());
        File file = new File(shown.getStringExtra("image"));
        // The card goes straight into the public InvitationCardMaker folder as a .jpg file.
        assertEquals(Environment.getExternalStoragePublicDirectory("/InvitationCardMaker/"), file.getParentFile());
        assertTrue(file.getName().endsWith(".jpg"));
        Bitmap saved = BitmapFactory.decodeFile(file.getPath());
        assertNear(colourOf(background), saved.getPixel(3, 3));

        NewSavedActivity newSaved = Robolectric.buildActivity(NewSavedActivity.class, shown).setup().get();
        ImageView img = (ImageView) newSaved.findViewById(R.id.img);
        // the image loads off the main thread
        for (int i = 0; i < 3000 && img.getDrawable() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(img.getDrawable());

        // My Cards lists the new card
        MyCartActivity cart = Robolectric.buildActivity(MyCartActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Exactly one row, because the folder was emptied before the test.
        assertEquals(1, MyCardsTest.rows(cart));
        MyCardsTest.row(cart, 0).performClick();
        // Clicking the row puts that file's absolute path first in SavedActivity.imageList.
        assertEquals(file.getAbsolutePath(), SavedActivity.imageList.get(0));
    }

    @Test
    public void birthdayCardSaves() throws Exception {
        // Position 14 is the last template; drawables are numbered position plus one, so it uses
        // b15.
        opensAndSaves(CardLayoutActivity.class, 14, R.drawable.b15);
    }

    @Test
    public void engagementCardSaves() throws Exception {
        opensAndSaves(EngagementCardActivity.class, 0, R.drawable.e1);
    }

    @Test
    public void anniversaryCardSaves() throws Exception {
        opensAndSaves(AnniversaryCardActivity.class, 0, R.drawable.a1);
    }

    @Test
    public void weddingCardSaves() throws Exception {
        opensAndSaves(WeddingCardActivity.class, 14, R.drawable.w15);
    }

    @Test
    public void babyShowerCardSaves() throws Exception {
        opensAndSaves(BabyShowerActivity.class, 0, R.drawable.bb1);
    }

    @Test
    public void generalCardSaves() throws Exception {
        opensAndSaves(GeneralCardActivity.class, 14, R.drawable.g15);
    }

    @Test
    public void aFailedSaveIsReportedAndOpensNothing() throws Exception {
        // no storage to write the card to
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNKNOWN);
        for (Class<?> editor : EDITORS) {
            Activity activity = open(editor.asSubclass(Activity.class), 0);
            // Clearing toasts keeps the previous editor's toast from ending this editor's wait
            // early.
            ShadowToast.reset();
            activity.findViewById(R.id.savebtn).performClick();
            // The wait is for a toast rather than a new activity, because a failed save starts
            // nothing.
            for (int i = 0; i < 3000 && ShadowToast.getLatestToast() == null; i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals("The card could not be saved", ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(activity).getNextStartedActivity());
        }
    }

    @Test
    public void everyTemplateOpensWithTheBackgroundOfItsPreview() {
        // Prefixes follow the order of EDITORS; position p uses prefix plus (p + 1), so
        // WeddingCardActivity at position 0 expects w1, across 6 × 15 = 90 openings.
        String[] backgrounds = {"b", "e", "a", "w", "bb", "g"};
        for (int e = 0; e < EDITORS.length; e++) {
            for (int position = 0; position < 15; position++) {
                Activity activity = open(EDITORS[e].asSubclass(Activity.class), position);
                int background = activity.getResources().getIdentifier(backgrounds[e] + (position + 1), "drawable", activity.getPackageName());
                assertNear(colourOf(background), cardOnScreen(activity).getPixel(3, 3));
            }
        }
    }
}
