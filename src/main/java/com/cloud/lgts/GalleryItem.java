package com.cloud.lgts;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/** One slider page of the login answer's ImageGalleryList; action is "WEB" or "ACTIVITY". */
@Entity
public class GalleryItem {
    @PrimaryKey
    public int id;
    public String name;
    public String description;
    public String imageUrl;
    public String action;
    public String target;

    public GalleryItem(int id, String name, String description, String imageUrl, String action, String target) {
        this.id = id;
        this.name = name;
        this.description = description;
        this.imageUrl = imageUrl;
        this.action = action;
        this.target = target;
    }
}
