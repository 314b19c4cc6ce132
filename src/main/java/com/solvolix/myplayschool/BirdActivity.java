/*
 * Shows a grid of bird picture buttons and plays the audio clip that belongs to the tapped bird.
 * onCreate joins three index-aligned arrays (names, button drawables, raw audio IDs) into
 * MPSItemModel objects, sizes the grid by screen width, and binds the list through
 * MPSCustomAdapter with names hidden. onItemClick maps the tapped position back into birdsList to
 * find the audio ID for the shared MPSAudioPlayer.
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

public class BirdActivity extends AppCompatActivity implements AdapterView.OnItemClickListener {

    // Layout Variables
    private GridView bird_grid;

    // Audio Variables
    private MPSAudioPlayer audioPlayer;

    // GridView Item Variables
    private List<MPSItemModel> birdsList;
    /**
     * Each array holds one entry per bird at matching indexes, so all three must keep the same
     * length and order.
     */
    private String[] names;
    private int[] buttonImages;
    private int[] audio;

    // GridView Adapter Variables
    private MPSCustomAdapter customAdapter;

    // Other Variables
    private String LogTag = "BirdActivity_Log";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bird);

        //Instantiate audioPlayer
        audioPlayer = new MPSAudioPlayer(this);

        //Hook layout elements
        bird_grid = findViewById(R.id.bird_grid);

        //Create items in the gridView
        birdsList = new ArrayList<>();
        names = new String[]{"Sparrow", "Crow", "Pigeon", "Parrot", "Hen", "Cock", "Duck",
                             "Ostrich", "Peacock", "Eagle", "Owl", "Vulture","Penguin"};

        buttonImages = new int[]{R.drawable.bird_sparrow_btn, R.drawable.bird_crow_btn, R.drawable.bird_pigeon_btn,
                                    R.drawable.bird_parrot_btn, R.drawable.bird_hen_btn, R.drawable.bird_cock_btn,
                                    R.drawable.bird_duck_btn, R.drawable.bird_ostrich_btn, R.drawable.bird_peacock_btn,
                                    R.drawable.bird_eagle_btn, R.drawable.bird_owl_btn, R.drawable.bird_vulture_btn,
                                    R.drawable.bird_penguin_btn };

        audio = new int[]{R.raw.bird_sparrow_en, R.raw.bird_crow_en, R.raw.bird_pigeon_en, R.raw.bird_parrot_en,
                R.raw.bird_hen_en, R.raw.bird_cock_en, R.raw.bird_duck_en, R.raw.bird_ostrich_en,
                R.raw.bird_peacock_en, R.raw.bird_eagle_en, R.raw.bird_owl_en, R.raw.bird_vulture_en,
                R.raw.bird_penguin_en};

        // Setting No of Columns in GridView based on Screen Size
        try {
            // Screens wider than 1200 pixels get two columns and all others get one. For example,
            // a width of 720 gives one column and 1600 gives two. A failure is logged and the
            // other setup continues.
            Display display = getWindowManager().getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            int width = size.x;
            int height = size.y;

            Log.i(LogTag,"Width: "+width);
            Log.i(LogTag,"Height: "+height);

            if (width>1200){
                bird_grid.setNumColumns(2);
            } else {
                bird_grid.setNumColumns(1);
            }

        } catch (Exception e){
            Log.i(LogTag,"Error while setting No of Columns in GridView for bird: "+e.getMessage());
        }

        // Generating GridView using CustomAdapter Class
        try {
            Log.i(LogTag, "Generating GridView for bird count: "+names.length);
            // Iteration is driven by names.length. A shorter buttonImages or audio array would
            // make the indexing throw, the catch would log it, and the grid would get no adapter.
            // The -1 means birds have no display image.
            for (int i=0; i<names.length; i++){

                MPSItemModel mpsItemModel = new MPSItemModel(names[i],buttonImages[i], -1, audio[i]);
                birdsList.add(mpsItemModel);

            }

            customAdapter = new MPSCustomAdapter(birdsList,this,View.GONE); // Item Name visibility set as GONE
            bird_grid.setAdapter(customAdapter);

            bird_grid.setOnItemClickListener(this);

        } catch (Exception e){
            Log.i(LogTag,"Error while generating GridView for bird: "+e.getMessage());
        }

    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            // The tapped position indexes birdsList directly because the adapter shows that list
            // in order. Scrolling precedes playback, and any exception along the way is only
            // logged.
            int audio = birdsList.get(position).getItemAudio();
            bird_grid.smoothScrollToPosition(position);
            audioPlayer.playAudio(audio);
        } catch (Exception e){
            Log.i(LogTag,"Error while handling onItemClick for bird: "+e.getMessage());
        }
    }
}
