/*
 * Shows a grid of fruit picture buttons and plays the audio clip linked to the tapped fruit.
 * onCreate joins three parallel arrays of names, button drawables and raw audio IDs by index into
 * MPSItemModel objects. It then chooses one or two columns from the screen width and binds the
 * list through MPSCustomAdapter with names hidden. onItemClick reads the audio ID at the tapped
 * position from the same fruitsList and hands it to the MPSAudioPlayer created in onCreate.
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

public class FruitActivity extends AppCompatActivity implements AdapterView.OnItemClickListener {

    // Layout Variables
    private GridView fruit_grid;

    // Audio Variables
    private MPSAudioPlayer audioPlayer;

    // GridView Item Variables
    private List<MPSItemModel> fruitsList;
    /**
     * The three arrays line up by index, one entry per fruit, so inserting a fruit means inserting
     * its name, button drawable and audio ID at the same position in each.
     */
    private String[] names;
    private int[] buttonImages;
    private int[] audio;

    // GridView Adapter Variables
    private MPSCustomAdapter customAdapter;

    // Other Variables
    private String LogTag = "FruitActivity_Log";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fruit);

        //Instantiate audioPlayer
        audioPlayer = new MPSAudioPlayer(this);

        //Hook layout elements
        fruit_grid = findViewById(R.id.fruit_grid);

        //Create items in the gridView
        fruitsList = new ArrayList<>();
        names = new String[]{"Apple", "Orange", "Banana", "Pear", "Grape","Guava", "Kiwi", "Cherry",
                                "Strawberry", "Blueberry", "Blackberry", "Plum", "Peach", "Pomegranate",
                                "Papaya", "Pineapple", "Cantaloupe", "Watermelon", "Jackfruit", "Mango"};

        buttonImages = new int[]{R.drawable.fruit_apple_btn, R.drawable.fruit_orange_btn, R.drawable.fruit_banana_btn,
                                    R.drawable.fruit_pear_btn, R.drawable.fruit_grape_btn, R.drawable.fruit_guava_btn,
                                    R.drawable.fruit_kiwi_btn, R.drawable.fruit_cherry_btn, R.drawable.fruit_strawberry_btn,
                                    R.drawable.fruit_blueberry_btn, R.drawable.fruit_blackberry_btn, R.drawable.fruit_plum_btn,
                                    R.drawable.fruit_peach_btn, R.drawable.fruit_pomegranate_btn, R.drawable.fruit_papaya_btn,
                                    R.drawable.fruit_pineapple_btn, R.drawable.fruit_cantaloupe_btn, R.drawable.fruit_watermelon_btn,
                                    R.drawable.fruit_jackfruit_btn, R.drawable.fruit_mango_btn};

        audio = new int[]{R.raw.fruit_apple_en, R.raw.fruit_orange_en, R.raw.fruit_banana_en,
                R.raw.fruit_pear_en, R.raw.fruit_grape_en, R.raw.fruit_guava_en, R.raw.fruit_kiwi_en, R.raw.fruit_cherry_en,
                R.raw.fruit_strawberry_en, R.raw.fruit_blueberry_en, R.raw.fruit_blackberry_en, R.raw.fruit_plum_en,
                R.raw.fruit_peach_en, R.raw.fruit_pomegranate_en, R.raw.fruit_papaya_en, R.raw.fruit_pineapple_en,
                R.raw.fruit_cantaloupe_en, R.raw.fruit_watermelon_en, R.raw.fruit_jackfruit_en, R.raw.fruit_mango_en};

        // Setting No of Columns in GridView based on Screen Size
        try {
            // Two columns are used only above 1200 pixels of width. For example, 1080 pixels gives
            // one column and 2560 gives two, while exactly 1200 gives one. Any exception is caught
            // and logged, and grid generation below still runs.
            Display display = getWindowManager().getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            int width = size.x;
            int height = size.y;

            Log.i(LogTag,"Width: "+width);
            Log.i(LogTag,"Height: "+height);

            if (width>1200){
                fruit_grid.setNumColumns(2);
            } else {
                fruit_grid.setNumColumns(1);
            }

        } catch (Exception e){
            Log.i(LogTag,"Error while setting No of Columns in GridView for fruit: "+e.getMessage());
        }

        // Generating GridView using CustomAdapter Class
        try {
            Log.i(LogTag, "Generating GridView for fruit count: "+names.length);
            // The count comes from names. If buttonImages or audio were shorter, the out-of-bounds
            // index would be caught and logged before setAdapter, leaving an empty grid. Surplus
            // entries in those arrays are never read. The -1 marks fruits as having no display
            // image.
            for (int i=0; i<names.length; i++){

                MPSItemModel mpsItemModel = new MPSItemModel(names[i],buttonImages[i], -1, audio[i]);
                fruitsList.add(mpsItemModel);

            }

            customAdapter = new MPSCustomAdapter(fruitsList,this,View.GONE); // Item Name visibility set as GONE
            fruit_grid.setAdapter(customAdapter);

            fruit_grid.setOnItemClickListener(this);

        } catch (Exception e){
            Log.i(LogTag,"Error while generating GridView for fruit: "+e.getMessage());
        }

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            // fruitsList order matches the grid because the adapter wraps that list, so position
            // selects the right fruit. Scrolling runs first and playback second, and failures from
            // either are logged instead of propagated.
            int audio = fruitsList.get(position).getItemAudio();
            fruit_grid.smoothScrollToPosition(position);
            audioPlayer.playAudio(audio);
        } catch (Exception e){
            Log.i(LogTag,"Error while handling onItemClick for fruit: "+e.getMessage());
        }
    }
}
