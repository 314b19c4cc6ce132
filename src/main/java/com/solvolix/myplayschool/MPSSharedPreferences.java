/*
 * Keeps the app's registration data, login counter and rating flag in one private preferences
 * file. It also answers date questions for the greeting logic by comparing today's formatted date
 * with the stored birth date and with fixed holiday strings. The preferences object and its editor
 * are static, so every constructor call replaces them for all instances, and writes from any
 * instance go through that shared editor. Each method catches its own exceptions, logs them and
 * returns a default instead: false, null or -1.
 */
package com.solvolix.myplayschool;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class MPSSharedPreferences {

    private String LogTag = "MPSSharedPreferences_Log";
    public static final String SHARED_PREFS_FILE = "com.solvolix.myplayschool_preferences";
    public static final String STUDENT_NAME = "STUDENT_NAME";
    public static final String STUDENT_DOB = "STUDENT_DOB";
    public static final String REGISTRATION_DATE = "REGISTRATION_DATE";
    public static final String LOGIN_COUNT = "LOGIN_COUNT";
    public static final String RATE_ME = "RATE_ME";
    private static SharedPreferences sharedPreferences;
    private static SharedPreferences.Editor editor;

    public MPSSharedPreferences(Context context){
        sharedPreferences = context.getSharedPreferences(SHARED_PREFS_FILE, Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
    }

    public boolean saveRegistrationData(String studentName,String studentDOB, String registrationDate){
        boolean status;
        try{
            editor.putString(STUDENT_NAME,studentName);
            editor.putString(STUDENT_DOB,studentDOB);
            editor.putString(REGISTRATION_DATE,registrationDate);
            // Registration resets the counter to 0, which callers use to tell a registered user
            // from one with no record, for whom getIntVal gives -1.
            editor.putInt(LOGIN_COUNT,0);
            editor.apply();
            status=true;
        } catch(Exception e){
            status=false;
            Log.i(LogTag,"saveRegistrationData: "+e.getMessage());
        }
        return status;
    }

    public void saveRating() {
        try{
            editor.putString(RATE_ME,"Done");
            editor.apply();
        } catch(Exception e){
            Log.i(LogTag,"saveRating: "+e.getMessage());
        }
    }

    public String getStringVal(String key){
        String output;
        try{
            // A missing key, or a read that throws, gives null.
            output=sharedPreferences.getString(key,null);
        } catch (Exception e){
            output=null;
            Log.i(LogTag,"getStringVal: "+e.getMessage());
        }
        return output;
    }

    public int getIntVal(String key){
        int output;
        try{
            // A missing key gives -1, and so does a read that throws, such as for a key stored
            // with another type.
            output=sharedPreferences.getInt(key,-1);
        } catch (Exception e){
            output=-1;
            Log.i(LogTag,"getIntVal: "+e.getMessage());
        }
        return output;
    }

    public void updateLoginCount(){
        try{
            // Read-modify-write through getIntVal: a count of 3 becomes 4, and a missing key, read
            // as -1, becomes 0.
            editor.putInt(LOGIN_COUNT,getIntVal(LOGIN_COUNT)+1);
            editor.apply();
        } catch (Exception e){
            Log.i(LogTag,"updateLoginCount: "+e.getMessage());
        }
    }

    public boolean checkBirthday() {
        boolean isBirthday;
        try{
            String studentDOB = getStringVal(STUDENT_DOB);
            if(studentDOB==null){
                return false;
            }
            // DOB is stored as dd-MMM-yyyy; swap its year for the current one
            SimpleDateFormat yearFormatter = new SimpleDateFormat("yyyy");
            // The first seven characters are the day, dash, month abbreviation and dash. Appending
            // the current four-digit year rebuilds the birthday in this year, which matches
            // today's full date only on the birthday's day and month. A value shorter than seven
            // characters throws, and the method returns false.
            String actBirthdayDate = studentDOB.substring(0,7)+yearFormatter.format(Calendar.getInstance().getTime());
            SimpleDateFormat dateFormatter = new SimpleDateFormat("dd-MMM-yyyy");
            return actBirthdayDate.equalsIgnoreCase(dateFormatter.format(Calendar.getInstance().getTime()));
        } catch (Exception e){
            isBirthday = false;
            Log.i(LogTag,"checkBirthday: "+e.getMessage());
        }
        return isBirthday;
    }

    public String checkXmas(){
        String xmasDay;
        String todaysDate;
        try{
            SimpleDateFormat formatterOut = new SimpleDateFormat("dd-MMM");
            todaysDate = formatterOut.format(Calendar.getInstance().getTime());
            // The three strings in this test yield Day1 and the six in the next yield Day2; every
            // other day gives null. The ignore-case compare tolerates a different capitalisation
            // of the month abbreviation.
            if(todaysDate.equalsIgnoreCase("22-Dec") || todaysDate.equalsIgnoreCase("23-Dec") || todaysDate.equalsIgnoreCase("24-Dec")){
                xmasDay="Day1";
            } else if(todaysDate.equalsIgnoreCase("25-Dec") || todaysDate.equalsIgnoreCase("26-Dec") || todaysDate.equalsIgnoreCase("27-Dec") || todaysDate.equalsIgnoreCase("28-Dec") || todaysDate.equalsIgnoreCase("29-Dec") || todaysDate.equalsIgnoreCase("30-Dec")){
                xmasDay="Day2";
            } else{
                xmasDay=null;
            }
        } catch (Exception e){
            xmasDay=null;
            Log.i(LogTag,"checkXmas: "+e.getMessage());
        }
        return xmasDay;
    }

    public String checkNewYear(){
        String newYearDay;
        String todaysDate;
        try{
            SimpleDateFormat formatterOut = new SimpleDateFormat("dd-MMM");
            // Preset so that a day matching none of the five strings below returns null.
            newYearDay=null;
            todaysDate = formatterOut.format(Calendar.getInstance().getTime());
            if(todaysDate.equalsIgnoreCase("31-Dec")){
                newYearDay="Day0";
            } else if(todaysDate.equalsIgnoreCase("01-Jan")){
                newYearDay="Day1";
            } else if(todaysDate.equalsIgnoreCase("02-Jan")){
                newYearDay="Day2";
            } else if(todaysDate.equalsIgnoreCase("03-Jan")){
                newYearDay="Day3";
            } else if(todaysDate.equalsIgnoreCase("04-Jan")){
                newYearDay="Day4";
            }
        } catch (Exception e){
            newYearDay=null;
            Log.i(LogTag,"checkNewYear: "+e.getMessage());
        }
        return newYearDay;
    }
}
