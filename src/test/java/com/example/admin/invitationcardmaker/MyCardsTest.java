/*
 * Exercises the saved-card list and the saved-card pager against real JPEG files in one shared
 * folder. Before each test the folder is emptied and two cards are written with fixed modification
 * times, older then newer, so the expected order is the same on every run. Helpers run the main
 * looper, find list rows by adapter position, and simulate a long press followed by the "yes"
 * button of the newest dialog. The folder is static and shared by all tests, so each test relies
 * on this reset rather than on cleaning up after itself.
 */
package com.example.admin.invitationcardmaker;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * My Cards and the saved-card pager, over JPEG files in the public folder the editors save to.
 */
@RunWith(RobolectricTestRunner.class)
public class MyCardsTest {
    // Robolectric resolves the editors' "/InvitationCardMaker/" from the file system's root
    static File folder = Environment.getExternalStoragePublicDirectory("/InvitationCardMaker/");
    /**
     * Rewritten for every test: older gets modification time 1000000 ms and newer 2000000 ms, and
     * the newest-first assertions depend on that gap.
     */
    File older, newer;

    static void emptyCardFolder() {
        File[] cards = folder.listFiles();
        // listFiles gives null while the folder does not exist yet, as on a first run, so the null
        // check ends the loop at once.
        for (int i = 0; cards != null && i < cards.length; i++) {
            cards[i].delete();
        }
    }

    @Before
    public void twoSavedCards() throws Exception {
        emptyCardFolder();
        // Created after emptying because on a first run the folder may not exist, and the
        // FileOutputStream in card() would then fail.
        folder.mkdirs();
        older = card("1000.jpg", 1000000L);
        newer = card("2000.jpg", 2000000L);
    }

    File card(String name, long modified) throws Exception {
        File file = new File(folder, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A 20x30 bitmap compressed at quality 100 makes a small but valid JPEG rather than an
            // empty file.
            Bitmap.createBitmap(20, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        // Set only after the stream is closed, because writing to the file would otherwise reset
        // the time to now.
        file.setLastModified(modified);
        return file;
    }

    static void idle() {
        // Runs every task queued on the main looper, so posted work such as list refreshes and
        // dialog clicks finishes before the next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static View row(MyCartActivity cart, int position) {
        RecyclerView list = (RecyclerView) cart.findViewById(R.id.recycler_view);
        // findViewHolderForAdapterPosition gives null for a position with no laid-out holder,
        // which would throw here; this is why the tests idle the looper first.
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.imglist);
    }

    static int rows(MyCartActivity cart) {
        return ((RecyclerView) cart.findViewById(R.id.recycler_view)).getAdapter().getItemCount();
    }

    /** Holds a finger on the row past the long-press time, then lifts it. */
    static void longPress(View row) {
        long down = SystemClock.uptimeMillis();
        row.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 5, 5, 0));
        // Advances the looper clock by twice the long-press timeout so the pending long-press
        // callback fires before the finger lifts; with a 500 ms timeout, 1000 ms pass.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2 * ViewConfiguration.getLongPressTimeout()));
        // The UP event keeps the DOWN event's down time, so the view treats both events as one
        // gesture.
        row.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 5, 5, 0));
        idle();
    }

    static void answerYes(View row) {
        longPress(row);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // the long press is not also a tap
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        dialog.findViewById(R.id.yes).performClick();
        idle();
    }

    @Test
    public void listsNewestFirstAndLongPressDeletes() {
        MyCartActivity cart = Robolectric.buildActivity(MyCartActivity.class).setup().get();
        idle();
        assertEquals(2, rows(cart));
        assertEquals(View.GONE, MyCartActivity.nocard.getVisibility());

        row(cart, 0).performClick();
        assertEquals(SavedActivity.class.getName(), shadowOf(cart).getNextStartedActivity().getComponent().getClassName());
        assertEquals(newer.getAbsolutePath(), SavedActivity.imageList.get(SavedActivity.position));

        // After the first delete one row is left and the empty view stays hidden; after the second
        // no rows are left and the empty view shows.
        answerYes(row(cart, 0));
        assertFalse(newer.exists());
        assertEquals(1, rows(cart));
        assertEquals(View.GONE, MyCartActivity.nocard.getVisibility());
        answerYes(row(cart, 0));
        assertFalse(older.exists());
        assertEquals(0, rows(cart));
        assertEquals(View.VISIBLE, MyCartActivity.nocard.getVisibility());
    }

    @Test
    public void noCardsShowsTheEmptyView() {
        older.delete();
        newer.delete();
        MyCartActivity cart = Robolectric.buildActivity(MyCartActivity.class).setup().get();
        assertEquals(0, rows(cart));
        assertEquals(View.VISIBLE, MyCartActivity.nocard.getVisibility());
    }

    @Test
    public void savedCardSharesAndDeletesUntilNoneIsLeft() {
        ActivityController<MyCartActivity> cartController = Robolectric.buildActivity(MyCartActivity.class).setup();
        MyCartActivity cart = cartController.get();
        idle();
        // Row 1 is the older card, so the pager is expected to open at item 1.
        row(cart, 1).performClick();
        Intent open = shadowOf(cart).getNextStartedActivity();
        // Pausing and stopping the list mirrors the user leaving it, and lets the same activity be
        // resumed at the end of the test.
        cartController.pause().stop();
        // Built from the captured intent, so the pager receives whatever extras the tap put there.
        SavedActivity saved = Robolectric.buildActivity(SavedActivity.class, open).setup().get();
        idle();
        ViewPager pager = (ViewPager) saved.findViewById(R.id.viewpager);
        assertEquals(1, pager.getCurrentItem());

        saved.findViewById(R.id.share).performClick();
        Intent chooser = shadowOf(saved).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The shared stream is the file Uri of the older card, the one the pager opened on.
        assertEquals(Uri.fromFile(older), send.getParcelableExtra(Intent.EXTRA_STREAM));

        saved.findViewById(R.id.delete).performClick();
        // Only the shown card is deleted; one page is left and the activity stays open.
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        idle();
        assertFalse(older.exists());
        assertTrue(newer.exists());
        assertEquals(1, pager.getAdapter().getCount());
        assertFalse(saved.isFinishing());

        saved.findViewById(R.id.delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        idle();
        assertFalse(newer.exists());
        assertTrue(saved.isFinishing());

        // back on My Cards, the list shows what is left
        cartController.start().resume();
        idle();
        assertEquals(0, rows(cart));
        assertEquals(View.VISIBLE, MyCartActivity.nocard.getVisibility());
    }
}
