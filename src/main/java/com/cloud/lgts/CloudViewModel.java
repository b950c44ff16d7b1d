package com.cloud.lgts;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

/** The stored operators (OperatorItem). */
public class CloudViewModel extends AndroidViewModel {
    public final CloudDao dao;

    public CloudViewModel(Application application) {
        super(application);
        dao = CloudDatabase.getInstance(application).dao();
    }

    public void insert(OperatorItem item) {
        DbTask.write(() -> dao.insert(item));
    }

    public void deleteAll() {
        DbTask.write(dao::deleteOperators);
    }
}
