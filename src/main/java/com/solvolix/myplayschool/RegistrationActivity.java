/*
 * Collects a name and a date of birth, saves them through MPSSharedPreferences and moves on to
 * MainActivity. onStart sends a user with a saved login count above 0 straight to MainActivity.
 * onDateSet receives the picked date and stores it in two formats in fields. onSubmitBtnClick then
 * checks the name, checks that a date was picked and checks that the date is not in the future
 * before saving.
 */
package com.solvolix.myplayschool;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class RegistrationActivity extends AppCompatActivity implements DatePickerDialog.OnDateSetListener {

    private String LogTag = "RegistrationActivity_Log";

    private EditText reg_name_et;
    private TextView reg_dob_tv;

    private ImageButton reg_calendar_btn, reg_submit_btn;

    /**
     * dd-MMM-yyyy is the saved form and yyyyMMdd the compared form. Read as an 8-digit number, the
     * compared form sorts in calendar order because year, month and day come in that order. Both
     * use the default locale, so month names in the saved form follow it.
     */
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MMM-yyyy");
    private SimpleDateFormat compareDateFormat = new SimpleDateFormat("yyyyMMdd");

    /**
     * Both stay null until a date is picked. onSubmitBtnClick tests only formattedGivenDateString,
     * which is enough because onDateSet sets the two together.
     */
    private String formattedGivenDateString, compareGivenDateString;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration);

        reg_name_et = findViewById(R.id.reg_name_et);
        reg_dob_tv = findViewById(R.id.reg_dob_tv);

        reg_calendar_btn = findViewById(R.id.reg_calendar_btn);
        reg_submit_btn = findViewById(R.id.reg_submit_btn);

        // The blink animation runs on the submit button from the moment the activity is created.
        Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.xml.mps_blink_animation);

        reg_submit_btn.startAnimation(animation);
    }

    @Override
    protected void onStart() {
        super.onStart();
        MPSSharedPreferences mpsSharedPreferences = new MPSSharedPreferences(this);

        int loginCount = mpsSharedPreferences.getIntVal(MPSSharedPreferences.LOGIN_COUNT);
        Log.i(LogTag, "onStart loginCount: "+loginCount);

        // A saved count above 0 means registration is done, so MainActivity starts and this
        // activity finishes, leaving the back stack.
        if(loginCount > 0){
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
            finish();
        }
    }

    public void onCalendarBtnClick(View view) {
        try {
            MPSDatePickerFragment mpsDatePickerFragment = new MPSDatePickerFragment();
            // The tag is the resource id written as decimal text, not the string's content.
            mpsDatePickerFragment.show(getSupportFragmentManager(), String.valueOf(R.string.reg_dob_hint));
        }
        catch (Exception e) {
            Log.i(LogTag, "onCalendarBtnClick: "+e.getMessage());
        }
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
        try {
            // getInstance starts from the current moment and only year, month and day are
            // replaced; the time of day stays, but none of the formats used shows it.
            Calendar givenDateCalendar = Calendar.getInstance();
            givenDateCalendar.set(Calendar.YEAR, year);
            // month is zero-based both in the DatePicker callback and in Calendar.MONTH, so it
            // passes through unchanged.
            givenDateCalendar.set(Calendar.MONTH, month);
            givenDateCalendar.set(Calendar.DAY_OF_MONTH, day);
            //set given dateCalendar to given date text view.
            String givenDateString = DateFormat.getDateInstance(DateFormat.MEDIUM).format(givenDateCalendar.getTime());

            // The two field formats are kept for submit, while the text view shows the locale's
            // medium date style.
            formattedGivenDateString = simpleDateFormat.format(givenDateCalendar.getTime());
            compareGivenDateString = compareDateFormat.format(givenDateCalendar.getTime());
            reg_dob_tv.setText(givenDateString);
        }
        catch (Exception e) {
            Log.i(LogTag, "onDateSet: "+e.getMessage());
        }

    }

    public void onSubmitBtnClick(View view) {
        try {
            String regName = reg_name_et.getText().toString();
            // The registration date is the moment of submit, in the same format as the saved birth
            // date.
            String regDateOn = simpleDateFormat.format(Calendar.getInstance().getTime());
            String compareCurrentDateString = compareDateFormat.format(Calendar.getInstance().getTime());

            // getText().toString() gives "" for an empty field, so the empty test is the one that
            // catches a missing name. A name of spaces alone is not empty and passes.
            if(regName == null || "".equalsIgnoreCase(regName)){
                Toast toast = Toast.makeText(this,R.string.reg_name_null,Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
            else {
                if(formattedGivenDateString == null){
                    Toast toast = Toast.makeText(this,R.string.reg_dob_null,Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
                else if(Integer.parseInt(compareCurrentDateString) < Integer.parseInt(compareGivenDateString)){
                    Toast toast = Toast.makeText(this,R.string.reg_future_dob,Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
                else {
                    MPSSharedPreferences mpsSharedPreferences = new MPSSharedPreferences(this);
                    // The save result is forwarded to MainActivity as an extra and not checked
                    // here. This activity is not finished, but its next onStart redirects and
                    // finishes it if the saved login count is above 0 by then.
                    boolean regResult = mpsSharedPreferences.saveRegistrationData(regName, formattedGivenDateString, regDateOn);
                    Intent intent = new Intent(this, MainActivity.class);
                    intent.putExtra("regResult", regResult);
                    startActivity(intent);
                }
            }

        }
        catch (Exception e) {
            Log.i(LogTag, "onSubmitBtnClick: "+e.getMessage());
        }
    }
}
