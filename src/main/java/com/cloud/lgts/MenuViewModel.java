package com.cloud.lgts;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

/** The stored DashboardMenuItem rows, through its repository. */
public class MenuViewModel extends AndroidViewModel {
    public final MenuRepository repository;

    public MenuViewModel(Application application) {
        super(application);
        repository = new MenuRepository(application);
    }

    public void insert(DashboardMenuItem item) {
        repository.insert(item);
    }

    public void deleteAll() {
        repository.deleteAll();
    }
}
