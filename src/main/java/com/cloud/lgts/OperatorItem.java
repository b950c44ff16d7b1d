package com.cloud.lgts;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/** One row of the login answer's OperatorsList. */
@Entity
public class OperatorItem {
    @PrimaryKey
    public int id;
    public String name;
    public String type;
    public String rechargeType;
    public boolean rcType;
    public String imageUrl;
    public String inputSetup;

    public OperatorItem(int id, String name, String type, String rechargeType, boolean rcType, String imageUrl,
                        String inputSetup) {
        this.id = id;
        this.name = name;
        this.type = type;
        this.rechargeType = rechargeType;
        this.rcType = rcType;
        this.imageUrl = imageUrl;
        this.inputSetup = inputSetup;
    }
}
