/*
 * Shows a grid of vehicles and names each one aloud when it is tapped. onCreate chooses one or two
 * columns from the display width, then pairs three parallel arrays by index into MPSItemModel
 * entries in vehiclesList, which the grid's adapter wraps. onItemClick takes the tapped position
 * from that list, scrolls the grid to it and plays its audio through the activity's single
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

public class VehicleActivity extends AppCompatActivity implements AdapterView.OnItemClickListener {

    /**
     * Tag for every Log.i call in this activity, errors included.
     */
    private String LogTag = "VehicleActivity_Log";
    private GridView vehicle_grid;
    private MPSCustomAdapter customAdapter;
    /**
     * One player per activity, reused by every tap.
     */
    private MPSAudioPlayer audioPlayer;

    //region List of Items
    private String[] names = {"Bicycle", "Motorcycle", "car", "Taxi", "Autorickshaw",
            "Bus", "Police Car", "Ambulance", "Fire Engine", "Truck",
            "Train", "Ship", "Aeroplane", "Helicopter", "Rocket"};

    /**
     * names, buttonImages and audio are matched by index and each hold 15 entries; entry i of each
     * must describe the same vehicle, and this order is the grid order.
     */
    private int[] buttonImages = {R.drawable.vehicle_bicycle_btn, R.drawable.vehicle_motorcycle_btn, R.drawable.vehicle_car_btn,
            R.drawable.vehicle_taxi_btn, R.drawable.vehicle_autorickshaw_btn, R.drawable.vehicle_bus_btn,
            R.drawable.vehicle_police_car_btn, R.drawable.vehicle_ambulance_btn, R.drawable.vehicle_fire_engine_btn,
            R.drawable.vehicle_truck_btn, R.drawable.vehicle_train_btn, R.drawable.vehicle_ship_btn,
            R.drawable.vehicle_aeroplane_btn, R.drawable.vehicle_helicopter_btn, R.drawable.vehicle_rocket_btn};

    /**
     * Audio resource for the vehicle at the same index.
     */
    private int[] audio = {R.raw.vehicle_bicycle_en, R.raw.vehicle_motorcycle_en, R.raw.vehicle_car_en,
            R.raw.vehicle_taxi_en, R.raw.vehicle_autorickshaw_en, R.raw.vehicle_bus_en,
            R.raw.vehicle_police_car_en, R.raw.vehicle_ambulance_en, R.raw.vehicle_fire_engine_en,
            R.raw.vehicle_truck_en, R.raw.vehicle_train_en, R.raw.vehicle_ship_en,
            R.raw.vehicle_aeroplane_en, R.raw.vehicle_helicopter_en, R.raw.vehicle_rocket_en};
    //endregion

    private List<MPSItemModel> vehiclesList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vehicle);

        audioPlayer = new MPSAudioPlayer(this);
        vehicle_grid = findViewById(R.id.vehicle_grid);

        try {
            Display display = getWindowManager().getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            int width = size.x;
            int height = size.y;

            Log.i(LogTag, "Width: " + width);
            Log.i(LogTag, "Height: " + height);

            // Width is in pixels: 1440 gives two columns, while 1080 or exactly 1200 gives one,
            // since only widths above 1200 switch.
            if (width > 1200) {
                vehicle_grid.setNumColumns(2);
            } else {
                vehicle_grid.setNumColumns(1);
            }
        } catch (Exception e) {
            // Only the column setting is skipped on failure; the grid is still built in the next
            // try.
            Log.i(LogTag, "Error while setting No of Columns in GridView for vehicle: " + e.getMessage());
        }

        try {
            Log.i(LogTag, "Generating GridView for vehicle count: " + names.length);

            // The loop trusts names.length, so a shorter companion array throws here; the catch
            // logs it and leaves the grid with no adapter or listener.
            for (int i = 0; i < names.length; i++) {
                // -1 fills the display-image slot; taps on this screen only play audio and never
                // read it.
                MPSItemModel itemModel = new MPSItemModel(names[i], buttonImages[i], -1, audio[i]);
                vehiclesList.add(itemModel);
            }

            // Built on vehiclesList itself, so grid positions equal list indices.
            customAdapter = new MPSCustomAdapter(vehiclesList, VehicleActivity.this, View.GONE);
            vehicle_grid.setAdapter(customAdapter);
            vehicle_grid.setOnItemClickListener(this);
        } catch (Exception e) {
            Log.i(LogTag, "Error while generating GridView for vehicle: " + e.getMessage());
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

        try {
            // An out-of-range position throws and is only logged, so no sound plays.
            int audio = vehiclesList.get(position).getItemAudio();

            vehicle_grid.smoothScrollToPosition(position);

            audioPlayer.playAudio(audio);
        } catch (Exception e) {
            Log.i(LogTag, "Error while handling onItemClick for vehicle: " + e.getMessage());
        }
    }
}
