package com.cloud.lgts;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

/** The stored circles (CircleItem). */
public class CirclesViewModel extends AndroidViewModel {
    public final CloudDao dao;

    public CirclesViewModel(Application application) {
        super(application);
        dao = CloudDatabase.getInstance(application).dao();
    }

    public void insert(CircleItem item) {
        DbTask.write(() -> dao.insert(item));
    }

    public void deleteAll() {
        DbTask.write(dao::deleteCircles);
    }
}
