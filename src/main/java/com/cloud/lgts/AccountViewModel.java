package com.cloud.lgts;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

/** The stored GalleryItem rows, through its repository. */
public class AccountViewModel extends AndroidViewModel {
    public final GalleryRepository repository;

    public AccountViewModel(Application application) {
        super(application);
        repository = new GalleryRepository(application);
    }

    public void insert(GalleryItem item) {
        repository.insert(item);
    }

    public void deleteAll() {
        repository.deleteAll();
    }
}
