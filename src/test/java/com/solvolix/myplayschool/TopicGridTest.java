/*
 * Opens each topic screen, checks how many items its grid holds, and taps one item. tap builds the
 * cell through the adapter, confirms its picture and clicks it. The test then reads what the click
 * changed: the clip asked of MediaPlayer, the screen's tint and large picture for colours, and the
 * cell's own picture for shapes.
 */
package com.solvolix.myplayschool;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TopicGridTest {
    /**
     * Built with each test instance, before any activity, so every clip created gets a length and
     * is recorded.
     */
    private final PlayedClips clips = new PlayedClips();

    private static GridView grid(Class<? extends Activity> topic, int gridId, int items) {
        GridView grid = Robolectric.buildActivity(topic).setup().get().findViewById(gridId);
        // Lets posted setup work finish before the adapter count is read.
        shadowOf(getMainLooper()).idle();
        assertEquals(items, grid.getAdapter().getCount());
        return grid;
    }

    /** Taps the cell at the position and returns it, after checking that it shows the item's own picture. */
    private static View tap(GridView grid, int position, int picture) {
        // A null convertView makes the adapter build a fresh cell; that same cell is passed to the
        // click, so changes made to it can be read on the returned view.
        View cell = grid.getAdapter().getView(position, null, grid);
        assertEquals(picture, image(cell.findViewById(R.id.item_btn_image_iv)));
        // The id comes from the grid, so the click carries whatever id the adapter gives the
        // position.
        grid.performItemClick(cell, position, grid.getItemIdAtPosition(position));
        return cell;
    }

    private static int image(View imageView) {
        // The resource the ImageView's drawable was loaded from, as recorded by Robolectric.
        return shadowOf(((ImageView) imageView).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void colourTintsTheScreenShowsItsPictureAndSaysItsName() {
        GridView grid = grid(ColourActivity.class, R.id.shape_grid, 10);
        Activity activity = (Activity) grid.getContext();
        // Position 2 is blue: it tints the layout Color.BLUE, shows the blue display picture and
        // plays the blue clip.
        tap(grid, 2, R.drawable.colour_blue_btn);
        assertEquals(Color.BLUE, ((ColorDrawable) activity.findViewById(R.id.colour_relative_layout).getBackground()).getColor());
        assertEquals(R.drawable.colour_blue_display, image(activity.findViewById(R.id.colour_display_img)));
        clips.assertLast(R.raw.colour_blue_en);
        tap(grid, 4, R.drawable.colour_green_btn);
        // Green is rgb(0, 180, 0), not Color.GREEN, and this second tap replaces the first tint.
        assertEquals(Color.rgb(0, 180, 0), ((ColorDrawable) activity.findViewById(R.id.colour_relative_layout).getBackground()).getColor());
    }

    @Test
    public void numberShowsItsPictureAndSaysItsName() {
        GridView grid = grid(NumberActivity.class, R.id.number_grid, 10);
        // Position 9 is the last of ten, the number ten.
        tap(grid, 9, R.drawable.number_ten_btn);
        assertEquals(R.drawable.number_ten_display, image(((Activity) grid.getContext()).findViewById(R.id.number_display_img)));
        clips.assertLast(R.raw.number_ten_en);
    }

    @Test
    public void shapeCellTurnsIntoTheShapeAndSaysItsName() {
        GridView grid = grid(ShapeActivity.class, R.id.shape_grid, 22);
        View screen = ((Activity) grid.getContext()).findViewById(R.id.act_shape);
        assertEquals(R.drawable.shape_bk, shadowOf(screen.getBackground()).getCreatedFromResId());
        View cell = tap(grid, 21, R.drawable.shape_hexagon_btn);
        // The tapped cell now shows the display picture in place of its button picture.
        assertEquals(R.drawable.shape_hexagon_display, image(cell.findViewById(R.id.item_btn_image_iv)));
        clips.assertLast(R.raw.shape_hexagon_en);
    }

    @Test
    public void vegetableFruitAnimalBirdAndVehicleSayTheTappedItemsName() {
        tap(grid(VegActivity.class, R.id.veg_grid, 21), 19, R.drawable.veg_coriander_btn);
        clips.assertLast(R.raw.veg_coriander_eg);
        tap(grid(FruitActivity.class, R.id.fruit_grid, 20), 19, R.drawable.fruit_mango_btn);
        clips.assertLast(R.raw.fruit_mango_en);
        tap(grid(AnimalActivity.class, R.id.animal_grid, 24), 23, R.drawable.animal_polarbear_btn);
        clips.assertLast(R.raw.animal_polarbear_en);
        tap(grid(BirdActivity.class, R.id.bird_grid, 13), 12, R.drawable.bird_penguin_btn);
        clips.assertLast(R.raw.bird_penguin_en);
        tap(grid(VehicleActivity.class, R.id.vehicle_grid, 15), 14, R.drawable.vehicle_rocket_btn);
        clips.assertLast(R.raw.vehicle_rocket_en);
    }
}
