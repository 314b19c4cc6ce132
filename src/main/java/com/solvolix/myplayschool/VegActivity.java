/*
 * Shows a grid of vegetables and names each one aloud when it is tapped. onCreate sets one or two
 * columns from the display width, then pairs three parallel arrays by index into MPSItemModel
 * entries in vegsList, which backs the grid's adapter. onItemClick reads the tapped position from
 * that list, scrolls the grid to it and plays the matching audio through the activity's single
 * MPSAudioPlayer.
 */
package com.solvolix.myplayschool;

import android.graphics.Point;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

public class VegActivity extends AppCompatActivity implements AdapterView.OnItemClickListener {

    /**
     * Tag for every Log.i call in this activity, failures included.
     */
    private String LogTag = "VegActivity_Log";
    private GridView veg_grid;
    private MPSCustomAdapter customAdapter;
    /**
     * One player per activity, shared by every tap.
     */
    private MPSAudioPlayer audioPlayer;

    //region List of Items
    private String[] names = {"Onion", "Potato", "Carrot", "Cucumber", "Beetroot",
            "Garlic", "Ginger", "tomato", "Green Peas", "Cauliflower",
            "Capsicum", "Cabbage", "Corn", "Okra", "Pumpkin",
            "Eggplant", "Broccoli", "Bottle Gourd", "Bitter Gourd", "Coriander",
            "Spinach"};

    /**
     * names, buttonImages and audio are matched by index and each hold 21 entries; entry i of each
     * must describe the same vegetable, and this order is the grid order.
     */
    private int[] buttonImages = {R.drawable.veg_onion_btn, R.drawable.veg_potato_btn, R.drawable.veg_carrot_btn,
            R.drawable.veg_cucumber_btn, R.drawable.veg_beetroot_btn, R.drawable.veg_garlic_btn,
            R.drawable.veg_ginger_btn, R.drawable.veg_tomato_btn, R.drawable.veg_green_peas_btn,
            R.drawable.veg_cauliflower_btn, R.drawable.veg_capsicum_btn, R.drawable.veg_cabbage_btn,
            R.drawable.veg_corn_btn, R.drawable.veg_okra_btn, R.drawable.veg_pumpkin_btn,
            R.drawable.veg_eggplant_btn, R.drawable.veg_broccoli_btn, R.drawable.veg_bottle_gourd_btn,
            R.drawable.veg_bitter_gourd_btn, R.drawable.veg_coriander_btn, R.drawable.veg_spinach_btn};

    /**
     * Audio resource for the vegetable at the same index.
     */
    private int[] audio = {R.raw.veg_onion_en, R.raw.veg_potato_en, R.raw.veg_carrot_en,
            R.raw.veg_cucumber_en, R.raw.veg_beetroot_en, R.raw.veg_garlic_en,
            R.raw.veg_ginger_en, R.raw.veg_tomato_en, R.raw.veg_green_peas_en,
            R.raw.veg_cauliflower_en, R.raw.veg_capsicum_en, R.raw.veg_cabbage_en,
            R.raw.veg_corn_en, R.raw.veg_okra_en, R.raw.veg_pumpkin_en,
            R.raw.veg_eggplant_en, R.raw.veg_broccoli_en, R.raw.veg_bottle_gourd_en,
            R.raw.veg_bitter_gourd_en, R.raw.veg_coriander_eg, R.raw.veg_spinach_en};
    //endregion

    private List<MPSItemModel> vegsList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_veg);

        audioPlayer = new MPSAudioPlayer(this);
        veg_grid = findViewById(R.id.veg_grid);

        try {
            Display display = getWindowManager().getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            int width = size.x;
            int height = size.y;

            Log.i(LogTag, "Width: " + width);
            Log.i(LogTag, "Height: " + height);

            // Width is in pixels: 1440 gives two columns, while 1080 or exactly 1200 gives one,
            // because the comparison is strictly greater than 1200.
            if (width > 1200) {
                veg_grid.setNumColumns(2);
            } else {
                veg_grid.setNumColumns(1);
            }
        } catch (Exception e) {
            // Only the column count is lost on failure; the grid is still built in the next try.
            Log.i(LogTag, "Error while setting No of Columns in GridView for veg: " + e.getMessage());
        }

        try {
            Log.i(LogTag, "Generating GridView for veg count: " + names.length);

            // Bounded by names.length, so a shorter buttonImages or audio array throws here; the
            // catch logs it and leaves the grid without an adapter or listener.
            for (int i = 0; i < names.length; i++) {
                // -1 fills the model's display-image slot; onItemClick here never reads it,
                // because a tap only plays audio.
                MPSItemModel itemModel = new MPSItemModel(names[i], buttonImages[i], -1, audio[i]);
                vegsList.add(itemModel);
            }

            // The adapter wraps vegsList itself, so grid positions equal list indices.
            customAdapter = new MPSCustomAdapter(vegsList, VegActivity.this, View.GONE);
            veg_grid.setAdapter(customAdapter);
            veg_grid.setOnItemClickListener(this);
        } catch (Exception e) {
            Log.i(LogTag, "Error while generating GridView for veg: " + e.getMessage());
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

        try {
            // A tapped position outside vegsList throws and is only logged, and nothing plays.
            int audio = vegsList.get(position).getItemAudio();

            veg_grid.smoothScrollToPosition(position);

            audioPlayer.playAudio(audio);
        } catch (Exception e) {
            Log.i(LogTag, "Error while handling onItemClick for veg: " + e.getMessage());
        }
    }
}
