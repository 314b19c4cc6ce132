/*
 * Shows the home menu of nine image buttons, each opening one topic screen, and on some launches
 * asks for a Play review. onCreate makes this activity the click listener of every button, so
 * onClick dispatches by view id to the matching activity. It reads the saved login count and
 * rate-me flag. When the count is a multiple of 3 it requests an in-app review flow and launches
 * it once that request completes; if setting this up throws, it falls back to MPSRateMeDialog. A
 * back callback closes this task's whole activity stack.
 */
package com.solvolix.myplayschool;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.play.core.tasks.OnCompleteListener;
import com.google.android.play.core.tasks.Task;

public class MenuActivity extends AppCompatActivity implements View.OnClickListener {

    private String LogTag = "MenuActivity_Log";
    /**
     * Set only in the review branch of onCreate; reviewInfo is filled later from the completed
     * request, so it stays null until then.
     */
    ReviewManager reviewManager;
    ReviewInfo reviewInfo;

    private ImageButton menu_colour_btn, menu_number_btn, menu_veg_btn, menu_fruit_btn, menu_animal_btn, menu_bird_btn, menu_shape_btn, menu_vehicle_btn, menu_nursery_rhymes_btn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu);

        menu_colour_btn = findViewById(R.id.menu_colour_btn);
        menu_colour_btn.setOnClickListener(this);

        menu_number_btn = findViewById(R.id.menu_number_btn);
        menu_number_btn.setOnClickListener(this);

        menu_veg_btn = findViewById(R.id.menu_veg_btn);
        menu_veg_btn.setOnClickListener(this);

        menu_fruit_btn = findViewById(R.id.menu_fruit_btn);
        menu_fruit_btn.setOnClickListener(this);

        menu_animal_btn = findViewById(R.id.menu_animal_btn);
        menu_animal_btn.setOnClickListener(this);

        menu_bird_btn = findViewById(R.id.menu_bird_btn);
        menu_bird_btn.setOnClickListener(this);

        menu_shape_btn = findViewById(R.id.menu_shape_btn);
        menu_shape_btn.setOnClickListener(this);

        menu_vehicle_btn = findViewById(R.id.menu_vehicle_btn);
        menu_vehicle_btn.setOnClickListener(this);

        menu_nursery_rhymes_btn = findViewById(R.id.menu_nursery_rhymes_btn);
        menu_nursery_rhymes_btn.setOnClickListener(this);

        // The login count and rate-me flag are read once per onCreate, so a changed count only
        // takes effect when the activity is created again.
        MPSSharedPreferences mpsSharedPreferences = new MPSSharedPreferences(this);

        int loginCount = mpsSharedPreferences.getIntVal(MPSSharedPreferences.LOGIN_COUNT);
        Log.i(LogTag, "onCreate loginCount: "+loginCount);

        String rateMe = mpsSharedPreferences.getStringVal(MPSSharedPreferences.RATE_ME);
        Log.i(LogTag, "onCreate rateMe: "+rateMe);

        try {
            // Zero also passes this test: counts 0, 3 and 6 start a review request, while 1, 2 and
            // 4 skip it.
            if(loginCount % 3 == 0){
                reviewManager = ReviewManagerFactory.create(this);
                // requestReviewFlow returns at once, and its result arrives in the listener below,
                // so the flow cannot be launched on this line.
                Task<ReviewInfo> request = reviewManager.requestReviewFlow();
                request.addOnCompleteListener(new OnCompleteListener<ReviewInfo>() {
                    @Override
                    public void onComplete(Task<ReviewInfo> task) {
                        // A failed request does nothing here. The catch below only sees exceptions
                        // thrown while setting up the request, not task failures.
                        if (task.isSuccessful()){
                            // Getting ReviewInfo object
                            reviewInfo = task.getResult();

                            if(reviewInfo != null){
                                reviewManager.launchReviewFlow(MenuActivity.this, reviewInfo);
                            }
                        }
                    }
                });
            }
        } catch (Exception e) {
            Log.i(LogTag, "Error to capture review: "+e.getMessage());
            // The fallback dialog needs at least 3 logins and a rate-me value other than "Done" in
            // any letter case. A null rateMe also passes, because equalsIgnoreCase on the literal
            // returns false for null.
            if(loginCount >= 3){
                if(!"Done".equalsIgnoreCase(rateMe)){
                    MPSRateMeDialog mpsRateMeDialog = new MPSRateMeDialog();
                    mpsRateMeDialog.show(getSupportFragmentManager(), null);
                }
            }
        }

        try {
            // Back closes this menu together with the screens beneath it, so it leaves the app
            // instead of going back to the splash screen.
            OnBackPressedCallback callback = new OnBackPressedCallback(true) {
                @Override
                public void handleOnBackPressed() {
                    Log.i(LogTag, "OnBackPressedCallback");
                    finishAffinity();
                }
            };
            // Registered with this activity as lifecycle owner, so the callback is active only
            // while the activity is at least started and is removed when it is destroyed.
            this.getOnBackPressedDispatcher().addCallback(this, callback);
        }
        catch (Exception e) {
            Log.i(LogTag, "Error OnBackPressedCallback: "+e.getMessage());
        }
    }


    @Override
    public void onClick(View view) {
        try {
            // Each case starts a new activity on top of this menu without finishing it. An id not
            // listed here is only logged.
            switch (view.getId()){
                case R.id.menu_colour_btn:
                    startActivity(new Intent(this, ColourActivity.class));
                    break;
                case R.id.menu_number_btn:
                    startActivity(new Intent(this, NumberActivity.class));
                    break;
                case R.id.menu_veg_btn:
                    startActivity(new Intent(this, VegActivity.class));
                    break;
                case R.id.menu_fruit_btn:
                    startActivity(new Intent(this, FruitActivity.class));
                    break;
                case R.id.menu_animal_btn:
                    startActivity(new Intent(this, AnimalActivity.class));
                    break;
                case R.id.menu_bird_btn:
                    startActivity(new Intent(this, BirdActivity.class));
                    break;
                case R.id.menu_shape_btn:
                    startActivity(new Intent(this, ShapeActivity.class));
                    break;
                case R.id.menu_vehicle_btn:
                    startActivity(new Intent(this, VehicleActivity.class));
                    break;
                case R.id.menu_nursery_rhymes_btn:
                    startActivity(new Intent(this, NurseryRhymeActivity.class));
                    break;
                default:
                    Log.i(LogTag, "onClick: handling is not defined"+view.getId());
                    break;
            }
        }
        catch (Exception e) {
            Log.i(LogTag, "onClick: "+e.getMessage());
        }

    }
}
