package com.cloud.lgts;

import android.app.Application;

/** The slider pages (GalleryItem) kept from the last login. */
public class GalleryRepository extends TableRepository<GalleryItem> {
    public GalleryRepository(Application application) {
        super(application, CloudDao::insert, CloudDao::deleteGalleryItems, CloudDao::getGalleryItems);
    }
}
