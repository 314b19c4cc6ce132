/*
 * Drives MenuActivity under Robolectric through its topic buttons, its back press and its rating
 * dialog. Each test seeds the shared preferences through menuAt before the activity is built, so
 * the login count and the stored rating answer are in place when the activity decides whether to
 * show the dialog. The dialog's buttons are pressed through click, and the results are read back
 * from the same preferences and from the activities the menu asked to start.
 */
package com.solvolix.myplayschool;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {
    private static final String STORE_PAGE = "https://play.google.com/store/apps/details?id=com.solvolix.myplayschool";
    /**
     * Same file the app reads, so values written here are what MenuActivity sees, and its own
     * writes can be checked here.
     */
    private final SharedPreferences prefs = RuntimeEnvironment.getApplication()
            .getSharedPreferences(MPSSharedPreferences.SHARED_PREFS_FILE, Context.MODE_PRIVATE);

    private MenuActivity menuAt(int loginCount, String rateMe) {
        // commit, not apply, writes synchronously, so the values are stored before setup runs the
        // activity's creation.
        prefs.edit().putInt("LOGIN_COUNT", loginCount).putString("RATE_ME", rateMe).commit();
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        // Runs work posted to the main looper during setup, such as showing the dialog, before the
        // test looks for it.
        shadowOf(getMainLooper()).idle();
        return menu;
    }

    /**
     * Presses one of the latest dialog's buttons, given as a DialogInterface constant such as
     * BUTTON_POSITIVE, then idles the looper so the click's handler has run.
     */
    private static void click(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        shadowOf(getMainLooper()).idle();
    }

    private static String started(Activity activity) {
        // Takes the oldest recorded start, so each call consumes one intent; it fails with a
        // NullPointerException if nothing was started.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void eachButtonOpensItsTopicAndBackLeavesTheApp() {
        // A count of 1 keeps the rating dialog away, so the clicks reach the buttons alone.
        MenuActivity menu = menuAt(1, null);
        int[] buttons = {R.id.menu_colour_btn, R.id.menu_number_btn, R.id.menu_veg_btn, R.id.menu_fruit_btn,
                R.id.menu_animal_btn, R.id.menu_bird_btn, R.id.menu_shape_btn, R.id.menu_vehicle_btn, R.id.menu_nursery_rhymes_btn};
        Class<?>[] topics = {ColourActivity.class, NumberActivity.class, VegActivity.class, FruitActivity.class,
                AnimalActivity.class, BirdActivity.class, ShapeActivity.class, VehicleActivity.class, NurseryRhymeActivity.class};
        // buttons and topics are parallel arrays: the i-th button must start the i-th class.
        for (int i = 0; i < buttons.length; i++) {
            menu.findViewById(buttons[i]).performClick();
            assertEquals(topics[i].getName(), started(menu));
        }
        // Back starts no other screen and finishes the menu itself.
        menu.getOnBackPressedDispatcher().onBackPressed();
        assertNull(shadowOf(menu).getNextStartedActivity());
        assertTrue(menu.isFinishing());
    }

    @Test
    public void rateNowStoresDoneAndOpensTheStoreApp() {
        // Three is the first count at which the dialog appears.
        MenuActivity menu = menuAt(3, null);
        click(DialogInterface.BUTTON_POSITIVE);
        assertEquals("Done", prefs.getString("RATE_ME", null));
        Intent store = shadowOf(menu).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The positive button first tries the store app's market URI; Robolectric records the
        // start here without resolving it.
        assertEquals("market://details?id=com.solvolix.myplayschool", store.getDataString());
    }

    @Test
    public void dialogNeedsAMultipleOfThreeFromThreeOnAndNoRatingYet() {
        // Counts 0 and 4 are not positive multiples of three, and a stored "Done" suppresses the
        // dialog even at 6, so none of these three builds shows anything.
        menuAt(0, null);
        menuAt(4, null);
        menuAt(6, "Done");
        assertEquals(0, ShadowDialog.getShownDialogs().size());

        menuAt(6, null);
        // Dismissing with the negative button leaves RATE_ME unset, which is the condition under
        // which the dialog is shown.
        click(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(prefs.getString("RATE_ME", null));
    }

    @Test
    public void rateNowFallsBackToTheWebStorePageWithoutAStoreApp() {
        // With checking on, starting an intent that no activity resolves throws
        // ActivityNotFoundException, so the market URI fails; registering a browser for the https
        // page lets the web fallback start.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(STORE_PAGE)), browser);
        MenuActivity menu = menuAt(3, null);
        click(DialogInterface.BUTTON_POSITIVE);
        assertEquals("Done", prefs.getString("RATE_ME", null));
        assertEquals(STORE_PAGE, shadowOf(menu).getNextStartedActivity().getDataString());
    }
}
