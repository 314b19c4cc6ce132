/*
 * Checks RegistrationActivity: its date picker, its checks on name and date of birth, what a valid
 * form stores, and the hand-off to MainActivity. A valid submit writes the name, the birth date,
 * the registration date and a login count of zero to the shared preferences and starts
 * MainActivity with regResult set. A refused submit leaves the preferences untouched, and a child
 * with a stored login count is forwarded at once.
 */
package com.solvolix.myplayschool;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

@RunWith(RobolectricTestRunner.class)
public class RegistrationTest {
    private final SharedPreferences prefs = RuntimeEnvironment.getApplication()
            .getSharedPreferences(MPSSharedPreferences.SHARED_PREFS_FILE, Context.MODE_PRIVATE);

    private RegistrationActivity open() {
        return Robolectric.buildActivity(RegistrationActivity.class).setup().get();
    }

    @Test
    public void pickedDateAndNameAreSavedAndTheSplashOpens() {
        RegistrationActivity activity = open();
        // The picker opens preset to today, which the three assertions below check field by field.
        activity.findViewById(R.id.reg_calendar_btn).performClick();
        shadowOf(getMainLooper()).idle();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar now = Calendar.getInstance();
        assertEquals(now.get(Calendar.YEAR), dialog.getDatePicker().getYear());
        assertEquals(now.get(Calendar.MONTH), dialog.getDatePicker().getMonth());
        assertEquals(now.get(Calendar.DAY_OF_MONTH), dialog.getDatePicker().getDayOfMonth());
        // Calendar counts months from zero, so MAY is 4.
        dialog.updateDate(2020, Calendar.MAY, 2);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        // The label uses the default locale's medium date style, while the stored value below uses
        // a fixed pattern.
        String shown = DateFormat.getDateInstance(DateFormat.MEDIUM).format(new GregorianCalendar(2020, Calendar.MAY, 2).getTime());
        assertEquals(shown, ((TextView) activity.findViewById(R.id.reg_dob_tv)).getText().toString());

        ((EditText) activity.findViewById(R.id.reg_name_et)).setText("Asha");
        activity.findViewById(R.id.reg_submit_btn).performClick();
        assertEquals("Asha", prefs.getString("STUDENT_NAME", null));
        // The stored form is dd-MMM-yyyy, so 2 May 2020 becomes "02-May-2020".
        assertEquals("02-May-2020", prefs.getString("STUDENT_DOB", null));
        // The registration date is the day the test runs, in the same pattern.
        assertEquals(new SimpleDateFormat("dd-MMM-yyyy").format(new Date()), prefs.getString("REGISTRATION_DATE", null));
        assertEquals(0, prefs.getInt("LOGIN_COUNT", -1));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // regResult tells the splash that registration has just finished.
        assertTrue(next.getBooleanExtra("regResult", false));
    }

    @Test
    public void emptyNameMissingDateAndFutureDateAreEachRefused() {
        RegistrationActivity activity = open();
        View submit = activity.findViewById(R.id.reg_submit_btn);
        submit.performClick();
        assertEquals("Please enter the child's name", ShadowToast.getTextOfLatestToast());

        ((EditText) activity.findViewById(R.id.reg_name_et)).setText("Asha");
        submit.performClick();
        assertEquals("Please pick the date of birth", ShadowToast.getTextOfLatestToast());

        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        // onDateSet is called directly, with no picker view, to set a date one day after today.
        activity.onDateSet(null, tomorrow.get(Calendar.YEAR), tomorrow.get(Calendar.MONTH), tomorrow.get(Calendar.DAY_OF_MONTH));
        submit.performClick();
        assertEquals("The date of birth cannot be in the future", ShadowToast.getTextOfLatestToast());

        assertNull(prefs.getString("STUDENT_NAME", null));
        // -1 is the default here, proving that no login count was written.
        assertEquals(-1, prefs.getInt("LOGIN_COUNT", -1));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void registeredChildIsHandedOnToTheSplash() {
        // With a stored count of 2, opening the screen starts MainActivity and finishes without
        // waiting for input.
        prefs.edit().putInt("LOGIN_COUNT", 2).commit();
        RegistrationActivity activity = open();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
