/*
 * Shows the numbers one to ten as a grid of picture buttons; tapping one shows its large picture
 * and plays its spoken name. onCreate zips four parallel arrays into MPSItemModel entries, hands
 * the list to MPSCustomAdapter and registers itself as the grid's item listener. onItemClick then
 * reads the tapped entry back by position.
 */
package com.solvolix.myplayschool;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

public class NumberActivity extends AppCompatActivity implements AdapterView.OnItemClickListener {

    private String LogTag = "numberActivity_Log";
    private ImageView number_display_img_iv;
    private RelativeLayout number_relative_layout;
    private GridView number_grid;
    /**
     * names, buttonImages, displayImages and audio pair by index, and onCreate indexes the last
     * three by names.length. All four must keep the same length and order; a shorter array throws
     * inside the try, and the grid is then left without an adapter.
     */
    private String[] names = {"One","Two", "Three", "Four", "Five", "Six", "Seven", "Eight", "Nine", "Ten"};
    private int[] buttonImages = {R.drawable.number_one_btn, R.drawable.number_two_btn, R.drawable.number_three_btn, R.drawable.number_four_btn, R.drawable.number_five_btn, R.drawable.number_six_btn, R.drawable.number_seven_btn, R.drawable.number_eight_btn, R.drawable.number_nine_btn, R.drawable.number_ten_btn};
    private int[] displayImages = {R.drawable.number_one_display, R.drawable.number_two_display, R.drawable.number_three_display, R.drawable.number_four_display, R.drawable.number_five_display, R.drawable.number_six_display, R.drawable.number_seven_display, R.drawable.number_eight_display, R.drawable.number_nine_display, R.drawable.number_ten_display};
    private int[] audio = {R.raw.number_one_en, R.raw.number_two_en, R.raw.number_three_en, R.raw.number_four_en, R.raw.number_five_en, R.raw.number_six_en, R.raw.number_seven_en, R.raw.number_eight_en, R.raw.number_nine_en, R.raw.number_ten_en};
    /**
     * The adapter and the click handler share this list, so list position i is grid position i.
     */
    private List<MPSItemModel> numbersList = new ArrayList<MPSItemModel>();
    private MPSCustomAdapter customAdapter;
    private MPSAudioPlayer audioPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_number);

        // Created before the grid is filled so onItemClick can play sounds. One player serves
        // every tap.
        audioPlayer = new MPSAudioPlayer(this);

        number_relative_layout = findViewById(R.id.number_relative_layout);
        number_grid = findViewById(R.id.number_grid);
        number_display_img_iv = findViewById(R.id.number_display_img);

        try {
            Log.i(LogTag, "Generating GridView for number count: "+names.length);
            for(int i=0; i<names.length; i++){
                MPSItemModel mpsItemModel = new MPSItemModel(names[i], buttonImages[i], displayImages[i], audio[i]);
                numbersList.add(mpsItemModel);
            }

            // Passes View.GONE as the third argument, the same value NurseryRhymeActivity passes
            // to this adapter.
            customAdapter = new MPSCustomAdapter(numbersList,this, View.GONE);
            number_grid.setAdapter(customAdapter);
            number_grid.setOnItemClickListener(this);
        } catch (Exception e) {
            Log.i(LogTag, "Error while generating GridView for number: "+e.getMessage());
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            String itemName = numbersList.get(position).getItemName();
            int itemAudio = numbersList.get(position).getItemAudio();
            int itemDisplayImage = numbersList.get(position).getItemDisplayImage();
            // Scrolls the tapped cell fully into view before the display image and the audio
            // change.
            number_grid.smoothScrollToPosition(position);
            number_display_img_iv.setImageResource(itemDisplayImage);
            audioPlayer.playAudio(itemAudio);
        }
        catch (Exception e) {
            Log.i(LogTag, "Error while handling onItemClick for number: "+e.getMessage());
        }
    }
}
