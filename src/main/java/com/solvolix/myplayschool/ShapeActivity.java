/*
 * Shows a grid of shapes and names each one aloud when it is tapped. onCreate first picks one or
 * two grid columns from the display width. It then pairs four parallel arrays by index into
 * MPSItemModel entries in shapesList, and that list feeds the grid's adapter. onItemClick looks up
 * the tapped position in the same list, scrolls the grid to it, swaps the tapped cell's picture
 * for the shape's display image and plays its audio. All taps go through the single MPSAudioPlayer
 * kept by the activity.
 */
package com.solvolix.myplayschool;

import android.graphics.Point;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

public class ShapeActivity extends AppCompatActivity implements AdapterView.OnItemClickListener {

    /**
     * Tag for every Log.i call in this activity; errors are also logged at info level.
     */
    private String LogTag = "ShapeActivity_Log";
    private GridView shape_grid;
    private MPSCustomAdapter customAdapter;
    /**
     * Created once in onCreate and reused by every tap, so each click goes through the same player
     * instance.
     */
    private MPSAudioPlayer audioPlayer;

    //region List of Items
    private String[] names = {"Standing Line", "Sleeping Line", "Right Slanting Line", "Left Slanting Line", "Right Curve",
            "Left Curve", "Upward Curve", "Downward Curve", "Triangle", "Diamond", "Star",
            "Cross", "Square", "Rectangle", "Circle", "Semicircle", "Oval", "Moon", "Heart",
            "Arrow", "Pentagon", "Hexagon"};

    /**
     * names, buttonImages, displayImages and audio are read together by index, so entry i of each
     * must describe the same shape; all four hold 22 entries, and their order sets the grid order.
     */
    private int[] buttonImages = {R.drawable.shape_stline_btn, R.drawable.shape_slline_btn, R.drawable.shape_rslline_btn,
            R.drawable.shape_lslline_btn, R.drawable.shape_rcurve_btn, R.drawable.shape_lcurve_btn,
            R.drawable.shape_ucurve_btn, R.drawable.shape_dcurve_btn, R.drawable.shape_triangle_btn,
            R.drawable.shape_diamond_btn, R.drawable.shape_star_btn, R.drawable.shape_cross_btn,
            R.drawable.shape_square_btn, R.drawable.shape_rectangle_btn, R.drawable.shape_circle_btn,
            R.drawable.shape_semicircle_btn, R.drawable.shape_oval_btn, R.drawable.shape_moon_btn,
            R.drawable.shape_heart_btn, R.drawable.shape_arrow_btn, R.drawable.shape_pentagon_btn,
            R.drawable.shape_hexagon_btn};

    /**
     * displayImages[i] is the picture put into a cell when it is tapped, while buttonImages[i] is
     * the button image the model carries.
     */
    private int[] displayImages = {R.drawable.shape_stline_display, R.drawable.shape_slline_display, R.drawable.shape_rslline_display,
            R.drawable.shape_lslline_display, R.drawable.shape_rcurve_display, R.drawable.shape_lcurve_display,
            R.drawable.shape_ucurve_display, R.drawable.shape_dcurve_display, R.drawable.shape_triangle_display,
            R.drawable.shape_diamond_display, R.drawable.shape_star_display, R.drawable.shape_cross_display,
            R.drawable.shape_square_display, R.drawable.shape_rectangle_display, R.drawable.shape_circle_display,
            R.drawable.shape_semicircle_display, R.drawable.shape_oval_display, R.drawable.shape_moon_display,
            R.drawable.shape_heart_display, R.drawable.shape_arrow_display, R.drawable.shape_pentagon_display,
            R.drawable.shape_hexagon_display};

    /**
     * Raw audio resource played for the shape at the same index.
     */
    private int[] audio = {R.raw.shape_stline_en, R.raw.shape_slline_en, R.raw.shape_rslline_en,
            R.raw.shape_lslline_en, R.raw.shape_rcurve_en, R.raw.shape_lcurve_en,
            R.raw.shape_ucurve_en, R.raw.shape_dcurve_en, R.raw.shape_triangle_en,
            R.raw.shape_diamond_en, R.raw.shape_star_en, R.raw.shape_cross_en,
            R.raw.shape_square_en, R.raw.shape_rectangle_en, R.raw.shape_circle_en,
            R.raw.shape_semicircle_en, R.raw.shape_oval_en, R.raw.shape_moon_en,
            R.raw.shape_heart_en, R.raw.shape_arrow_en, R.raw.shape_pentagon_en,
            R.raw.shape_hexagon_en};
    //endregion

    private List<MPSItemModel> shapesList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shape);

        findViewById(R.id.act_shape).setBackgroundResource(R.drawable.shape_bk);
        audioPlayer = new MPSAudioPlayer(this);
        shape_grid = findViewById(R.id.shape_grid);

        try {
            // Width is the display size in pixels: 1440 gives two columns, while 1080 or exactly
            // 1200 gives one, since the test is strictly greater than 1200.
            Display display = getWindowManager().getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            int width = size.x;
            int height = size.y;

            Log.i(LogTag, "Width: " + width);
            Log.i(LogTag, "Height: " + height);

            if (width > 1200) {
                shape_grid.setNumColumns(2);
            } else {
                shape_grid.setNumColumns(1);
            }
        } catch (Exception e) {
            // A failure here only leaves the column count unchanged; the list building below runs
            // in its own try and still happens.
            Log.i(LogTag, "Error while setting No of Columns in GridView for shape: " + e.getMessage());
        }

        try {
            Log.i(LogTag, "Generating GridView for shape count: " + names.length);

            // The loop is bounded by names.length alone, so a shorter companion array throws
            // inside this try; the catch only logs it, leaving shapesList partly filled and the
            // grid with no adapter or click listener.
            for (int i = 0; i < names.length; i++) {
                MPSItemModel itemModel = new MPSItemModel(names[i], buttonImages[i], displayImages[i], audio[i]);
                shapesList.add(itemModel);
            }

            // The adapter is built on shapesList itself, so a grid position maps straight to the
            // same index in that list, which onItemClick relies on.
            customAdapter = new MPSCustomAdapter(shapesList, ShapeActivity.this, View.GONE);
            shape_grid.setAdapter(customAdapter);
            // The activity is its own listener, so taps arrive in onItemClick below.
            shape_grid.setOnItemClickListener(this);
        } catch (Exception e) {
            Log.i(LogTag, "Error while generating GridView for shape: " + e.getMessage());
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

        try {
            // position indexes shapesList; an out-of-range value throws, and the catch only logs
            // it.
            int audio = shapesList.get(position).getItemAudio();
            int displayImage = shapesList.get(position).getItemDisplayImage();

            shape_grid.smoothScrollToPosition(position);

            // The image view is looked up inside the tapped cell, so only that cell changes; if
            // the cell lacks it, the lookup gives null and the next line throws, which also skips
            // the audio because the image swap runs first.
            ImageView itemBtn = v.findViewById(R.id.item_btn_image_iv);
            itemBtn.setImageResource(displayImage);

            audioPlayer.playAudio(audio);
        } catch (Exception e) {
            Log.i(LogTag, "Error while handling onItemClick for shape: " + e.getMessage());
        }
    }
}
