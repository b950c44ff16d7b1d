package com.cloud.lgts;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/** One tile of the login answer's MenuList; name is the screen that the tile opens. */
@Entity
public class DashboardMenuItem {
    @PrimaryKey
    public int id;
    public String name;
    public String title;
    public String imageUrl;

    public DashboardMenuItem(int id, String name, String title, String imageUrl) {
        this.id = id;
        this.name = name;
        this.title = title;
        this.imageUrl = imageUrl;
    }
}
