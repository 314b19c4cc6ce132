/*
 * Holds one grid entry: its name, the drawable ID for its button, an optional drawable ID for a
 * larger display picture, and a raw audio resource ID. All four are set by the constructor and
 * exposed through plain getters and setters.
 */
package com.solvolix.myplayschool;

public class MPSItemModel {

    //Variables required
    private String itemName;
    private int itemButtonImage;
    /**
     * Grids that show no larger picture pass -1 here.
     */
    private int itemDisplayImage;
    private int itemAudio;

    //Constructor
    public MPSItemModel(String buttonName, int buttonImage, int displayImage, int audio) {
        this.itemName = buttonName;
        this.itemButtonImage = buttonImage;
        this.itemDisplayImage = displayImage;
        this.itemAudio = audio;
    }

    //Setters & Getters
    public String getItemName() {
        return itemName;
    }
    public void setItemName(String buttonName) {
        this.itemName = buttonName;
    }

    public int getItemButtonImage() {
        return itemButtonImage;
    }
    public void setItemButtonImage(int buttonImage) {
        this.itemButtonImage = buttonImage;
    }

    public int getItemDisplayImage() {
        return itemDisplayImage;
    }
    public void setItemDisplayImage(int displayImage) {
        this.itemDisplayImage = displayImage;
    }

    public int getItemAudio() {
        return itemAudio;
    }
    public void setItemAudio(int audio) {
        this.itemAudio = audio;
    }
}
