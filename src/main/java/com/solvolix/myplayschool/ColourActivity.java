/*
 * Shows a grid of colour buttons. Tapping one recolours the whole screen, shows a larger picture
 * of that colour and plays its audio clip. onCreate joins four index-aligned arrays into
 * MPSItemModel objects, this time with a real display image for each, and binds them through
 * MPSCustomAdapter. onItemClick reads the tapped model and passes its name to setBackground, which
 * picks the colour by name. Because of that, the names array and the strings tested in
 * setBackground must agree. This screen sets no column count in code.
 */
package com.solvolix.myplayschool;

import android.graphics.Color;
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

public class ColourActivity extends AppCompatActivity implements AdapterView.OnItemClickListener {

    // Layout Variables
    private RelativeLayout colour_relative_layout;
    private GridView colour_grid;
    private ImageView colour_display_img_iv;

    // Audio Variables
    private MPSAudioPlayer audioPlayer;

    // GridView Item Variables
    private List<MPSItemModel> coloursList;
    /**
     * names, buttonImages, displayImages and audio are parallel arrays, one entry per colour at
     * matching indexes. A colour added here also needs a branch in setBackground, or tapping it
     * leaves the background unchanged.
     */
    private String[] names;
    private int[] buttonImages;
    private int[] displayImages;
    private int[] audio;

    // GridView Adapter Variables
    private MPSCustomAdapter customAdapter;

    // Other Variables
    private String LogTag = "ColourActivity_Log";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_colour);

        //Instantiate audioPlayer
        audioPlayer = new MPSAudioPlayer(this);

        //Hook layout elements
        colour_relative_layout = findViewById(R.id.colour_relative_layout);
        colour_grid = findViewById(R.id.shape_grid);
        colour_display_img_iv = findViewById(R.id.colour_display_img);

        //Create items in the gridView
        coloursList = new ArrayList<>();
        names = new String[]{"Red", "Yellow", "Blue", "Pink", "Green",
                "Orange", "Purple", "Brown", "Black", "White"};

        buttonImages = new int[]{R.drawable.colour_red_btn, R.drawable.colour_yellow_btn, R.drawable.colour_blue_btn,
                                     R.drawable.colour_pink_btn, R.drawable.colour_green_btn,
                                     R.drawable.colour_orange_btn, R.drawable.colour_purple_btn,
                                     R.drawable.colour_brown_btn, R.drawable.colour_black_btn,
                                     R.drawable.colour_white_btn};

        displayImages = new int[]{R.drawable.colour_red_display, R.drawable.colour_yellow_display,
                                     R.drawable.colour_blue_display, R.drawable.colour_pink_display,
                                     R.drawable.colour_green_display, R.drawable.colour_orange_display,
                                     R.drawable.colour_purple_display, R.drawable.colour_brown_display,
                                     R.drawable.colour_black_display, R.drawable.colour_white_display};

        audio = new int[]{R.raw.colour_red_en, R.raw.colour_yellow_en, R.raw.colour_blue_en, R.raw.colour_pink_en,
                            R.raw.colour_green_en, R.raw.colour_orange_en, R.raw.colour_purple_en,
                            R.raw.colour_brown_en, R.raw.colour_black_en, R.raw.colour_white_en};

        // Generating GridView using CustomAdapter Class
        try {
            Log.i(LogTag, "Generating GridView for colour count: "+names.length);
            // names.length bounds the loop. Any of the other three arrays being shorter throws,
            // the catch logs it, and setAdapter is skipped, so the grid stays empty. Unlike the
            // other grids, each model gets a genuine display image ID instead of -1.
            for (int i=0; i<names.length; i++){

                MPSItemModel mpsItemModel = new MPSItemModel(names[i],buttonImages[i], displayImages[i], audio[i]);
                coloursList.add(mpsItemModel);

            }

            customAdapter = new MPSCustomAdapter(coloursList,this,View.GONE); // Item Name visibility set as GONE
            colour_grid.setAdapter(customAdapter);

            colour_grid.setOnItemClickListener(this);

        } catch (Exception e){
            Log.i(LogTag,"Error while generating GridView for colour: "+e.getMessage());
        }

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            // All three values come from the model at the tapped position, which matches the grid
            // order because the adapter wraps coloursList. The steps run in order: scroll,
            // background, display image, audio. If an earlier step throws, the later ones are
            // skipped and only a log line records it; for example, a bad display image ID would
            // mean no clip plays.
            String colourName = coloursList.get(position).getItemName();
            int audio = coloursList.get(position).getItemAudio();
            int displayImg = coloursList.get(position).getItemDisplayImage();

            colour_grid.smoothScrollToPosition(position);
            setBackground(colour_relative_layout,colourName);
            colour_display_img_iv.setImageResource(displayImg);
            audioPlayer.playAudio(audio);

        } catch (Exception e){
            Log.i(LogTag,"Error while handling onItemClick for colour: "+e.getMessage());
        }
    }

    /**
     * Compares colourName with each of the ten colour names, ignoring case, so "red" and "RED"
     * both give Color.RED. A name with no matching branch, or null, leaves the layout's current
     * background as it was. Red, yellow, blue, black and white use the platform constants. The
     * others use fixed RGB mixes, such as 255,130,200 for pink.
     */
    public void setBackground(RelativeLayout colour_layout, String colourName){
        if ("Red".equalsIgnoreCase(colourName)){
            colour_layout.setBackgroundColor(Color.RED);
        } else if ("Yellow".equalsIgnoreCase(colourName)){
            colour_layout.setBackgroundColor(Color.YELLOW);
        } else if ("Blue".equalsIgnoreCase(colourName)){
            colour_layout.setBackgroundColor(Color.BLUE);
        } else if ("Pink".equalsIgnoreCase(colourName)){
            colour_layout.setBackgroundColor(Color.rgb(255,130,200));
        } else if ("Green".equalsIgnoreCase(colourName)){
            colour_layout.setBackgroundColor(Color.rgb(0,180,0));
        } else if ("Orange".equalsIgnoreCase(colourName)){
            colour_layout.setBackgroundColor(Color.rgb(255,150,0));
        } else if ("Purple".equalsIgnoreCase(colourName)){
            colour_layout.setBackgroundColor(Color.rgb(160,0,160));
        } else if ("Brown".equalsIgnoreCase(colourName)){
            colour_layout.setBackgroundColor(Color.rgb(150,80,60));
        } else if ("Black".equalsIgnoreCase(colourName)){
            colour_layout.setBackgroundColor(Color.BLACK);
        } else if ("White".equalsIgnoreCase(colourName)){
            colour_layout.setBackgroundColor(Color.WHITE);
        }
    }
}
