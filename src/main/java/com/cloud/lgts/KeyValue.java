package com.cloud.lgts;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * The login typed on the login screen, kept so that MainActivity can unlock with the PIN and log in
 * again with the stored username and password.
 */
@Entity
public class KeyValue {
    @PrimaryKey
    @NonNull
    public String username;
    public String password;
    public String pin;

    public KeyValue(@NonNull String username, String password, String pin) {
        this.username = username;
        this.password = password;
        this.pin = pin;
    }
}
