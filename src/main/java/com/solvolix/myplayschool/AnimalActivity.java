/*
 * Shows a grid of animal picture buttons and plays the audio clip paired with whichever one is
 * tapped. onCreate builds three parallel arrays of names, button drawables and raw audio IDs. It
 * joins them by index into MPSItemModel objects and hands that list to an MPSCustomAdapter with
 * item names hidden. onItemClick later reads the same list: it looks up the tapped position's
 * audio ID and passes it to the activity's MPSAudioPlayer. The adapter and the click handler must
 * therefore both work from this one list in the same order.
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

public class AnimalActivity extends AppCompatActivity implements AdapterView.OnItemClickListener {

    // Layout Variables
    private GridView animal_grid;

    // Audio Variables
    private MPSAudioPlayer audioPlayer;

    // GridView Item Variables
    private List<MPSItemModel> animalsList;
    /**
     * names, buttonImages and audio are parallel arrays: entry i of each describes the same
     * animal, so adding, removing or reordering an animal means making the same change at the same
     * index in all three.
     */
    private String[] names;
    private int[] buttonImages;
    private int[] audio;

    // GridView Adapter Variables
    private MPSCustomAdapter customAdapter;

    // Other Variables
    private String LogTag = "AnimalActivity_Log";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_animal);

        //Instantiate audioPlayer
        audioPlayer = new MPSAudioPlayer(this);

        //Hook layout elements
        animal_grid = findViewById(R.id.animal_grid);

        //Create items in the gridView
        animalsList = new ArrayList<>();
        names = new String[]{"Dog", "Cat", "Cow", "Buffalo", "Goat", "Pig", "Donkey", "Sheep", "Horse", "Mouse",
                                "Camel", "Monkey", "Giraffe", "Zebra", "Elephant","Rhinoceros", "Rabbit", "Kangaroo",
                                 "Lion", "Tiger", "Leopard","Wolf", "Bear", "Polar Bear"};

        buttonImages = new int[]{R.drawable.animal_dog_btn, R.drawable.animal_cat_btn, R.drawable.animal_cow_btn,
                                    R.drawable.animal_buffalo_btn, R.drawable.animal_goat_btn, R.drawable.animal_pig_btn,
                                    R.drawable.animal_donkey_btn, R.drawable.animal_sheep_btn, R.drawable.animal_horse_btn,
                                    R.drawable.animal_mouse_btn, R.drawable.animal_camel_btn, R.drawable.animal_monkey_btn,
                                    R.drawable.animal_giraffe_btn, R.drawable.animal_zebra_btn, R.drawable.animal_elephant_btn,
                                    R.drawable.animal_rhinoceros_btn, R.drawable.animal_rabbit_btn, R.drawable.animal_kangaroo_btn,
                                    R.drawable.animal_lion_btn, R.drawable.animal_tiger_btn, R.drawable.animal_leopard_btn,
                                    R.drawable.animal_wolf_btn, R.drawable.animal_bear_btn, R.drawable.animal_polarbear_btn};

        audio = new int[]{R.raw.animal_dog_en, R.raw.animal_cat_en, R.raw.animal_cow_en, R.raw.animal_buffalo_en,
                            R.raw.animal_goat_en, R.raw.animal_pig_en, R.raw.animal_donkey_en, R.raw.animal_sheep_en,
                            R.raw.animal_horse_en, R.raw.animal_mouse_en, R.raw.animal_camel_en, R.raw.animal_monkey_en,
                            R.raw.animal_giraffe_en, R.raw.animal_zebra_en, R.raw.animal_elephant_en, R.raw.animal_rhinoceros_en,
                            R.raw.animal_rabbit_en, R.raw.animal_kangaroo_en, R.raw.animal_lion_en, R.raw.animal_tiger_en,
                            R.raw.animal_leopard_en, R.raw.animal_wolf_en, R.raw.animal_bear_en, R.raw.animal_polarbear_en};

        // Setting No of Columns in GridView based on Screen Size
        try {
            // The grid gets two columns only when the display is wider than 1200 pixels. For
            // example, a width of 1080 gives one column, 1440 gives two, and exactly 1200 still
            // gives one. If reading the display size fails, the error is only logged and the
            // column count is left unset by this code.
            Display display = getWindowManager().getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            int width = size.x;
            int height = size.y;

            Log.i(LogTag,"Width: "+width);
            Log.i(LogTag,"Height: "+height);

            if (width>1200){
                animal_grid.setNumColumns(2);
            } else {
                animal_grid.setNumColumns(1);
            }

        } catch (Exception e){
            Log.i(LogTag,"Error while setting No of Columns in GridView for animal: "+e.getMessage());
        }

        // Generating GridView using CustomAdapter Class
        try {
            Log.i(LogTag, "Generating GridView for animal count: "+names.length);
            // The loop length comes from names. If buttonImages or audio were shorter, the
            // indexing would throw, the catch below would log it, and setAdapter would never run,
            // leaving the grid empty. Extra trailing entries in those arrays are ignored. The -1
            // means animals carry no display image.
            for (int i=0; i<names.length; i++){

                MPSItemModel mpsItemModel = new MPSItemModel(names[i],buttonImages[i], -1, audio[i]);
                animalsList.add(mpsItemModel);

            }

            customAdapter = new MPSCustomAdapter(animalsList,this,View.GONE); // Item Name visibility set as GONE
            animal_grid.setAdapter(customAdapter);

            // The click listener is attached only after animalsList is filled and the adapter is
            // set, so every position it receives refers to an existing list entry.
            animal_grid.setOnItemClickListener(this);

        } catch (Exception e){
            Log.i(LogTag,"Error while generating GridView for animal: "+e.getMessage());
        }

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            // position can index animalsList directly because the adapter was built from that same
            // list in the same order. The grid scrolls to the tapped item before its clip starts.
            // Any exception from the lookup, the scroll or the audio player is caught and logged
            // here.
            int audio = animalsList.get(position).getItemAudio();
            animal_grid.smoothScrollToPosition(position);
            audioPlayer.playAudio(audio);
        } catch (Exception e){
            Log.i(LogTag,"Error while handling onItemClick for animal: "+e.getMessage());
        }
    }
}
