package com.cloud.lgts;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

/** The app's Room database, one per application. */
@Database(entities = {KeyValue.class, UserCredentials.class, OperatorItem.class, CircleItem.class,
        PaymentUserList.class, PaymentRequestUser.class, GalleryItem.class, DashboardMenuItem.class},
        version = 1, exportSchema = false)
public abstract class CloudDatabase extends RoomDatabase {
    public static CloudDatabase instance;
    public static Context owner;

    public abstract CloudDao dao();

    /** A new application object (as each Robolectric test has) opens the database anew. */
    public static synchronized CloudDatabase getInstance(Context context) {
        Context application = context.getApplicationContext();
        if (instance == null || owner != application) {
            instance = Room.databaseBuilder(application, CloudDatabase.class, "lgts.db").build();
            owner = application;
        }
        return instance;
    }
}
