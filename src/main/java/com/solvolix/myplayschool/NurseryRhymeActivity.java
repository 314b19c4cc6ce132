/*
 * Lists nursery rhyme videos as a picture grid and opens MPSYouTubePlayer for the tapped one.
 * onCreate installs a back handler that returns to MenuActivity, picks 2 or 3 grid columns from
 * the screen width, and builds MPSItemModel entries whose item name holds the video key.
 * onItemClick passes the key, the entry kind and the grid position as extras. onResume reads
 * nrhGridPosition from the intent that started this activity, when present, and scrolls the grid
 * back to that cell.
 */
package com.solvolix.myplayschool;

import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

public class NurseryRhymeActivity extends AppCompatActivity implements AdapterView.OnItemClickListener {

    private String LogTag = "nurseryRhymesActivity_Log";
    private GridView nrh_grid;
    /**
     * Each videoKeys entry is sent as "YouTubeVideoKey". It pairs by index with buttonImages and
     * displayImages, so all three must stay the same length and order.
     */
    private String[] videoKeys = {"8K8tzQWkRZ8","4FYUs3qXpnw", "Av9qN7CGRQw", "fzOs7oCvC0E", "cEL6uTzVM8I", "yven8krKb9s", "Tdth7vl7EGs", "If7yOgdFdHA", "scYvwxCGSzs", "wFXkNlyVRk0", "8uP1Dxkneeo", "bV2QJfcuCyY", "4cEJQZGWVAs", "E7V5yMGTeP4", "nFWmqne5Vq4"};
    private int[] buttonImages = {R.drawable.nrh_twinkle_twinkle_little_star, R.drawable.nrh_row_row_your_boat, R.drawable.nrh_humpty_dumpty, R.drawable.nrh_five_little_monkeys, R.drawable.nrh_jack_and_jill, R.drawable.nrh_johny_johny_yes_papa, R.drawable.nrh_baa_baa_black_sheep, R.drawable.nrh_chubby_cheeks, R.drawable.nrh_ringa_ringa_roses, R.drawable.nrh_rain_rain_go_away, R.drawable.nrh_hickory_dickory_dock, R.drawable.nrh_jingle_bells_jingle_bells, R.drawable.nrh_alphabets_song, R.drawable.nrh_one_two_fish, R.drawable.nrh_macdonald_farm};
    /**
     * Every entry here is -1, which onItemClick maps to "Video"; a -2 would select "PlayList".
     */
    private int[] displayImages = {-1, -1, -1, -1,-1, -1, -1, -1,-1, -1, -1, -1,-1, -1, -1};
    private List<MPSItemModel> nrhList = new ArrayList<MPSItemModel>();
    private MPSCustomAdapter customAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nursery_rhyme);

        try {
            // Back always returns to MenuActivity, whatever screen came before, closing the screens
            // above the menu.
            OnBackPressedCallback callback = new OnBackPressedCallback(true) {
                @Override
                public void handleOnBackPressed() {
                    Log.i(LogTag, "OnBackPressedCallback");
                    Intent intent = new Intent(NurseryRhymeActivity.this, MenuActivity.class);
                    // CLEAR_TOP removes the activities above an existing MenuActivity in the task,
                    // including this one. SINGLE_TOP hands the intent to that instance instead of
                    // creating a new one. If no menu is in the task, a new one is started.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                }
            };
            this.getOnBackPressedDispatcher().addCallback(this, callback);
        }
        catch (Exception e) {
            Log.i(LogTag, "Error OnBackPressedCallback: "+e.getMessage());
        }

        nrh_grid = findViewById(R.id.nrh_grid);

        try {
            // getSize reports the window size in pixels, not dp, so the 2000 threshold depends on
            // density. A window 1080 pixels wide gets 2 columns; one 2560 pixels wide gets 3.
            Display display = getWindowManager().getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            final int width = size.x;
            final int height = size.y;
            Log.i(LogTag, "Width: " + width);
            Log.i(LogTag, "Height: " + height);

            if(width > 2000){
                nrh_grid.setNumColumns(3);
            }else {
                nrh_grid.setNumColumns(2);
            }

        } catch (Exception e) {
            Log.i(LogTag, "Error while setting No of Columns in GridView for Nursery Rhymes: "+e.getMessage());
        }

        try {
            Log.i(LogTag, "Generating GridView for Nursery Rhymes count: "+videoKeys.length);
            for(int i=0; i<videoKeys.length; i++){
                // An audio id of -1 marks entries with no sound. The item name carries the video
                // key that onItemClick sends on.
                MPSItemModel mpsItemModel = new MPSItemModel(videoKeys[i], buttonImages[i], displayImages[i], -1);
                nrhList.add(mpsItemModel);
            }

            customAdapter = new MPSCustomAdapter(nrhList,this, View.GONE);
            nrh_grid.setAdapter(customAdapter);
            nrh_grid.setOnItemClickListener(this);

        } catch (Exception e) {
            Log.i(LogTag, "Error while generating GridView for Nursery Rhymes: "+e.getMessage());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Defaults to the first cell when the starting intent has no extras; getInt also returns 0
        // when extras exist but lack the key.
        int position = 0;
        Bundle extras = getIntent().getExtras();
        if(extras != null){
            position = extras.getInt("nrhGridPosition");
        }
        // nrh_grid is assigned in onCreate, which runs before onResume, so it is set here.
        nrh_grid.smoothScrollToPosition(position);

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {

            String itemName = nrhList.get(position).getItemName();
            Log.i(LogTag, "itemName "+itemName);
            int itemDisplayImage = nrhList.get(position).getItemDisplayImage();
            Log.i(LogTag, "itemDisplay "+itemDisplayImage);
            nrh_grid.smoothScrollToPosition(position);
            Intent intent = new Intent(this, MPSYouTubePlayer.class);
            // A display image of -2 marks a playlist entry
            String videoOrPlayList = itemDisplayImage == -2 ? "PlayList" : "Video";
            Log.i(LogTag, "VideoOrPlayList "+videoOrPlayList);
            intent.putExtra("VideoOrPlayList", videoOrPlayList);
            intent.putExtra("YouTubeVideoKey", itemName);
            // The grid position and the "NRH" tag travel with the player intent; nrhGridPosition
            // is the key that onResume reads back from an intent that starts this activity.
            intent.putExtra("nrhGridPosition", position);
            intent.putExtra("callingFrom", "NRH");
            startActivity(intent);

        }

        catch (Exception e) {
            Log.i(LogTag, "Error while handling onItemClick for Nursery Rhyme: "+e.getMessage());
        }
    }
}
