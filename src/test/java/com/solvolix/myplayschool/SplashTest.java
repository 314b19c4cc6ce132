/*
 * Tests MainActivity, the splash that greets a registered child and then opens the menu. Each
 * creation raises LOGIN_COUNT by one, shows a toast, picks a background for the day, plays a song
 * on a birthday, Christmas or New Year, and schedules one MenuActivity start after a delay: 4 s
 * normally, 16 s on a birthday. A child with no stored registration is sent to
 * RegistrationActivity at once. The tests fix today's date through a static mock of Calendar and
 * move time forward on the paused main looper.
 */
package com.solvolix.myplayschool;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.MockedStatic;
import org.mockito.Mockito;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Calendar;
import java.util.GregorianCalendar;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    /**
     * The open static mock of Calendar, set by today and closed in tearDown; it is null in tests
     * that never fix the date.
     */
    private MockedStatic<Calendar> calendar;
    private final SharedPreferences prefs = RuntimeEnvironment.getApplication()
            .getSharedPreferences(MPSSharedPreferences.SHARED_PREFS_FILE, Context.MODE_PRIVATE);

    /** Makes Calendar.getInstance() answer the given day, so greetings do not depend on when the tests run. */
    private void today(int year, int month, int day) {
        // CALLS_REAL_METHODS keeps every other Calendar static method real, so only getInstance is
        // replaced.
        calendar = Mockito.mockStatic(Calendar.class, Mockito.CALLS_REAL_METHODS);
        // Each call gets a new calendar at 10:00 on the day, so code that changes its result
        // cannot affect the next caller.
        calendar.when(() -> Calendar.getInstance()).thenAnswer(call -> new GregorianCalendar(year, month, day, 10, 0));
    }

    @After
    public void tearDown() {
        // Closing ends the static mock on this thread; left open, the next mockStatic of Calendar
        // on the same thread would fail.
        if (calendar != null) {
            calendar.close();
        }
    }

    private void registered(int loginCount, String dob) {
        prefs.edit().putString("STUDENT_NAME", "Asha").putString("STUDENT_DOB", dob).putInt("LOGIN_COUNT", loginCount).commit();
    }

    private Activity splash(Intent intent) {
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    /** Lets the given seconds pass and returns the name of the activity started meanwhile, or null. */
    private String startedAfter(Activity activity, int seconds) {
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(seconds));
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    private int background(Activity activity) {
        // The drawable resource that the root view's background was made from, as recorded by
        // Robolectric.
        return shadowOf(activity.findViewById(R.id.act_main).getBackground()).getCreatedFromResId();
    }

    @Test
    public void returningChildIsWelcomedAndOneMenuOpensFourSecondsAfterTheLastResume() {
        today(2026, Calendar.MARCH, 17);
        registered(4, "02-May-2020");
        // Kept as a controller so the test can pause and resume the same activity.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        Activity activity = controller.get();
        // The stored 4 was raised by one during creation.
        assertEquals(5, prefs.getInt("LOGIN_COUNT", -1));
        assertEquals("Welcome back Asha", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.kids_bk2, background(activity));
        assertNull(startedAfter(activity, 3));
        controller.pause();
        // Five seconds have passed by now, past the 4 s delay, so a timer that kept running across
        // the pause would have fired.
        assertNull(startedAfter(activity, 2));
        controller.resume();
        // After resume the full 4 s start again: nothing at 3 s, the menu at 4 s, and no second
        // start in the 20 s after.
        assertNull(startedAfter(activity, 3));
        assertEquals(MenuActivity.class.getName(), startedAfter(activity, 1));
        assertNull(startedAfter(activity, 20));
    }

    @Test
    public void unregisteredChildIsSentToRegistrationAndNoMenuIsScheduled() {
        // No preferences are seeded, so no name is stored and the registration screen starts
        // without delay.
        Activity activity = splash(null);
        assertEquals(RegistrationActivity.class.getName(), startedAfter(activity, 0));
        assertNull(startedAfter(activity, 20));
        // The count stays unwritten, so -1 comes back as the default.
        assertEquals(-1, prefs.getInt("LOGIN_COUNT", -1));
    }

    @Test
    public void justRegisteredChildGetsTheRegistrationToastOnce() {
        today(2026, Calendar.MARCH, 5);
        registered(0, "02-May-2020");
        // regResult true swaps the welcome toast for the registration one; the count still goes
        // from 0 to 1.
        Activity activity = splash(new Intent().putExtra("regResult", true));
        assertEquals(1, prefs.getInt("LOGIN_COUNT", -1));
        assertEquals("Registration successful", ShadowToast.getTextOfLatestToast());
        // This day of March gives a different background from the 17 March test.
        assertEquals(R.drawable.kids_bk5, background(activity));
        assertEquals(MenuActivity.class.getName(), startedAfter(activity, 4));
    }

    @Test
    public void birthdaySingsAndHoldsTheMenuForSixteenSeconds() {
        today(2026, Calendar.MAY, 2);
        // Created before the splash so the MediaPlayer made for the song gets a length.
        PlayedClips clips = new PlayedClips();
        registered(0, "02-May-2020");
        Activity activity = splash(new Intent().putExtra("regResult", true));
        // The birth date's day and month match today, so the birthday greeting replaces the
        // registration toast.
        assertEquals(1, prefs.getInt("LOGIN_COUNT", -1));
        assertEquals("Happy Birthday Asha!!", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.kids_hp, background(activity));
        clips.assertLast(R.raw.happy_birthday_song_en);
        // The birthday delay is 16 s: nothing after 15, the menu one second later.
        assertNull(startedAfter(activity, 15));
        assertEquals(MenuActivity.class.getName(), startedAfter(activity, 1));
    }

    @Test
    public void christmasAndNewYearGreetTheChild() {
        today(2026, Calendar.DECEMBER, 25);
        PlayedClips clips = new PlayedClips();
        registered(1, "02-May-2020");
        Activity activity = splash(null);
        assertEquals("Merry Christmas Asha!!", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.kids_xmas_bk2, background(activity));
        clips.assertLast(R.raw.xmas_wishes_en);
        assertEquals(MenuActivity.class.getName(), startedAfter(activity, 12));
        // Closed here because a second static mock of Calendar cannot be opened while the first is
        // live; today then opens a fresh one, which tearDown closes.
        calendar.close();

        today(2027, Calendar.JANUARY, 1);
        activity = splash(null);
        assertEquals("Happy New Year Asha!!", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.kids_new_year_bk1, background(activity));
        clips.assertLast(R.raw.new_year_wishes_en);
        // Preferences persist across both splashes in one test: 1 became 2 at Christmas and 3 at
        // New Year.
        assertEquals(3, prefs.getInt("LOGIN_COUNT", -1));
    }
}
