package com.cloud.lgts;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

/** The logged-in user (UserCredentials) and the login kept for the PIN screen (KeyValue). */
public class LoginViewModel extends AndroidViewModel {
    public final CloudDao dao;

    public LoginViewModel(Application application) {
        super(application);
        dao = CloudDatabase.getInstance(application).dao();
    }

    public UserCredentials getUserCredentials() {
        return DbTask.read(dao::getUserCredentials);
    }

    /** Null when no login has been kept yet. */
    public KeyValue getKeyValue() {
        return DbTask.read(dao::getKeyValue);
    }

    public void insert(UserCredentials userCredentials) {
        DbTask.write(() -> dao.insert(userCredentials));
    }

    /** Keeps only this login for the PIN screen. */
    public void insert(KeyValue keyValue) {
        DbTask.write(() -> {
            dao.deleteKeyValues();
            dao.insert(keyValue);
        });
    }

    public void deleteAll() {
        DbTask.write(dao::deleteUserCredentials);
    }
}
