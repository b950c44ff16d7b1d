package com.cloud.lgts;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/** One row of the login answer's CirclesList. */
@Entity
public class CircleItem {
    @PrimaryKey
    public int id;
    public String name;

    public CircleItem(int id, String name) {
        this.id = id;
        this.name = name;
    }
}
