/*
 * Drives the launch screen, the category menu, the tabbed sub-category screen and the template
 * grid as a user would, checking which activity each click starts and with which extras. Started
 * intents are read from Robolectric's shadows rather than launched; where the next screen matters,
 * the test builds it from the captured intent. A @Before step clears Dexter's static request, so
 * each launch screen triggers a new permission request. Dialogs are fetched with ShadowDialog and
 * their buttons clicked, and the main looper is idled so the work those clicks queue runs before
 * the assertions.
 */
package com.example.admin.invitationcardmaker;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import com.karumi.dexter.Dexter;
import com.karumi.dexter.DexterActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The launch screen, the category menu, the tabs and the template grid, driven as a user would.
 */
@RunWith(RobolectricTestRunner.class)
public class NavigationTest {

    /**
     * Returns null when nothing was started; each call takes one intent off the shadow's queue, so
     * repeated calls see successive launches.
     */
    static String next(android.app.Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Before
    public void forgetEarlierPermissionRequests() throws Exception {
        // Dexter keeps one request in a static field; each test's launch screen asks anew
        Field instance = Dexter.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // The field is static, so the receiver is null; if Dexter renames it, getDeclaredField
        // throws NoSuchFieldException and every test fails in setup.
        instance.set(null, null);
    }

    @Test
    public void launchScreenAsksForStorageAndOpensCategoriesAndMyCards() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The permission screen is started through the application, so it is read from the
        // application's shadow, not the activity's.
        Intent ask = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DexterActivity.class.getName(), ask.getComponent().getClassName());
        // Building DexterActivity from the intent makes its permission request observable: both
        // storage permissions, read first.
        DexterActivity dexter = Robolectric.buildActivity(DexterActivity.class, ask).setup().get();
        assertArrayEquals(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                shadowOf(dexter).getLastRequestedPermission().requestedPermissions);
        assertEquals("Start", ((Button) main.findViewById(R.id.start)).getText().toString());
        assertEquals("My Cards", ((Button) main.findViewById(R.id.mycard)).getText().toString());
        assertEquals("Rate", ((Button) main.findViewById(R.id.rate)).getText().toString());
        // no ads: the sliding ad layer hides
        assertEquals(View.GONE, main.findViewById(R.id.sliding_nikssads).getVisibility());

