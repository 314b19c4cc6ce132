package com.solvolix.myplayschool;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

/**
 * Grid adapter: one cell per MPSItemModel, showing its button image and a name label whose
 * visibility the caller chooses.
 */
public class MPSCustomAdapter extends BaseAdapter {

    // List of MPSItemModel class objects and other variables/objects required
    private List<MPSItemModel> itemModelList;
    private Context context;
    /**
     * Expects View.VISIBLE, View.INVISIBLE or View.GONE, applied to every cell.
     */
    private int itemBtnNameVisibility;

    // Constructor
    public MPSCustomAdapter(List<MPSItemModel> itemModelList, Context context, int itemBtnNameVisibility){

        this.itemModelList = itemModelList;
        this.context = context;
        this.itemBtnNameVisibility = itemBtnNameVisibility;
    }


    @Override
    public int getCount() {
        return itemModelList.size();
    }

    @Override
    public Object getItem(int position) {
        // Always returns null. Callers resolve a click through position against their own list
        // instead.
        return null;
    }

    @Override
    public long getItemId(int position) {
        // The id equals the position, so it doubles as the list index.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Generating each button in gridView using layout resource file - mps_grid_item_row.xml
        if(convertView == null){
            // Inflates only when no recycled view is offered. Image, text and visibility are all
            // set again below, so reused cells never keep old content.
            convertView = LayoutInflater.from(context).inflate(R.layout.mps_grid_item_row, null);
        }

        //Hook layout elements
        final ImageView itemImageView = convertView.findViewById(R.id.item_btn_image_iv);
        final TextView itemNameView = convertView.findViewById(R.id.item_btn_name_tv);

        // Add itemImage as per the position in gridView
        itemImageView.setImageResource(itemModelList.get(position).getItemButtonImage());

        // Add itemName as per the position in gridView
        itemNameView.setText(itemModelList.get(position).getItemName());

        // Set visibility of itemNameView. Values based on itemBtnNameVisibility can be View.GONE or View.VISIBLE
        itemNameView.setVisibility(itemBtnNameVisibility);

        return convertView;
    }
}
