/*
 * Opens a date picker dialog preset to today's date from the device calendar and reports the
 * chosen date to the hosting activity.
 */
package com.solvolix.myplayschool;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import java.util.Calendar;

public class MPSDatePickerFragment extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        final Calendar calendar = Calendar.getInstance();

        // Calendar.MONTH is zero-based, which is what DatePickerDialog expects. The host activity
        // must implement OnDateSetListener, or the cast below throws ClassCastException.
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        //Define DatePickerDialog
        return new DatePickerDialog(getActivity(), (DatePickerDialog.OnDateSetListener) getActivity(),
                                        year, month, day);
    }
}