        main.findViewById(R.id.start).performClick();
        assertEquals(CategoryActivity.class.getName(), next(main));
        // the interstitial has no ad, so My Cards opens through its failure callback
        main.findViewById(R.id.mycard).performClick();
        assertEquals(MyCartActivity.class.getName(), next(main));
    }

    @Test
    public void backAsksBeforeLeavingAndRateOpensTheStorePage() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Back only opens a confirmation; the activity must not finish until the positive button
        // is clicked.
        main.onBackPressed();
        AlertDialog exit = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(exit.isShowing());
        assertFalse(main.isFinishing());
        exit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.isFinishing());

        main.findViewById(R.id.rate).performClick();
        AlertDialog rate = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(rate.isShowing());
        rate.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The store link is built from the app's own package name.
        assertEquals(Uri.parse("market://details?id=com.example.admin.invitationcardmaker"), store.getData());
    }

    @Test
    public void rateThisAppAsksAtOnceAndNotAgainAfterNo() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // rate() is called directly, without any button, and is expected to show its prompt at
        // once.
        main.rate();
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        // "Later" keeps asking
        prompt.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        main.rate();
        AlertDialog again = (AlertDialog) ShadowDialog.getLatestDialog();
        // Compared by identity: after "Later", a second, new dialog must appear.
        assertTrue(again != prompt && again.isShowing());
        again.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        main.rate();
        // After "No", rate() shows nothing new, so the latest dialog is still the same object.
        assertTrue(ShadowDialog.getLatestDialog() == again);
    }

    @Test
    public void eachTileOpensItsTabAndEachTabOpensItsEditorAtThePosition() {
        // The three arrays are parallel, so index tab picks a tile, its tab title and its editor;
        // for example, index 4 is the wedding tile, "Wedding" and WeddingCardActivity.
        int[] tiles = {R.id.birthday, R.id.engagement, R.id.anniversary, R.id.babyshower, R.id.wedding, R.id.general};
        String[] titles = {"Birthday", "Engagement", "Anniversary", "Baby Shower", "Wedding", "General"};
        Class<?>[] editors = {CardLayoutActivity.class, EngagementCardActivity.class, AnniversaryCardActivity.class,
                BabyShowerActivity.class, WeddingCardActivity.class, GeneralCardActivity.class};
        CategoryActivity category = Robolectric.buildActivity(CategoryActivity.class).setup().get();
        for (int tab = 0; tab < tiles.length; tab++) {
            category.findViewById(tiles[tab]).performClick();
            Intent intent = shadowOf(category).getNextStartedActivity();
            assertEquals(SubCategoryActivity.class.getName(), intent.getComponent().getClassName());

            SubCategoryActivity sub = Robolectric.buildActivity(SubCategoryActivity.class, intent).setup().get();
            // Advances the looper clock by 200 ms so delayed work, such as selecting the tab, runs
            // before the selected tab is checked.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            TabLayout tabs = (TabLayout) sub.findViewById(R.id.tabs);
            assertEquals(tab, tabs.getSelectedTabPosition());
            assertEquals(titles[tab], tabs.getTabAt(tab).getText().toString());
            ViewPager pager = (ViewPager) sub.findViewById(R.id.viewpager);
            assertEquals(tab, pager.getCurrentItem());

            RecyclerView list = findList(pager, tab);
            // Each tab holds 15 templates, and position 14 is the last one.
            assertEquals(15, list.getAdapter().getItemCount());
            // Scrolling makes position 14 get a view holder; otherwise the lookup below would
            // return null.
            list.scrollToPosition(14);
            shadowOf(Looper.getMainLooper()).idle();
            list.findViewHolderForAdapterPosition(14).itemView.findViewById(R.id.images).performClick();
            Intent editor = shadowOf(sub).getNextStartedActivity();
            assertEquals(editors[tab].getName(), editor.getComponent().getClassName());
            // The default of -1 shows whether the "position" extra was missing.
            assertEquals(14, editor.getIntExtra("position", -1));
        }
    }

    static RecyclerView findList(ViewPager pager, int tab) {
        SubCategoryActivity.ViewPagerAdapter adapter = (SubCategoryActivity.ViewPagerAdapter) pager.getAdapter();
        // Relies on getItem returning a fragment whose view already exists; otherwise getView is
        // null and this throws.
        return (RecyclerView) adapter.getItem(tab).getView().findViewById(R.id.recycler_view);
    }

    @Test
    public void templateGridOpensTheStoredCategorysEditor() {
        // commit writes synchronously before the grid is built; storing "wedding" under the
        // Birthday key should make this grid open the wedding editor.
        RuntimeEnvironment.getApplication().getSharedPreferences(CategoryActivity.mypreferences, Context.MODE_PRIVATE).edit()
                .putString(CategoryActivity.Birthday, "wedding").commit();
        BirthdaycardActivity grid = Robolectric.buildActivity(BirthdaycardActivity.class).setup().get();
        RecyclerView list = (RecyclerView) grid.findViewById(R.id.recycler_view);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(15, list.getAdapter().getItemCount());
        assertEquals(2, ((android.support.v7.widget.GridLayoutManager) list.getLayoutManager()).getSpanCount());
        list.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.images).performClick();
        Intent editor = shadowOf(grid).getNextStartedActivity();
        assertEquals(WeddingCardActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals(3, editor.getIntExtra("position", -1));
        // The tap started exactly one activity.
        assertNull(shadowOf(grid).getNextStartedActivity());
    }
}
