/*
 * Builds a non-cancelable rate-me alert with an image view. Its positive button records the rating
 * in shared preferences and opens the app's store listing, and its negative button just closes it.
 */
package com.solvolix.myplayschool;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialogFragment;

public class MPSRateMeDialog extends AppCompatDialogFragment {
    private String LogTag = "MPSRateMeDialog_Log";

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog;
        try{
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle(R.string.rate_me_title)
                    .setMessage(R.string.rate_me_msg)
                    .setPositiveButton(R.string.rate_now_btn_text, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            Log.i(LogTag,"onCreateDialog Rate Now : "+getActivity().getApplicationContext().getPackageName());
                            try{
                                // The rating is saved before the store is opened, so it stays
                                // recorded even when the market intent throws and the web fallback
                                // runs.
                                MPSSharedPreferences mpsSharedPreferences = new MPSSharedPreferences(getActivity().getApplicationContext());
                                mpsSharedPreferences.saveRating();
                                MPSRateMeDialog.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getActivity().getApplicationContext().getPackageName())));
                            } catch (Exception anfe){
                                // No market app available: fall back to the web store page
                                MPSRateMeDialog.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getActivity().getApplicationContext().getPackageName())));
                            }
                        }
                    })
                    .setNegativeButton(R.string.rate_later_btn_text, null);
            // The image is set as the dialog's custom view, shown below the title and message.
            ImageView image = new ImageView(getActivity());
            image.setImageResource(R.drawable.rate_me);
            builder.setView(image);
            dialog = builder.create();
            // Fragment-level setCancelable(false) blocks dismissal by the back button, and the
            // dialog-level call blocks outside taps, so only the two buttons close it.
            setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            Log.i(LogTag,"onCreateDialog Done");
        } catch (Exception e){
            // Any exception while building leaves the result null and only logs the message.
            dialog=null;
            Log.i(LogTag,"onCreateDialog Err: "+e.getMessage());
        }
        return dialog;
    }
}
