package com.cloud.lgts;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/** One row of the login answer's PaymentRequestUserList. */
@Entity
public class PaymentRequestUser {
    @PrimaryKey
    public int id;
    public String name;
    public String userId;
    public String userName;
    public String userType;

    public PaymentRequestUser(int id, String name, String userId, String userName, String userType) {
        this.id = id;
        this.name = name;
        this.userId = userId;
        this.userName = userName;
        this.userType = userType;
    }
}
