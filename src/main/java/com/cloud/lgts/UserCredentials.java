package com.cloud.lgts;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * The user of the last successful login: userName is the login name sent back to the server, name
 * the person's name that the dashboard shows, password the one that was sent.
 */
@Entity
public class UserCredentials {
    @PrimaryKey
    @NonNull
    public String userId;
    public String userName;
    public String password;
    public String mpin;
    public String name;
    public String userType;
    public String balance;
    public String dmrBalance;
    public String notification;

    public UserCredentials(@NonNull String userId, String userName, String password, String mpin, String name,
                           String userType, String balance, String dmrBalance, String notification) {
        this.userId = userId;
        this.userName = userName;
        this.password = password;
        this.mpin = mpin;
        this.name = name;
        this.userType = userType;
        this.balance = balance;
        this.dmrBalance = dmrBalance;
        this.notification = notification;
    }
}
