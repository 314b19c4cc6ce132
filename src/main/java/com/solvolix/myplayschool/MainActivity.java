/*
 * Launch screen that decides where the user goes next. onCreate sets a background from the day of
 * the month and bumps the stored login count for returning users. Every onResume reads the count
 * again and either sends an unregistered user to RegistrationActivity or shows one greeting,
 * checked in the order birthday, Christmas, New Year, first login, welcome, each with its own
 * background, audio and delay. After that delay a handler opens MenuActivity, and onPause cancels
 * the pending launch.
 */
package com.solvolix.myplayschool;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class MainActivity extends AppCompatActivity {

    private String LogTag = "MainActivity_Log";
    /**
     * Created on the main thread, so the delayed menu launch runs there too; onPause clears all
     * its callbacks.
     */
    private Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.activity_main );
        MPSSharedPreferences mpsSharedPreferences = new MPSSharedPreferences(this);
        int loginCount = mpsSharedPreferences.getIntVal(MPSSharedPreferences.LOGIN_COUNT);
        Log.i(LogTag, "onCreate loginCount: " + loginCount);
        // Only counts above 0 are bumped here: -1 means no registration yet, and 0 is moved to 1
        // by initPlaySchool's first greeting. Since onCreate runs before onResume, initPlaySchool
        // already sees the new count, for example 3 after a stored 2.
        if (loginCount > 0) {
            mpsSharedPreferences.updateLoginCount();
        }
        setBackground();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, so each return to this screen replays the greeting and
        // schedules the menu launch again.
        initPlaySchool();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Drops the pending menu launch; onResume schedules it again.
        handler.removeCallbacksAndMessages(null);
    }

    private void setBackground() {
        int imgVal;
        try {
            SimpleDateFormat dayFormatter = new SimpleDateFormat("dd");
            // Day of month modulo 5 picks the image. For example, the 17th gives 2 and kids_bk2.
            // The 5th, 10th and so on give 0 and kids_bk5.
            imgVal = Integer.parseInt(dayFormatter.format(Calendar.getInstance().getTime())) % 5;
            Log.i(LogTag, "setBackground to kids_bk" + imgVal);
            // Values 1 to 4 map to the images of the same number and 0 maps to the fifth. The
            // modulo never yields anything else, so the final else only repeats the first image.
            if (imgVal == 1) {
                findViewById(R.id.act_main).setBackgroundResource(R.drawable.kids_bk1);
            } else if (imgVal == 2) {
                findViewById(R.id.act_main).setBackgroundResource(R.drawable.kids_bk2);
            } else if (imgVal == 3) {
                findViewById(R.id.act_main).setBackgroundResource(R.drawable.kids_bk3);
            } else if (imgVal == 4) {
                findViewById(R.id.act_main).setBackgroundResource(R.drawable.kids_bk4);
            } else if (imgVal == 0) {
                findViewById(R.id.act_main).setBackgroundResource(R.drawable.kids_bk5);
            } else {
                findViewById(R.id.act_main).setBackgroundResource(R.drawable.kids_bk1);
            }
        } catch (Exception e) {
            // A failed parse or format falls back to the first image.
            findViewById(R.id.act_main).setBackgroundResource(R.drawable.kids_bk1);
            Log.i(LogTag, "setBackground: " + e.getMessage());
        }
    }

    private void initPlaySchool() {
        MPSSharedPreferences mpsSharedPreferences;

        try{
            mpsSharedPreferences = new MPSSharedPreferences(this);
            int loginCount = mpsSharedPreferences.getIntVal(MPSSharedPreferences.LOGIN_COUNT);
            Log.i(LogTag, "initPlaySchool loginCount: " + loginCount);
            boolean callMenu = true;
            // Default delay in milliseconds before the menu opens; the greeting branches below may
            // replace it.
            long duration = 4000L;

            // Not registered yet: go to registration unless returning from it
            if (loginCount == -1) {
                callMenu = false;
                Bundle bundle = getIntent().getExtras();
                // With no extras, registration is started and callMenu stays false, so no menu
                // launch is scheduled.
                if (bundle == null) {
                    Intent intent = new Intent(this, RegistrationActivity.class);
                    startActivity(intent);
                } else {
                    // getBoolean gives false for a missing key, so extras without regResult count
                    // as a failed registration. Either way the menu follows, after a failure
                    // toast.
                    boolean regResult = bundle.getBoolean("regResult");
                    if (regResult) {
                        callMenu = true;
                    } else {
                        Toast.makeText(MainActivity.this, R.string.reg_failed, Toast.LENGTH_SHORT).show();
                        callMenu = true;
                    }
                }
            }
            // An unregistered user skips this block, so no greeting appears on that path. The
            // branches are exclusive: a birthday that falls on a Christmas day plays only the
            // birthday song.
            if (loginCount >= 0) {
                String studentName = mpsSharedPreferences.getStringVal(MPSSharedPreferences.STUDENT_NAME);
                String xmasDay = mpsSharedPreferences.checkXmas();
                String newYearDay = mpsSharedPreferences.checkNewYear();
                if (mpsSharedPreferences.checkBirthday()) {
                    // Each special-day branch also moves a count of 0 to 1, so the next launch
                    // takes the welcome branch rather than the first-login one.
                    if (loginCount == 0) {
                        mpsSharedPreferences.updateLoginCount();
                    }
                    findViewById(R.id.act_main).setBackgroundResource(R.drawable.kids_hp);
                    new MPSAudioPlayer(this).playAudio(R.raw.happy_birthday_song_en);
                    Toast.makeText(MainActivity.this, getString(R.string.birthday_msg)+" "+ studentName+"!!", Toast.LENGTH_LONG).show();
                    // The longer delay keeps the birthday screen up for 16 seconds before the menu
                    // opens; the Christmas branch uses 12.
                    duration = 16000;
                    Log.i(LogTag, "initPlaySchool Birthday");
                } else if (xmasDay != null) {
                    if (loginCount == 0) {
                        mpsSharedPreferences.updateLoginCount();
                    }
                    if ("Day1".equalsIgnoreCase(xmasDay)) {
                        findViewById(R.id.act_main).setBackgroundResource(R.drawable.kids_xmas_bk1);
                    } else if ("Day2".equalsIgnoreCase(xmasDay)) {
                        findViewById(R.id.act_main).setBackgroundResource(R.drawable.kids_xmas_bk2);
                    }
                    new MPSAudioPlayer(this).playAudio(R.raw.xmas_wishes_en);
                    Toast.makeText(MainActivity.this, getString(R.string.xmas_msg)+" "+ studentName+"!!", Toast.LENGTH_LONG).show();
                    duration = 12000;
                    Log.i(LogTag, "initPlaySchool Xmas Days");
                } else if(newYearDay !=null) {
                    if (loginCount == 0) {
                        mpsSharedPreferences.updateLoginCount();
                    }
                    if("Day0".equalsIgnoreCase(newYearDay)){
                        // Day0 sets only a background. Day1 and Day2 add audio and a toast with a
                        // 5-second delay, and Day3 and Day4 show only the toast with 4 seconds.
                        findViewById(R.id.act_main).setBackgroundResource(R.drawable.kids_new_year_bk0);
                        duration = 4000;
                    } else if("Day1".equalsIgnoreCase(newYearDay)){
                        findViewById(R.id.act_main).setBackgroundResource(R.drawable.kids_new_year_bk1);
                        new MPSAudioPlayer(this).playAudio(R.raw.new_year_wishes_en);
                        Toast.makeText(MainActivity.this, getString(R.string.new_year_msg)+" "+ studentName+"!!", Toast.LENGTH_LONG).show();
                        duration = 5000;
                    } else if("Day2".equalsIgnoreCase(newYearDay)){
                        findViewById(R.id.act_main).setBackgroundResource(R.drawable.kids_new_year_bk2);
                        new MPSAudioPlayer(this).playAudio(R.raw.new_year_wishes_en);
                        Toast.makeText(MainActivity.this, getString(R.string.new_year_msg)+" "+ studentName+"!!", Toast.LENGTH_LONG).show();
                        duration = 5000;
                    } else if("Day3".equalsIgnoreCase(newYearDay)){
                        findViewById(R.id.act_main).setBackgroundResource(R.drawable.kids_new_year_bk1);
                        Toast.makeText(MainActivity.this, getString(R.string.new_year_msg)+" "+ studentName+"!!", Toast.LENGTH_LONG).show();
                        duration = 4000;
                    } else if("Day4".equalsIgnoreCase(newYearDay)){
                        findViewById(R.id.act_main).setBackgroundResource(R.drawable.kids_new_year_bk2);
                        Toast.makeText(MainActivity.this, getString(R.string.new_year_msg)+" "+ studentName+"!!", Toast.LENGTH_LONG).show();
                        duration = 4000;
                    }
                    Log.i(LogTag, "initPlaySchool New Year Days");
                } else if(loginCount==0) {
                        // First greeting after registration: the count becomes 1, and the toast
                        // reflects regResult from the extras, if there are any.
                        mpsSharedPreferences.updateLoginCount();
                        Bundle bundle = getIntent().getExtras();
                    if(bundle!=null){
                        if (bundle.getBoolean("regResult")) {
                            Toast.makeText(MainActivity.this, R.string.reg_succeed, Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(MainActivity.this, R.string.reg_failed, Toast.LENGTH_SHORT).show();
                        }
                    }
                    duration = 4000;
                } else if (loginCount > 0) {
                    Toast.makeText(MainActivity.this, getString(R.string.welcome_msg) +" "+ studentName, Toast.LENGTH_LONG).show();
                    duration = 4000;
                }
            }
            // callMenu is false only when an unregistered user was just sent to registration
            // without extras.
            if (callMenu) {
                proceedToMenu(duration);
            }
        } catch (Exception e){
            // An exception skips the menu launch entirely and leaves this screen shown.
            Log.i(LogTag, "initPlaySchool: " + e.getMessage());
        }
    }

    /**
     * Schedules one MenuActivity launch after duration milliseconds, for example 16000 on a
     * birthday. Each resume adds a new one, and only onPause removes earlier ones.
     */
    private void proceedToMenu(long duration) {
        // onPause removes this callback, so the menu opens only if this screen is still shown
        // after the delay.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(MainActivity.this, MenuActivity.class);
                startActivity(intent);
            }
        }, duration);
    }
}
